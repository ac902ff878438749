/*
 * Shows a progress dialog while a care video downloads for sharing, then opens the system share
 * chooser. onCreate builds the injector and receives the presenter, onCreateView reads the video
 * from the arguments, and onViewCreated attaches the view and starts the download. That order
 * means both the presenter and careVideo are set before shareVideo runs. A listener given to
 * DownloadModule turns byte counts into a percentage and megabyte figures and posts them to the
 * main looper. onDestroy tears the presenter down.
 */
package com.alnorel.android.screens.care;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.config.ConfigComponent;
import com.alnorel.android.config.ConfigModule;
import com.alnorel.android.config.DaggerConfigComponent;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.helpers.DownloadProgressListener;
import com.alnorel.android.helpers.FontHelper;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.DaggerMappersComponent;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.play.views.ProgressWheel;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.care.model.CareVideo;
import com.alnorel.logger.Logger;

import dagger.internal.Preconditions;

public class ShareVideoDialogFragment extends DialogFragment implements ShareVideoContract.View {

    /**
     * Filled by injection in onCreate and null until then.
     */
    ShareVideoContract.Presenter presenter;

    ProgressWheel progressWheel;
    TextView fileSizeText;

    /**
     * Main-looper handler, created on the first progress callback and reused after that.
     */
    private Handler handler;

    private CareVideo careVideo;

    /**
     * Stores the video under the "care_video" key, where onCreateView reads it back. A null video
     * is rejected before any fragment is created.
     */
    public static ShareVideoDialogFragment newInstance(CareVideo careVideo) {
        if (careVideo == null) {
            throw new IllegalArgumentException("careVideo shouldn't be null");
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("care_video", careVideo);
        ShareVideoDialogFragment fragment = new ShareVideoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.care_share_video_progress_dialog, container, false);

        progressWheel = (ProgressWheel) view.findViewById(R.id.care_video_sharing_loader_progress_bar);
        fileSizeText = (TextView) view.findViewById(R.id.care_video_sharing_loader_file_size);

        TextView title = (TextView) view.findViewById(R.id.care_video_sharing_getting_share_title);
        title.setTypeface(FontHelper.getGothaProRegularTypeface(getContext()));

        fileSizeText.setTypeface(FontHelper.getPtSansTypeface(getContext()));

        final Button cancel = (Button) view.findViewById(R.id.care_video_sharing_loader_cancel_button);
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Stops the download through the presenter before the dialog is dismissed.
                presenter.cancel();
                dismiss();
            }
        });

        // The wheel's range is 0 to 360 while its text shows a percentage, so updateLoaderUi
        // multiplies the percentage by 3.6 to fit the range.
        progressWheel.setMaxProgress(360);
        progressWheel.setProgress(0);
        progressWheel.setText("0");

        careVideo = getArguments().getParcelable("care_video");

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        final Window window = dialog.getWindow();
        if (window != null) {
            // Removes the title bar. requestFeature must be called before the window content is
            // set, so it happens here and not in onCreateView.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        // The view must be attached before shareVideo so the presenter's callbacks can reach this
        // fragment.
        presenter.setView(this);
        presenter.shareVideo(careVideo);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ConfigComponent configComponent = DaggerConfigComponent.builder()
                .setModule(new ConfigModule(getActivity()))
                .build();

        final MappersComponent mappersComponent = DaggerMappersComponent.create();

        // Fills the builder directly with the scheduler, mappers and application components. It
        // also adds a DownloadModule that carries this fragment's progress listener, which is how
        // download progress reaches updateLoaderUi.
        DaggerShareVideoComponent.Builder builder = DaggerShareVideoComponent.builder();
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        builder.mappersComponent = Preconditions.checkNotNull(mappersComponent);
        builder.applicationComponent = Preconditions.checkNotNull(BaseActivity.getApplicationComponent());
        builder.downloadModule = Preconditions.checkNotNull(new DownloadModule(new ShareVideoProgressListener()));

        if (builder.downloadModule == null) {
            throw new IllegalStateException(DownloadModule.class.getCanonicalName() + " must be set");
        }
        // ShareVideoModule takes no arguments, so a fresh one is used when none was given.
        if (builder.shareVideoModule == null) {
            builder.shareVideoModule = new ShareVideoModule();
        }
        if (builder.schedulerComponent == null) {
            throw new IllegalStateException(SchedulerComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.mappersComponent == null) {
            throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
        }

        // Sets presenter, which onViewCreated relies on later.
        new DaggerShareVideoComponent(builder).inject(this);
    }

    @Override
    public void onDestroy() {
        // Lets the presenter unsubscribe the download when the fragment is destroyed.
        presenter.destroy();

        super.onDestroy();
    }

    @Override
    public final void showError() {
        // The dialog is dismissed first, and the snackbar shows only if the fragment still has a
        // view.
        dismiss();
        if (getView() != null) {
            SnackbarHelper.show(getView(), R.string.care_share_video_preload_error);
        }
    }

    @Override
    public final void showShareIntent(Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri shouldn't be null");
        }

        dismiss();

        Intent share = new Intent(android.content.Intent.ACTION_SEND)
                .setType("video/*")
                .putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.care_video_sharing_subject))
                .putExtra(android.content.Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(share, getString(R.string.share_care_video_intent_title)));
    }

    /**
     * Receives byte counts from the download and moves the UI update onto the main looper through
     * handler.
     */
    private class ShareVideoProgressListener implements DownloadProgressListener {

        @Override
        public final void onProgress(long totalBytesRead, long contentLength) {
            // Negative counts throw IllegalArgumentException on the calling thread, and nothing is
            // posted.
            if (totalBytesRead < 0) {
                throw new IllegalArgumentException("Illegal totalBytesRead=" + totalBytesRead);
            }
            if (contentLength < 0) {
                throw new IllegalArgumentException("Illegal contentLength=" + contentLength);
            }

            // Uses long arithmetic before the cast, and a zero length gives 0 instead of a
            // division by zero. For example, 5,242,880 of 10,485,760 bytes gives a progress of 50,
            // with sizeLoaded 5.0 and fileSize 10.0 in megabytes.
            final int progress = contentLength == 0 ? 0 : (int) (totalBytesRead * 100 / contentLength);
            final float sizeLoaded = (float) totalBytesRead / 1024 / 1024;
            final float fileSize = (float) contentLength / 1024 / 1024;

            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // When the post runs, the update is skipped if the dialog is no longer
                    // visible, for example after a dismiss.
                    if (isVisible()) {
                        updateLoaderUi(progress, sizeLoaded, fileSize);
                    }
                }
            });
        }

        /**
         * Runs on the main thread. Negative values are logged and dropped instead of being drawn.
         */
        private void updateLoaderUi(int progress, float sizeLoaded, float fileSize) {
            if (progress < 0) {
                Logger.e(LogScopes.CARE, "ShareVideoDialog", "invalid progress = " + progress);
                return;
            }
            if (sizeLoaded < 0) {
                Logger.e(LogScopes.CARE, "ShareVideoDialog", "invalid sizeLoaded = " + sizeLoaded);
                return;
            }
            if (fileSize < 0) {
                Logger.e(LogScopes.CARE, "ShareVideoDialog", "invalid fileSize = " + fileSize);
                return;
            }

            // A progress of 50 becomes 180 on the 0 to 360 wheel.
            progressWheel.setProgress((int) (progress * 3.6F));
            progressWheel.setText(String.valueOf(progress));

            fileSizeText.setText(getString(R.string.care_video_sharing_progress_format, sizeLoaded, fileSize));
        }
    }
}
