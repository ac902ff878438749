/*
 * Runs the post composer UI. It inflates the form and wires one click listener to the image
 * preview, the send button and four share toggles. Sends, Facebook toggles, activity results and
 * permission results go to the injected presenter and image helper. The photo URI comes from saved
 * state or the fragment argument (saved state wins), is replaced by any later pick, and is shown
 * through Glide. Typed text and the URI survive recreation through the saved-state bundle, and
 * onCreateView relies on presenter and imageHelper already being injected by initialize().
 */
package com.alnorel.android.screens.post;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.domain.social.FacebookHelper;
import com.alnorel.android.domain.social.SocialNetwork;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.helpers.ToastHelper;
import com.alnorel.android.helpers.glide.GlideApp;
import com.alnorel.android.helpers.pickimage.PickImageHelper;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.autocomplete.AutoCompleteFacade;
import com.alnorel.android.screens.autocomplete.MultiAutoCompleteTextView;
import com.alnorel.android.widgets.CircleProgress;

import java.lang.ref.WeakReference;

public class NewPostFragment extends BaseFragment implements NewPostContract.View {

    /**
     * Key under which newInstance stores the optional photo URI in the fragment arguments.
     */
    private static final String ARGUMENT_PHOTO_PATH = "ARGUMENT_PHOTO_PATH";
    /**
     * Saved-state key for the current photo URI, stored as its string form and read back with
     * Uri.parse.
     */
    private static final String EXTRA_LAST_PICKED_IMAGE_URI = "EXTRA_LAST_PICKED_IMAGE_URI";
    /**
     * Saved-state key for the typed post text, which is read back into pendingText.
     */
    private static final String EXTRA_POST_TEXT = "EXTRA_POST_TEXT";

    /**
     * A single listener instance serves every clickable view and dispatches on the view id.
     */
    private final NewPostOnClickListener clickListener = new NewPostOnClickListener();

    private MultiAutoCompleteTextView postText;
    private ImageView imagePreview;
    private CircleProgress progressView;
    private Uri photoUri;
    /**
     * Weak reference to the latest permission snackbar. Choosing an image option can then dismiss
     * it without the fragment holding the snackbar strongly.
     */
    private @Nullable WeakReference<Snackbar> snackbarRef;
    /**
     * Read from saved state in onCreateView and applied in onViewCreated. It stays null on first
     * creation.
     */
    private @Nullable String pendingText;
    private ImageButton facebookButton;
    private ImageButton instagramButton;
    private ImageButton twitterButton;
    private ImageButton pinterestButton;

    /**
     * Set by the members injector, then set to null again in onDestroy.
     */
    NewPostContract.NewPostViewPresenter presenter;
    PickImageHelper imageHelper;

    /**
     * The URI goes into the arguments so it survives fragment recreation. A null URI is stored as
     * null, and onViewCreated then ignores it.
     */
    public static NewPostFragment newInstance(Uri photoUri) {
        NewPostFragment fragment = new NewPostFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_PHOTO_PATH, photoUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        // Builds a component from the application and mappers components and injects presenter and
        // imageHelper into this fragment.
        DaggerNewPostComponent.builder()
                .applicationComponent(getAlnorelApplicationComponent2())
                .mappersComponent(getMappersComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_post_layout, container, false);
        imagePreview = (ImageView) view.findViewById(R.id.new_post_image_preview_iv);
        final FloatingActionButton sendButton =
                (FloatingActionButton) view.findViewById(R.id.new_post_send_fab);
        // The presenter is also an AutoCompleteSearchPresenter, so passing it here makes it the
        // source of suggestions for the text field.
        postText = AutoCompleteFacade.attachAutoComplete(view, R.id.new_post_text_et, presenter);
        progressView = (CircleProgress) view.findViewById(R.id.new_post_circle_progress);

        imagePreview.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);

        facebookButton = (ImageButton) view.findViewById(R.id.new_post_facebook_share_post_btn);
        facebookButton.setOnClickListener(clickListener);
        instagramButton = (ImageButton) view.findViewById(R.id.new_post_instagram_share_post_btn);
        instagramButton.setOnClickListener(clickListener);
        twitterButton = (ImageButton) view.findViewById(R.id.new_post_twitter_share_btn);
        twitterButton.setOnClickListener(clickListener);
        pinterestButton = (ImageButton) view.findViewById(R.id.new_post_pinterest_share_post_btn);
        pinterestButton.setOnClickListener(clickListener);

        // The view is attached before state is restored. imageHelper gets request codes 1 and 2
        // plus a ResultListener, which receives picked images and permission denials.
        presenter.setView(this);
        imageHelper.startWithRequestCodes(this, new ResultListener(), 1, 2);

        // Only a recreated fragment has this bundle. The URI is set at once, while the text waits
        // in pendingText until onViewCreated.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_LAST_PICKED_IMAGE_URI)) {
                photoUri =
                        Uri.parse(savedInstanceState.getString(EXTRA_LAST_PICKED_IMAGE_URI));
            }
            if (savedInstanceState.containsKey(EXTRA_POST_TEXT)) {
                pendingText = savedInstanceState.getString(EXTRA_POST_TEXT);
            }
            // imageHelper restores its own state from the same bundle it wrote into in
            // onSaveInstanceState.
            imageHelper.restoreState(savedInstanceState);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null URI is written, so on restore containsKey shows whether an image had
        // been chosen.
        if (photoUri != null) {
            outState.putString(EXTRA_LAST_PICKED_IMAGE_URI, photoUri.toString());
        }
        // The text is saved even when empty. On restore, onViewCreated skips empty text through
        // TextUtils.isEmpty.
        outState.putString(EXTRA_POST_TEXT, postText.getText().toString());
        imageHelper.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An argument URI is used only when no URI was restored from saved state.
        final Bundle args = getArguments();
        if (args != null) {
            // This local photoUri shadows the field, which is why the field is reached through
            // this.
            final Uri photoUri = args.getParcelable(ARGUMENT_PHOTO_PATH);
            if (photoUri != null && this.photoUri == null) {
                this.photoUri = photoUri;
            }
        }

        // Covers both a restored URI and an argument URI. For example, with an argument and no
        // saved state, the argument URI is loaded into the preview.
        if (photoUri != null) {
            loadImage(this.photoUri.toString());
        }

        // Restored text is written only when non-empty; otherwise the field is left as inflated.
        if (!TextUtils.isEmpty(pendingText)) {
            postText.setText(pendingText);
        }
    }

    @Override
    public void showMessage(String text) {
        // getView() is null before onCreateView or after the view is destroyed, and then the
        // message is dropped.
        final View v = getView();
        if (v != null) {
            SnackbarHelper.show(v, text);
        }
    }

    @Override
    public void facebookLogin(@NonNull FacebookHelper.LoginCallback loginCallback){
        // The presenter calls this with its own callback, and this fragment is passed to
        // FacebookHelper as the host of the login.
        FacebookHelper.logIn(this, loginCallback);
    }

    @Override
    public void setFacebookActivated(boolean enabled){
        // The send handler reads this activated state to decide whether Facebook is included.
        facebookButton.setActivated(enabled);
    }

    @Override
    public void onPostSent(@NonNull PostModel model) {
        if (model == null) {
            throw new IllegalArgumentException("PostModel can't be null");
        }
        // Shows a success toast, sets RESULT_OK so the launching activity can tell a post was
        // sent, then finishes the hosting activity.
        ToastHelper.show(getContext(), getString(R.string.new_post_sent_message));

        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void setProgress(int progress) {
        // Values outside 0..100 throw. For example, 100 passes and 101 throws
        // IllegalArgumentException.
        if (progress < 0 || progress > 100) {
            throw new IllegalArgumentException("Progress allowed range is [0, 100]");
        }

        progressView.setProgress(progress);
    }

    @Override
    public void onDestroy() {
        // The presenter and helper are torn down and their references dropped before
        // super.onDestroy runs.
        presenter.destroy();
        presenter = null;
        imageHelper.reset();
        imageHelper = null;

        super.onDestroy();
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results pass on to imageHelper, which reports denials through ResultListener.
        imageHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void loadImage(String uri) {
        // Glide is bound to the activity and scales the image to fit the preview. The URI arrives
        // as a string.
        GlideApp.with(getActivity())
                .load(uri)
                .fitCenter()
                .into(imagePreview);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the image helper, which was given request codes 1 and 2, and
        // the presenter, with no filtering here.
        imageHelper.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    private class NewPostOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.new_post_image_preview_iv:
                    // Opens a chooser built from the pick_photo_options array.
                    // OnPickImageOptionClickListener maps position 0 to the camera and position 1
                    // to the gallery.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setItems(R.array.pick_photo_options, new OnPickImageOptionClickListener()).create().show();
                    break;
                case R.id.new_post_send_fab:
                    // Takes a snapshot of the form at tap time: the current photoUri (possibly
                    // null), the text, one social network per activated toggle, and the mentions
                    // extracted from the text. For example, with Facebook and Twitter activated,
                    // the set holds FACEBOOK and TWITTER.
                    final NewPostContract.NewPostData data = new NewPostContract.NewPostData();
                    data.photoUri = photoUri;
                    data.text = postText.getText().toString();
                    if(facebookButton.isActivated()){
                        data.withSocialNetwork(SocialNetwork.FACEBOOK);
                    }
                    if(instagramButton.isActivated()){
                        data.withSocialNetwork(SocialNetwork.INSTAGRAM);
                    }
                    if(twitterButton.isActivated()){
                        data.withSocialNetwork(SocialNetwork.TWITTER);
                    }
                    if(pinterestButton.isActivated()){
                        data.withSocialNetwork(SocialNetwork.PINTEREST);
                    }
                    data.mentions = AutoCompleteFacade.extractMentions(postText);
                    presenter.createPost(data);
                    break;
                case R.id.new_post_facebook_share_post_btn:
                    // The wanted state is computed but not applied here. The button only changes
                    // when setFacebookActivated is called.
                    boolean isActivated = !facebookButton.isActivated();
                    presenter.onFacebookToggled(isActivated);
                    break;
                case R.id.new_post_instagram_share_post_btn:
                    // The Instagram, Twitter and Pinterest toggles flip locally, without involving
                    // the presenter.
                    instagramButton.setActivated(!instagramButton.isActivated());
                    break;
                case R.id.new_post_twitter_share_btn:
                    twitterButton.setActivated(!twitterButton.isActivated());
                    break;
                case R.id.new_post_pinterest_share_post_btn:
                    pinterestButton.setActivated(!pinterestButton.isActivated());
                    break;
                default:
                    break;
            }
        }
    }

    private class OnPickImageOptionClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Dismisses a lingering permission snackbar before the chosen source starts.
            // snackbarRef is null if no denial was shown, and get() returns null once the snackbar
            // has been collected.
            Snackbar snackbar = null;
            if (snackbarRef != null) {
                snackbar = snackbarRef.get();
            }
            if (snackbar != null) {
                snackbar.dismiss();
            }

            switch (i) {
                // Position 0 logs the photo-source event with the take-photo label, then launches
                // the camera.
                case 0:
                    AnalyticsManager.getInstance().newPostEvent()
                            .setActionRes(R.string.ga_actions_photo_source)
                            .setLabelRes(R.string.ga_labels_take_photo)
                            .send();
                    imageHelper.launchCamera();
                    break;
                // Position 1 logs the same action with the choose-photo label, then launches the
                // gallery.
                case 1:
                    AnalyticsManager.getInstance().newPostEvent()
                            .setActionRes(R.string.ga_actions_photo_source)
                            .setLabelRes(R.string.ga_labels_choose_photo)
                            .send();
                    imageHelper.launchGallery();
                    break;
                default:
                    break;
            }
        }
    }

    private class OpenSettingsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Opens this app's details page in system settings, using a package: URI built from
            // the context's package name.
            Intent intent = new Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + getContext().getPackageName()));
            startActivity(intent);
        }
    }

    private class ResultListener implements PickImageHelper.PermissionResultListener {

        @Override
        public void onImagePicked(@NonNull Uri photoUri) {
            if (photoUri == null) {
                throw new IllegalArgumentException("photoUri shouldn't be null");
            }
            // A picked image replaces any earlier URI, and the new URI is written on the next
            // onSaveInstanceState.
            NewPostFragment.this.photoUri = photoUri;
            loadImage(photoUri.toString());
        }

        @Override
        public void onCameraPermissionDenied() {
            // Shows an indefinite snackbar with a Settings action and stores it in snackbarRef,
            // replacing the earlier reference. Without a view, nothing is shown.
            final String text = getString(R.string.camera_permission_denied_complain);
            final View view = getView();
            if (view != null) {
                snackbarRef = new WeakReference<>(SnackbarHelper.showWithAction(view, text,
                        Snackbar.LENGTH_INDEFINITE,
                        getString(R.string.settings),
                        new OpenSettingsClickListener()));
            }
        }

        @Override
        public void onStoragePermissionDenied() {
            // Same pattern as the camera case, with the storage-denied text.
            final String text = getString(R.string.write_external_storage_denied_complain);
            final View view = getView();
            if (view != null) {
                snackbarRef = new WeakReference<>(SnackbarHelper.showWithAction(view, text,
                        Snackbar.LENGTH_INDEFINITE,
                        getString(R.string.settings),
                        new OpenSettingsClickListener()));
            }
        }

        @Override
        public void onGalleryPermissionDenied() {
            // Same pattern again, with the gallery read-denied text.
            final String text = getString(R.string.read_external_storage_denied_complain);
            final View view = getView();
            if (view != null) {
                snackbarRef = new WeakReference<>(SnackbarHelper.showWithAction(view, text,
                        Snackbar.LENGTH_INDEFINITE,
                        getString(R.string.settings),
                        new OpenSettingsClickListener()));
            }
        }
    }
}
