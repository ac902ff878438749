/*
 * Drives the public-sharing screen for one cube: it loads the cube, then its settings, pushes them
 * to the view, and turns each user change into a full settings update run through a use case.
 * Control runs setCubeId, then loadCube, whose GetCubeSubscriber stores the cube model and starts
 * loadSettings; the settings and update subscribers both end in applySettingsToView, which
 * replaces the held settings and redraws the view. Every change is built with buildUpon from the
 * held settings, so setters rely on a settings load having finished first. destroy releases all
 * three use cases, after which no load or save may be started.
 */
package com.alnorel.android.screens.sharing;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.model.entity.cube.SharingTime;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.model.util.SharingTimeConverter;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.rx.SingleUseCase2;

/*package*/ class CubeSharingPublicPresenter extends BasePresenter<CubeSharingPublicContract.View>
        implements CubeSharingPublicContract.Presenter {
    private static final String LOG_TAG = "CubeSharingPublicPresenter";

    private CubeUseCase cubeUseCase;
    /**
     * Set by GetCubeSubscriber; its capability list decides which capability rows
     * applySettingsToView shows.
     */
    private CubeModel cubeModel;

    private CubeSettingsUseCase settingsUseCase;
    private UpdatePublicCubeSettingsUseCase updateUseCase;

    /**
     * Last settings applied to the view and the base for every change; null until the first load
     * or update succeeds.
     */
    private CubeSettingsModel settings;

    /**
     * Stays 0 until setCubeId, which rejects values below 1.
     */
    private long cubeId;

    CubeSharingPublicPresenter(@NonNull CubeUseCase cubeUseCase,
                               @NonNull CubeSettingsUseCase settingsUseCase,
                               @NonNull UpdatePublicCubeSettingsUseCase updateUseCase) {
        this.cubeUseCase = cubeUseCase;
        this.settingsUseCase = settingsUseCase;
        this.updateUseCase = updateUseCase;
    }

    @Override
    public void setCubeId(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Cube id can't be less than 1");
        }

        this.cubeId = cubeId;
    }

    @Override
    public void setTreatsLimit(@IntRange(from = 1, to = 4) int limit) {
        if (limit < 1 || limit > 4)
            throw new IllegalArgumentException("limit should be in range [1, 4]: " + limit);

        // Only the limit changes; every other field is copied from the held settings, e.g. a limit
        // of 3 keeps the sound, laser and time settings as they were.
        saveSettings(settings.buildUpon().setShareTreatsLimit(limit).build());
    }

    @Override
    public void destroy() {
        // Each dispose helper checks for null, so a second destroy does not fail in these steps.
        disposeUpdateUseCase();
        disposeCubeUseCase();
        disposeSettingsUseCase();
        super.destroy();
    }

    @Override
    public void setSharingTime(@NonNull SharingTime time) {
        // The SharingTime is split into a days mask and two Date values taken from its from and
        // till calendars.
        saveSettings(settings.buildUpon()
                .setPublicSharedDays(time.getDaysMask())
                .setPublicSharedHoursSince(time.getCalendarFrom().getTime())
                .setPublicSharedHoursTill(time.getCalendarTill().getTime())
                .build());
    }

    @Override
    public void loadCube() {
        // Disposes any earlier run before reusing the same use case for this cube id.
        cubeUseCase.dispose();
        cubeUseCase.setCubeId(cubeId);
        cubeUseCase.execute2(new GetCubeSubscriber());
    }

    @Override
    public void setCapabilityShared(@NonNull Capability capability, boolean shared) {
        updateCapabilityShared(capability, shared);
    }

    @Override
    public void setAdvancedShared(boolean advanced) {
        saveSettings(settings.buildUpon().setAdvancedPublicShared(advanced).build());
    }

    private void loadSettings() {
        settingsUseCase.dispose();
        settingsUseCase.setCubeId(cubeId);
        settingsUseCase.execute2(new GetCubeSettingsSubscriber());
    }

    private void applyCapabilityState(@NonNull Capability capability) {
        // With no live view nothing is shown; a capability other than the three cases falls
        // through the switch and gets no row.
        if (!isAlive())
            return;

        final CubeSharingPublicContract.View view = getView();
        switch (capability) {
            case SOUND:
                view.showCapability(capability, R.drawable.ic_sound01_v2, settings.isPublicSharedSound());
                break;
            case TREATS:
                view.showCapability(capability, R.drawable.ic_treats02_v2, settings.isPublicSharedTreats());
                break;
            case LASER:
                view.showCapability(capability, R.drawable.ic_laser01_v2, settings.isPublicSharedLaser());
                break;
        }
    }

    private void applySettingsToView(CubeSettingsModel settings) {
        // Returns before storing, so a result that arrives with no live view also leaves the held
        // settings unchanged.
        if (!isAlive())
            return;

        CubeSharingPublicContract.View view = getView();
        this.settings = settings;

        // Needs cubeModel: the settings load starts only after it is set, and updates need
        // settings from that load, so it is present on both paths.
        for (Capability capability : cubeModel.getCapabilities()) {
            applyCapabilityState(capability);
        }
        view.setToggleChecked(settings.isAdvancedPublicShared());
        view.showSharingTime(SharingTimeConverter.convertTimingToLocalParams(settings.getPublicSharedHoursSinceCalendar(),
                settings.getPublicSharedHoursTillCalendar(),
                settings.getPublicSharedDays()));
        // The range is set before the value so the holder can place the limit within it, e.g.
        // range 1 to 4 then limit 2.
        view.onTreatLimitRangeChanged(1, 4);
        view.onTreatLimitChanged(settings.getShareTreatsLimit());
    }

    private void disposeSettingsUseCase() {
        if (settingsUseCase != null) {
            settingsUseCase.dispose();
            // Nulling each use case after dispose means loadCube and saveSettings must not be
            // called after destroy.
            settingsUseCase = null;
        }
    }

    private void disposeCubeUseCase() {
        if (cubeUseCase != null) {
            cubeUseCase.dispose();
            cubeUseCase = null;
        }
    }

    private void disposeUpdateUseCase() {
        if (updateUseCase != null) {
            updateUseCase.dispose();
            updateUseCase = null;
        }
    }

    private void updateCapabilityShared(@NonNull Capability capability, boolean shared) {
        CubeSettingsModel settingsToUpdate;
        switch (capability) {
            case SOUND:
                settingsToUpdate = settings.buildUpon().setPublicSharedSound(shared).build();
                break;
            case LASER:
                settingsToUpdate = settings.buildUpon().setPublicSharedLaser(shared).build();
                break;
            case TREATS:
                settingsToUpdate = settings.buildUpon().setPublicSharedTreats(shared).build();
                break;
            default:
                // Unlike applyCapabilityState, an unknown capability here is an error rather than
                // being ignored.
                throw new IllegalArgumentException("Unsupported Capability: " + capability);
        }
        saveSettings(settingsToUpdate);
    }

    private void saveSettings(CubeSettingsModel settings) {
        // The update use case is disposed, given the cube id and the full new settings, then run;
        // its success result, not the local copy, becomes the held settings.
        updateUseCase.dispose();
        updateUseCase.stageUpdate(cubeId, settings);
        updateUseCase.execute2(new UpdateCubeSettingsSubscriber());
    }

    private class UpdateCubeSettingsSubscriber implements SingleUseCase2.Subscriber<CubeSettingsModel> {

        @Override
        public void onSuccess(CubeSettingsModel result) {
            PlottLogger.info(LOG_TAG, "Cube settings updated: " + result.toString());
            applySettingsToView(result);
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(LOG_TAG, throwable, "Fail to update cube settings");
            // Errors are always logged but shown only while a view is alive.
            if (isAlive()) {
                getView().showErrorMessage(throwable.getMessage());
            }
        }
    }

    private class GetCubeSubscriber implements SingleUseCase2.Subscriber<CubeModel> {

        @Override
        public void onSuccess(CubeModel result) {
            // Without a live view the cube is not stored and the settings load never starts.
            if (isAlive()) {
                cubeModel = result;
                loadSettings();
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(LOG_TAG, throwable, "Fail to get cube info");
            if (isAlive()) {
                getView().showErrorMessage(throwable.getMessage());
            }
        }
    }

    private class GetCubeSettingsSubscriber implements SingleUseCase2.Subscriber<CubeSettingsModel> {

        @Override
        public void onSuccess(CubeSettingsModel result) {
            // Shares applySettingsToView with the update path, so a first load and a later save
            // redraw the view the same way.
            applySettingsToView(result);
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(LOG_TAG, throwable, "Fail to get cube settings");
            if (isAlive()) {
                getView().showErrorMessage(throwable.getMessage());
            }
        }
    }
}
