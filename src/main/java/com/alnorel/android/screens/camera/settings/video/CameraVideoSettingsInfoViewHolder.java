/*
 * Drives the rotation option of the video settings screen and ignores most other calls of the
 * shared settings view contract. After setItemView binds the options row and registers this holder
 * with the presenter, setAudioEnabled decides whether the row is shown. showRotation turns a
 * rotation in degrees into a label, and a tap opens a single-choice dialog whose pick is sent to
 * presenter.setRotation. The activity is held weakly: getContext throws once it is gone, while
 * close and the click handler simply return.
 */
package com.alnorel.android.screens.camera.settings.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.extensions.WindowExtKt;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.LoadDataViewHolder;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;

import java.lang.ref.WeakReference;

public class CameraVideoSettingsInfoViewHolder extends LoadDataViewHolder<CameraSettingsInfoContract.Presenter>
        implements CameraSettingsInfoContract.View {

    CameraSettingsInfoContract.Presenter presenter;

    /**
     * Weak, so this holder does not keep a finished activity reachable.
     */
    @NonNull
    private final WeakReference<FragmentActivity> activityRef;

    private View optionsView;
    private TextView valueText;
    private String currentLabel;
    private boolean fullscreen = false;

    public CameraVideoSettingsInfoViewHolder(@NonNull FragmentActivity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity shouldn't be null");
        }
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Throws instead of returning null, so each getString call below fails loudly once the
     * activity has been collected.
     */
    @Override
    @NonNull
    public Context getContext() {
        final FragmentActivity activity = activityRef.get();
        if (activity == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        return activity;
    }

    public void loadData() {
        presenter.load();
    }

    @Override
    public void setLoading(final boolean isLoading) {
        // no-op
    }

    @Override
    @NonNull
    public CameraSettingsInfoContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showTitle(@NonNull String title) {
        // no-op
    }

    @Override
    public void showRotation(int rotation) {
        // Any value other than 0, 180, 90 or -90 falls back to the label used for 0; for example
        // 270 shows the 0 label.
        String newValue;
        switch (rotation) {
            case 0:
                newValue = getContext().getString(2131951866);
                break;
            case 180:
                newValue = getContext().getString(2131951864);
                break;
            case 90:
                newValue = getContext().getString(2131951867);
                break;
            case -90:
                newValue = getContext().getString(2131951865);
                break;
            default:
                newValue = getContext().getString(2131951866);
        }

        // The stored label is reset to the 0 label each time setItemView runs.
        currentLabel = newValue;
        valueText.setText(currentLabel);
    }

    @Override
    public void setCameraEnabled(boolean isEnabled) {
        // no-op
    }

    @Override
    public void setAudioEnabled(boolean isEnabled) {
        // The row is shown only when enabled and the device runs API 26 or later; on older devices
        // it stays hidden even when enabled. Before showing it, the label is refreshed from the
        // presenter's current rotation.
        if (isEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showRotation(presenter.getRotation());
            optionsView.setVisibility(android.view.View.VISIBLE);
        } else {
            optionsView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void setLightEnabled(boolean isEnabled) {
        // no-op
    }

    @Override
    public void showSerialNumber(@Nullable String serialNumber) {
        // no-op
    }

    @Override
    public void showPhotoName(@Nullable String name) {
        // no-op
    }

    @Override
    public void setNotifications(boolean isAlnorelEnabled, boolean isPushEnabled) {
        // no-op
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // no-op
    }

    @Override
    public void setButtonsEnabled(boolean enabled, boolean omit) {
        // no-op
    }

    @Override
    public void finishWithResult(int resultCode, @Nullable Intent resultIntent) {
        // no-op
    }

    @Override
    public void showSettings(boolean serialNumber, boolean wifiSettings) {
        // no-op
    }

    @Override
    public void openPlayer(@NonNull final CubeModel cube, @NonNull final UserModel user, @NonNull final PlayActivity.PlayerType playerType) {
        // no-op
    }

    @Override
    public void showDialog(@NonNull String title, @NonNull String msg) {
        // no-op
    }

    @Override
    public void close() {
        // Does nothing once the activity has been collected.
        final FragmentActivity activity = activityRef.get();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // no-op
    }

    public void setCubeId(@IntRange(from = 1) long cubeId) {
        // Checked here as well as in the fragment, so direct callers are held to the same lower
        // bound of 1.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: "+cubeId);
        }
        presenter.setCubeId(cubeId);
    }

    public void setFromLiveStream(boolean fromLiveStream) {
        // Read only in the dialog's dismiss listener, where it decides whether the system bars are
        // hidden again.
        this.fullscreen = fromLiveStream;
    }

    @Override
    public void onResultReceived(boolean isAlnorelEnabled, boolean isPushEnabled, Intent data) {
        // no-op
    }

    @Override
    public void setItemView(@NonNull android.view.View itemView) {
        super.setItemView(itemView);
        // optionsView and valueText are null until this runs, so showRotation and setAudioEnabled
        // need it first. Registering with the presenter comes last, so any callback it makes finds
        // these fields set.
        currentLabel = getContext().getString(2131951866);
        optionsView = itemView.findViewById(R.id.options);
        valueText = optionsView.findViewById(R.id.value);
        final OptionsClickListener clickListener = new OptionsClickListener();
        optionsView.setOnClickListener(clickListener);
        presenter.setView(this);
    }

    private final class OptionsClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Returns early when the activity is gone, before getContext could throw.
            final FragmentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            final int id = v.getId();
            if (id == R.id.options) {
                // A pick sends the mapped rotation to the presenter and closes the dialog; this
                // listener does not update the label itself, only showRotation does.
                new AlertDialog.Builder(getContext())
                        .setTitle(2131951854)
                        .setSingleChoiceItems(2130903042, currentRotationIndex(), (DialogInterface dialog, int which) -> {
                            presenter.setRotation(rotationForIndex(which));
                            dialog.dismiss();
                        })
                        .setOnDismissListener((dialog) -> {
                            // After any dismissal, including one caused by a pick, the system bars
                            // are hidden again when the screen was opened from the live stream.
                            if (fullscreen) {
                                WindowExtKt.hideSystemBars(activity.getWindow());
                            }
                        })
                        .show();
            }
        }

        /**
         * Maps a rotation to its list position: 0 gives 0, 90 gives 1, -90 gives 2 and 180 gives
         * 3; any other value selects position 0.
         */
        int currentRotationIndex() {
            switch(presenter.getRotation()) {
                case -90:
                    return 2;
                case 90:
                    return 1;
                case 180:
                    return 3;
                default:
                    return 0;
            }
        }

        /**
         * Inverse of currentRotationIndex: index 2 gives -90, which maps back to index 2. Any
         * unknown index gives 0.
         */
        int rotationForIndex(int index) {
            switch (index) {
                case 1:
                    return 90;
                case 2:
                    return -90;
                case 3:
                    return 180;
                default:
                    return 0;
            }
        }

    }
}
