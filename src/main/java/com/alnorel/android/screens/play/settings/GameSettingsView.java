/*
 * Binds the settings panel's mic, speaker, laser and play buttons, their hints and the privacy
 * overlay. A tap sends the presenter the opposite of the button's current activated state. The
 * presenter answers through the contract methods, each of which touches the widget noted at its
 * method. The presenter must be injected before setItemView, and the listener must be set before
 * any laser state change with notification or requestPermission. setGameSettings applies the
 * settings and then loads them.
 */
package com.alnorel.android.screens.play.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alnorel.android.R;
import com.alnorel.android.extensions.PermissionExtKt;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.helpers.ToastHelper;
import com.alnorel.android.screens.ViewHolder;

public class GameSettingsView extends ViewHolder<GameSettingsContract.Presenter> implements GameSettingsContract.View {

    /**
     * Set when the privacy overlay's hide is scheduled, and cleared when it runs.
     */
    @Nullable
    private Runnable hideRunnable;

    /**
     * Sends the inverse of the tapped button's activated state with fromUser false; the play
     * button is disabled after its tap.
     */
    private final class OnViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if ((id == R.id.mic_btn)) {
                presenter.setLaserAndSoundEnabled(!micButton.isActivated(), false);
            } else if ((id == R.id.sound_btn)) {
                presenter.onSettingsChanged(!speakerButton.isActivated(), false);
            } else if ((id == R.id.laser_btn)) {
                presenter.setSoundEnabled(!laserButton.isActivated());
            } else if ((id == R.id.play_button)) {
                presenter.onPermissionGranted();
                playButton.setEnabled(false);
            }
        }
    }

    private ImageView laserButton;
    private TextView micHint;
    private LottieAnimationView micButton;
    private TextView speakerHint;
    private LottieAnimationView speakerButton;
    private View privacyHint;
    private View privacyOverlay;

    /**
     * Filled by GameSettingsView_MembersInjector; setItemView calls presenter.setView, so it must
     * be set first.
     */
    GameSettingsContract.Presenter presenter;
    private GameSettingsListener listener;
    private View soundContainer;
    private View micContainer;
    private View playButton;

    @Override
    public void setItemView(@NonNull View view) {
        // Binds every widget and the shared click listener before registering with the presenter,
        // so presenter callbacks find bound widgets.
        super.setItemView(view);
        micContainer = view.findViewById(R.id.mic_container);
        micButton = view.findViewById(R.id.mic_btn);
        micHint = view.findViewById(R.id.mic_hint);
        soundContainer = view.findViewById(R.id.sound_container);
        speakerButton = view.findViewById(R.id.sound_btn);
        speakerHint = view.findViewById(R.id.sound_hint);
        laserButton = view.findViewById(R.id.laser_btn);
        laserButton.setImageResource(2131231108);
        privacyHint = view.findViewById(R.id.privacy_mode_hint);
        playButton = view.findViewById(R.id.play_button);
        privacyOverlay = view.findViewById(R.id.privacy_overlay);

        OnViewClickListener listener = new OnViewClickListener();
        micButton.setOnClickListener(listener);
        speakerButton.setOnClickListener(listener);
        laserButton.setOnClickListener(listener);
        playButton.setOnClickListener(listener);
        presenter.setView(this);
    }

    @Override
    public void showErrorMessage(@NonNull String message) {
        SnackbarHelper.showError(getItemView(), message);
    }

    /**
     * Redraws only the speaker.
     */
    @Override
    public void setSoundAndLaserState(boolean enabled, boolean hideAnimation) {
        setSpeakerState(enabled, hideAnimation);
    }

    /**
     * Sets the laser button's activated state and notifies the listener.
     */
    @Override
    public void setSoundChecked(boolean enabled) {
        setLaserState(enabled, true);
    }

    private void setLaserState(boolean enabled, boolean notifyListener) {
        laserButton.setActivated(enabled);
        if (notifyListener) {
            listener.onLaserActiveChanged(enabled);
        }
    }

    @Override
    public void setLaserVisible(boolean visible) {
        speakerButton.setEnabled(visible);
    }

    @NonNull
    @Override
    public GameSettingsContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastHelper.show(getItemView().getContext(), message);
    }

    @Override
    public void setLaserChecked(boolean enabled) {
        micButton.setEnabled(enabled);
    }

    @Override
    public void setLaserEnabledState(boolean enabled, boolean activated) {
        soundContainer.setVisibility(View.VISIBLE);
        setSpeakerState(activated, false);
        speakerButton.setEnabled(enabled);
        speakerHint.setEnabled(enabled);
    }

    /**
     * Animates only when the activated state changes, and touches the hint only when its state
     * differs; e.g. off to on with animation plays the on animation and shows the hint for 2000
     * ms, and a second identical call changes nothing.
     */
    private void setSpeakerState(boolean enabled, boolean hideAnimation) {
        if (speakerButton.isActivated() != enabled) {
            animateToggle(speakerButton, enabled, hideAnimation);
        }
        speakerButton.setActivated(enabled);
        if (speakerHint.isActivated() != enabled) {
            speakerHint.setActivated(enabled);
            if (enabled && !hideAnimation) {
                speakerHint.setVisibility(View.VISIBLE);
                speakerHint.postDelayed(this::hideSpeakerHint, 2000);
            } else {
                speakerHint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPermissionRationale() {
        micContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSoundEnabledState(boolean enabled, boolean activated) {
        laserButton.setVisibility(View.VISIBLE);
        setLaserState(activated, false);
        laserButton.setEnabled(enabled);
    }

    @Override
    public void setSoundVisibleState(boolean visible, boolean hideAnimation) {
        if (micButton.isActivated() != visible) {
            animateToggle(micButton, visible, hideAnimation);
        }
        micButton.setActivated(visible);
        if (micHint.isActivated() != visible) {
            micHint.setActivated(visible);
            if (visible && !hideAnimation) {
                micHint.setVisibility(View.VISIBLE);
                micHint.postDelayed(this::hideMicHint, 2000);
            } else {
                micHint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setLaserVisibleState(boolean visible, boolean fromUser) {
        setSoundVisibleState(visible, fromUser);
    }

    /**
     * On denial the snackbar offers a link to this app's system settings.
     */
    public void onAudioPermissionResult(boolean granted) {
        presenter.setLaserEnabled(granted);
        if (!granted) {
            showPermissionSnackbar();
        }
    }

    /**
     * Picks the on or off animation per button; hideAnimation jumps to the last frame instead of
     * playing.
     */
    private void animateToggle(LottieAnimationView view, boolean enabled, boolean hideAnimation) {
        int id = view.getId();
        view.setAnimation(
                id == R.id.mic_btn
                        ? enabled ? 2131886111 : 2131886110
                        : enabled ? 2131886081 : 2131886080
        );
        if (hideAnimation) {
            view.setProgress(1);
        } else {
            view.playAnimation();
        }
    }

    private void showPermissionSnackbar() {
        SnackbarHelper.showWithAction(getItemView(),
                2131953047,
                -2, 2131953141,
                this::openAppSettings
        );
    }

    /**
     * Assumes the item view's context is an Activity, and opens the system details page for this
     * package.
     */
    private void openAppSettings(View v) {
        Activity context = (Activity) getItemView().getContext();
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void requestPermission() {
        listener.onSettingsDismissed();
    }

    @Override
    public void setSoundVisible(boolean visible) {
        privacyHint.setVisibility(View.VISIBLE);
        if (visible) {
            privacyOverlay.setVisibility(View.VISIBLE);
            hideRunnable = this::hidePrivacyHint;
            privacyHint.postDelayed(hideRunnable, 5000);
        }
    }

    @Override
    public boolean isPermissionGranted() {
        return PermissionExtKt.hasAllPermissions(getItemView().getContext(), Manifest.permission.RECORD_AUDIO);
    }

    private void hideMicHint() {
        micHint.setVisibility(View.GONE);
    }

    private void hideSpeakerHint() {
        speakerHint.setVisibility(View.GONE);
    }

    private void hidePrivacyHint() {
        // Hides only the overlay; the privacy hint stays visible.
        privacyOverlay.setVisibility(View.GONE);
        hideRunnable = null;
    }

    /**
     * Skipped while no presenter is injected; otherwise it triggers the presenter's resume
     * handling.
     */
    public void onResume() {
        if (presenter == null) {
            return;
        }
        presenter.onPermissionDenied();
    }

    /**
     * Applies the settings before loading, since load reads them.
     */
    public void setGameSettings(@NonNull GameSettings gameSettings) {
        if (gameSettings == null) {
            throw new IllegalArgumentException("gameSettings shouldn't be null");
        }
        presenter.applySettings(gameSettings);
        presenter.load();
    }

    public void setListener(@NonNull GameSettingsListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("gameSettingsListener shouldn't be null");
        }
        this.listener = listener;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        laserButton.setEnabled(visible);
    }
}
