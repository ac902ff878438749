/*
 * Binds the top part of the camera settings layout to a CameraSettingsInfoContract presenter,
 * turns presenter callbacks into view state and sends clicks on settings rows to other screens.
 * setItemView must run after the presenter is injected: it looks up the views, gives one shared
 * click listener to the rows and only then registers itself with presenter.setView. The activity
 * is held weakly, so the navigation and result methods do nothing once it is gone, while
 * getContext throws. Several contract callbacks have empty bodies and change no view state.
 */
package com.alnorel.android.screens.camera.settings.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.helpers.glide.AlnorelGlide;
import com.alnorel.android.helpers.web.BrowserHelper;
import com.alnorel.android.helpers.web.UrlHelper;
import com.alnorel.android.libstyle.ext.ViewExtKt;
import com.alnorel.android.libstyle.view.AlnorelSnackbarFactory;
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.play.helpers.CubeFactory;
import com.alnorel.android.play.helpers.UserProfileFactory;
import com.alnorel.android.screens.LoadDataViewHolder;
import com.alnorel.android.screens.camera.settings.autoplay.CameraSettingsAutoplayActivity;
import com.alnorel.android.screens.camera.settings.autoshoot.AutoShootSettingsActivity;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;
import com.alnorel.android.screens.camera.settings.general.CameraSettingsGeneralActivity;
import com.alnorel.android.screens.camera.settings.info.CameraSettingsEditInfoActivity;
import com.alnorel.android.screens.camera.settings.video.CameraVideoSettingsFragment;
import com.alnorel.android.screens.camera.settings.view.CameraSettingsItemView;
import com.alnorel.android.screens.common.DisconnectDeviceDialog;
import com.alnorel.android.screens.sharing.CubeSharingActivity;
import com.alnorel.android.setup.faq.FAQConstants;
import com.alnorel.android.setup.faq.SupportLauncher;
import com.alnorel.android.support.SupportScreenType;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public class CameraSettingsMainInfoViewHolder extends
        LoadDataViewHolder<CameraSettingsInfoContract.Presenter>
        implements CameraSettingsInfoContract.View {

    /**
     * The content view, used as the anchor for the error snackbar.
     */
    private View rootView;
    private ImageView avatarImage;
    private CameraSettingsItemView cameraItem;
    private TextView titleText;
    private View primaryButton;
    private View secondaryButton;
    private View disconnectButton;
    private View petcContainer;
    /**
     * Only ever made visible, never hidden, so once either button group has been shown it stays
     * shown.
     */
    private View extraContainer;

    /**
     * A weak reference does not keep the activity from being collected, so each use checks get()
     * for null.
     */
    @NonNull
    private final WeakReference<FragmentActivity> activityRef;

    /**
     * Package-private so the members injector can set it. It must be set before setCubeId,
     * setItemView or any click reaches it.
     */
    CameraSettingsInfoContract.Presenter presenter;

    public CameraSettingsMainInfoViewHolder(@NonNull FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void showSerialNumber(@Nullable final String serialNumber) {
    }

    /**
     * Mirrors the fragment's check, so 0 or a negative id throws before the presenter sees it.
     */
    public void setCubeId(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        presenter.setCubeId(cubeId);
    }

    @Override
    public void setCameraEnabled(boolean isEnabled) {
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        // One flag enables or disables both extra buttons together.
        primaryButton.setEnabled(enabled);
        secondaryButton.setEnabled(enabled);
    }

    @Override
    public void setButtonsEnabled(boolean shouldShow, boolean enabled) {
        // When shouldShow is false, only the primary button is hidden and the container keeps its
        // current visibility.
        primaryButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        if (shouldShow) {
            extraContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
    }

    @Override
    public void finishWithResult(int resultCode, @Nullable Intent data) {
        // With no activity the result is dropped and nothing finishes.
        FragmentActivity activity = activityRef.get();
        if (activity != null) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    @Override
    public void setItemView(@NonNull View view) {
        super.setItemView(view);
        // All lookups happen before the listeners are set and before setView, so no callback finds
        // a field still null.
        rootView = view.findViewById(R.id.content);
        titleText = view.findViewById(R.id.cube_settings_header_name);
        avatarImage = view.findViewById(R.id.cube_settings_header_avatar);
        disconnectButton = view.findViewById(R.id.btn_cube_settings_disconnect);
        primaryButton = view.findViewById(2131362068);
        secondaryButton = view.findViewById(2131362073);
        extraContainer = view.findViewById(R.id.container_extra_buttons);
        petcContainer = view.findViewById(R.id.petc_settings_container);
        cameraItem = view.findViewById(R.id.inline_motion_detection_item);

        // One listener instance serves every row and chooses its action by view id.
        View.OnClickListener clickListener = new OptionsClickListener();
        view.findViewById(R.id.edit_cube_profile_btn).setOnClickListener(clickListener);
        view.findViewById(R.id.so_item_plays_gifs).setOnClickListener(clickListener);
        view.findViewById(R.id.so_item_sharing).setOnClickListener(clickListener);
        view.findViewById(R.id.so_cameraview_item).setOnClickListener(clickListener);
        view.findViewById(R.id.so_general_item).setOnClickListener(clickListener);
        view.findViewById(R.id.so_item_help).setOnClickListener(clickListener);
        view.findViewById(R.id.so_item_autoplay).setOnClickListener(clickListener);
        view.findViewById(R.id.so_autopilot_item).setOnClickListener(clickListener);
        cameraItem.setOnClickListener(clickListener);
        disconnectButton.setOnClickListener(clickListener);
        // Called last, so presenter callbacks made during registration find every view ready.
        presenter.setView(this);
    }

    @Override
    public void showSettings(boolean visible, boolean isNewFeatureShown) {
        // The petc group follows the visible flag. The motion detection row shows the new-feature
        // marker on its own flag.
        petcContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        cameraItem.setNew(isNewFeatureShown);
    }

    @Override
    public void openPlayer(
            @NonNull CubeModel cubeModel,
            @NonNull UserModel userModel,
            @NonNull PlayActivity.PlayerType playerType
    ) {
        // With no activity, no player is opened.
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Intent intent = PlayActivity.createIntent2(
                getContext(),
                CubeFactory.toCube(cubeModel),
                UserProfileFactory.createFromModel(userModel),
                playerType,
                null,
                null
        );
        activity.startActivity(intent);
    }

    @Override
    public void showTitle(@NonNull String title) {
        titleText.setText(title);
    }

    @Override
    public void setLightEnabled(boolean isEnabled) {
        // The light flag drives whether the disconnect button is enabled.
        disconnectButton.setEnabled(isEnabled);
    }

    @Override
    public void showRotation(int angle) {
    }

    @Override
    public void close() {
        FragmentActivity activity = activityRef.get();
        if (activity != null) {
            // Closing works as a back press on the host activity.
            activity.onBackPressed();
        }
    }

    @Override
    @NonNull
    public Context getContext() {
        // Throws instead of returning null. Callers without their own null check, such as
        // showPhotoName and startIntent, fail loudly once the activity has been collected.
        Context context = activityRef.get();
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        return context;
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @NonNull
    @Override
    public CameraSettingsInfoContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showPhotoName(@Nullable String imageUrl) {
        // A null url skips the avatar load.
        if (imageUrl == null) {
            return;
        }
        // Loads the image at the url into the header avatar.
        AlnorelGlide.loadDrawable(getContext(), imageUrl).into(avatarImage);
    }

    @Override
    public void showDialog(@NonNull String title, @NonNull String message) {
    }

    @Override
    public void setNotifications(boolean showGroup, boolean enabled) {
        // When showGroup is false, only the secondary button is hidden and extraContainer is left
        // as it is.
        secondaryButton.setVisibility(showGroup ? View.VISIBLE : View.GONE);
        if (showGroup) {
            extraContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResultReceived(boolean show, boolean enabled, final Intent intent) {
        // Both views are looked up again on each call. The listener is set only when show and
        // enabled are both true, and a listener set by an earlier call stays in place.
        View authorizeButton = getItemView().findViewById(R.id.authorize);
        View sharing = getItemView().findViewById(2131362062);
        ViewExtKt.setVisibleOrGone(authorizeButton, show);
        sharing.setEnabled(enabled);
        if (show && enabled) {
            // The lambda captures this call's intent, so a later call that sets a listener
            // replaces the target.
            sharing.setOnClickListener(view -> startIntent(intent, view));
        }
    }

    public void loadData() {
        presenter.load();
    }

    private void startIntent(Intent intent, View view) {
        getContext().startActivity(intent);
    }

    private final class OptionsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FragmentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Read from the presenter, so it is the id last passed to setCubeId.
            final long cubeId = presenter.getCubeId();
            int id = v.getId();
            // A click on any view id not listed below does nothing.
            if (id == R.id.edit_cube_profile_btn) {
                activity.startActivity(CameraSettingsEditInfoActivity.createIntent(getContext(), cubeId));
            } else if (id == R.id.so_item_sharing) {
                activity.startActivity(CubeSharingActivity.createIntent(getContext(), cubeId, presenter.getDeviceType()));
            } else if (id == R.id.inline_motion_detection_item) {
                handleItemClick(activity);
            } else if (id == R.id.so_item_plays_gifs) {
                openWebsite(activity, cubeId);
            } else if (id == R.id.so_cameraview_item) {
                // Replaces the fragment container and adds the change to the back stack, so back
                // returns to these settings.
                openFragment(activity, CameraVideoSettingsFragment.newInstance(cubeId, false));
            } else if (id == R.id.so_general_item) {
                activity.startActivity(CameraSettingsGeneralActivity.createIntent(getContext(), cubeId));
            } else if (id == R.id.so_autopilot_item) {
                activity.startActivity(AutoShootSettingsActivity.createIntent(getContext(), cubeId));
            } else if (id == R.id.so_item_autoplay) {
                activity.startActivity(CameraSettingsAutoplayActivity.createIntent(getContext(), cubeId));
            } else if (id == R.id.so_item_help) {
                SupportLauncher.launchSupport(activity, FAQConstants.ErrorCode.CONTACT_SUPPORT, SupportScreenType.GENERAL);
            } else if (id == R.id.btn_cube_settings_disconnect) {
                confirmDisconnect();
            }
        }
    }

    private void openWebsite(Activity activity, long cubeId) {
        BrowserHelper.startInteractiveWebView(activity, UrlHelper.getGamesUri(cubeId));
    }

    private void openFragment(@NonNull FragmentActivity activity, @NonNull Fragment fragment) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack("CameraVideoSettingsFragment")
                .commit();
    }

    /**
     * Connected gives the error snackbar. Not connected and calibrated opens the motion zone
     * player at once. Not connected and not calibrated shows the introduction first, and
     * openMotionZone opens the player from there.
     */
    private void handleItemClick(@NonNull FragmentActivity activity) {
        if (presenter.isConnected()) {
            showErrorSnackbar();
        } else {
            if (presenter.isCalibrated()) {
                presenter.onPlayerTypeSelected(PlayActivity.PlayerType.MOTION_ZONE);
            } else {
                showMotionZoneOverlay(activity);
            }
        }
    }

    private void showErrorSnackbar() {
        AlnorelSnackbarFactory.createSnackbar(
                rootView,
                getContext().getString(R.string.inline_crop_info_error),
                R.drawable.ic_error_small,
                -1,
                InlinedNotification.Type.ERROR,
                InlinedNotification.WidthType.WRAP_CONTENT,
                2131166013
        ).show();
    }

    // Shows the motion zones introduction, then opens the player in motion zone mode.
    private void showMotionZoneOverlay(@NonNull FragmentActivity activity) {
        // The view found by that id is cast to FrameLayout. openMotionZone is passed as the
        // callback.
        CameraSettingsMainInfoViewHolderHelper.showMotionZonesIntroductionScreen(
                (FrameLayout) activity.findViewById(2131362338),
                activity,
                this::openMotionZone
        );
    }

    /**
     * Returns Unit.INSTANCE so the method reference fits a Kotlin function type that returns Unit.
     */
    private Unit openMotionZone() {
        presenter.onPlayerTypeSelected(PlayActivity.PlayerType.MOTION_ZONE);
        return Unit.INSTANCE;
    }

    private Unit disconnectCube() {
        presenter.disconnect();
        return Unit.INSTANCE;
    }

    /**
     * Non-owners get no dialog. The dialog receives the inverse of the audio flag and takes
     * disconnectCube as its callback.
     */
    public void confirmDisconnect() {
        if (!presenter.isOwner()) {
            return;
        }

        DisconnectDeviceDialog.showDisconnectDialog(
                getContext(),
                presenter.isFamilyMember(),
                presenter.getDeviceType(),
                !presenter.isAudioEnabled(),
                this::disconnectCube
        );
    }
}
