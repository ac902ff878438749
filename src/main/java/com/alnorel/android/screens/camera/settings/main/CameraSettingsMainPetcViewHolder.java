/*
 * Binds one camera settings section to its presenter. setItemView looks up the status and geofence
 * views, routes taps on the four option rows to other screens, and then registers this holder as
 * the presenter's view. After that, the presenter pushes state back through the view callbacks,
 * and only online status and the geofence controls change the UI here. The presenter field must be
 * set before setItemView or any other method runs. The host activity is held weakly, so once it is
 * gone taps are quietly dropped, while getContext throws.
 */
package com.alnorel.android.screens.camera.settings.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.common.old.cubeapi.entity.config.NightVisionConfig;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.LoadDataViewHolder;
import com.alnorel.android.screens.camera.settings.base.info.TreatSize;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcContract;
import com.alnorel.android.screens.camera.settings.base.petc.GeofenceSettingsConfig;
import com.alnorel.android.screens.camera.settings.detection.CameraDetectionSettingsActivity;
import com.alnorel.android.screens.camera.settings.version.CameraSettingsVersionActivity;
import com.alnorel.android.screens.camera.settings.view.CameraSettingsItemView;
import com.alnorel.android.screens.geofence.GeofenceActivity;
import com.alnorel.android.screens.newsetup.DeviceType;
import com.alnorel.android.setup.screens.selection.SetupDeviceSelectionActivity;
import com.alnorel.android.setup.screens.setup.configuration.SetupMode;

import java.lang.ref.WeakReference;

public class CameraSettingsMainPetcViewHolder extends LoadDataViewHolder<CameraSettingsPetcContract.Presenter>
        implements CameraSettingsPetcContract.View {

    /**
     * Package-private so the injector in this package can assign it; every method here
     * dereferences it without a null check.
     */
    CameraSettingsPetcContract.Presenter presenter;

    /**
     * Held weakly so this holder does not keep a destroyed activity alive; every read must handle
     * a null result.
     */
    @NonNull
    private final WeakReference<FragmentActivity> activityRef;
    private TextView statusText;
    private View geofenceContainer;
    private View geofenceIndicator;
    private CameraSettingsItemView geofenceItem;

    public CameraSettingsMainPetcViewHolder(@NonNull FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * True only when the user is not the owner, has no video history and legacy notifications are
     * off; e.g. a non-owner with video history gives false, so the geofence container stays
     * visible.
     */
    private boolean isAllFeaturesOff() {
        final CameraSettingsPetcContract.Presenter presenter = this.presenter;
        return !(presenter.isOwner() ||
                presenter.hasVideoHistory() ||
                presenter.isLegacyNotificationsEnabled()
                );
    }

    @Override
    public void setItemView(@NonNull View itemView) {
        super.setItemView(itemView);
        statusText = (TextView) itemView.findViewById(R.id.cube_status);
        geofenceContainer = itemView.findViewById(R.id.geofence_container);
        geofenceIndicator = itemView.findViewById(R.id.geofence_indicator);
        geofenceItem = (CameraSettingsItemView) itemView.findViewById(R.id.geofence);
        // One shared listener dispatches on view id for all four rows.
        final OptionsClickListener optionsClickListener = new OptionsClickListener();
        itemView.findViewById(R.id.change_wifi_network).setOnClickListener(optionsClickListener);
        itemView.findViewById(R.id.camera_info).setOnClickListener(optionsClickListener);
        itemView.findViewById(R.id.detection).setOnClickListener(optionsClickListener);
        geofenceItem.setOnClickListener(optionsClickListener);
        // Registered after the view fields are assigned, so presenter callbacks made from here on
        // can use them.
        presenter.setView(this);
    }

    @Override
    public void setCareEnabled(boolean enabled) {

    }

    @Override
    public void setSoundEnabled(boolean enabled) {

    }

    @Override
    public void setAutoPlayEnabled(boolean enabled) {

    }

    @Override
    public void setAlarmEnabled(boolean enabled) {

    }

    @Override
    public void showFeedAmount(@IntRange(from = 1, to = 4) int level) {

    }

    @Override
    public void showTreatSize(@NonNull TreatSize treatSize) {

    }

    @Override
    public void showTreatCount(@IntRange(from = 1, to = 4) int treatCount) {

    }

    @Override
    public void showSelectedTreatSize(@NonNull TreatSize treatSize) {

    }

    @Override
    public void setVolume(@IntRange(from = 0, to = 100) int level) {

    }

    @Override
    public void setNightVisionMode(@NonNull NightVisionConfig.Mode mode) {

    }

    @Override
    public void setMicGain(boolean available, int gain) {

    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void setControlsEnabled(boolean enabled) {
        // Container visibility depends only on the presenter's flags, not on enabled, so it is
        // recomputed in both branches.
        geofenceContainer.setVisibility(isAllFeaturesOff() ? View.GONE : View.VISIBLE);
        if (enabled) {
            // While controls are enabled, the geofence config decides the indicator view and the
            // row's indicator flag; when disabled the indicator view is hidden whatever the config
            // says.
            final GeofenceSettingsConfig config = presenter.getGeofenceSettingsConfig();
            geofenceIndicator.setVisibility(config.getShow() ? View.VISIBLE : View.GONE);
            geofenceItem.setIndicator(config.getShowIndicator());
        } else {
            geofenceIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSoundControlsVisible(boolean isEnabled, DeviceType deviceType) {
    }

    @Override
    public void setAutoPlayVisible(boolean visible) {

    }

    @Override
    public void setCubeOnline(boolean isOnline) {
        // Activated mirrors the online flag so the view's styling can tell the two states apart;
        // visibility is forced on at each update.
        statusText.setText(isOnline ? R.string.online : R.string.offline);
        statusText.setActivated(isOnline);
        statusText.setVisibility(View.VISIBLE);
    }

    public void setCubeId(@IntRange(from = 1) long cubeId) {
        // Rejects zero and negative ids before they reach the presenter, matching the annotated
        // range; e.g. 0 throws IllegalArgumentException.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        presenter.setCubeId(cubeId);
    }

    @Override
    public void setNightVisionVisible(boolean visible) {

    }

    @NonNull
    @Override
    public CameraSettingsPetcContract.Presenter getPresenter() {
        return presenter;
    }

    public void onSwitchChanged(boolean enabled) {
        // Hands the switch state straight to the presenter, which reloads with it.
        presenter.reload(enabled);
    }

    @NonNull
    @Override
    public Context getContext() {
        final Context context = activityRef.get();
        // Unlike the click listener, which returns silently, this throws once the activity is
        // collected, so call it only while the activity is alive.
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        return context;
    }

    private void openGeofence() {
        CubeModel cubeModel = presenter.getCubeModel();
        // With no model loaded the tap does nothing, and the feature is not marked as seen.
        if (cubeModel != null) {
            presenter.markGeofenceFeatureSeen();
            getContext().startActivity(GeofenceActivity.newIntent(getContext(), cubeModel));
        }
    }

    private void openDetectionSettings() {
        // Only the cube id and owner flag vary; the two false flags and the null argument are
        // fixed for this entry point.
        CameraDetectionSettingsActivity.Arguments
                arguments = new CameraDetectionSettingsActivity.Arguments(
                        presenter.getCubeId(),
                        presenter.isOwner(),
                        false,
                        false,
            null
        );
        getContext().startActivity(
                CameraDetectionSettingsActivity.createIntent(getContext(), arguments)
        );
    }

    private final class OptionsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Taps that arrive after the activity is gone are ignored instead of reaching
            // getContext, which would throw.
            final FragmentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Read once before dispatch; the Wi-Fi and device info cases pass it on.
            final long cubeId = presenter.getCubeId();
            switch (v.getId()) {
                // Opens device setup selection in Wi-Fi change mode for this cube.
                case R.id.change_wifi_network: {
                    final Intent wifiSetupIntent = SetupDeviceSelectionActivity.buildIntent(
                            CameraSettingsMainPetcViewHolder.this.getContext(),
                            new SetupDeviceSelectionActivity.Arguments(SetupMode.CHANGE_WIFI, cubeId)
                    );
                    activity.startActivity(wifiSetupIntent);
                    break;
                }
                case R.id.camera_info:
                    activity.startActivity(CameraSettingsVersionActivity.createIntentWithTitle(getContext(), cubeId, R.string.alnorel_device_info));
                    break;
                case R.id.detection:
                    openDetectionSettings();
                    break;
                // Ids with no matching case fall through the switch and do nothing.
                case R.id.geofence:
                    openGeofence();
                    break;
            }
        }
    }
}
