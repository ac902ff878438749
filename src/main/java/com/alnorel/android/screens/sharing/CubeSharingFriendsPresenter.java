/*
 * Presents the friends-sharing settings of one cube. The caller sets a cube id and calls loadCube,
 * and a successful cube load then starts both the settings load and the friend-list load. Each
 * user change (capability toggle, treat limit, sharing time, sharing on/off) copies the current
 * settings through buildUpon, alters one part and sends the copy through the update use case; the
 * returned settings are rendered back to the view. Cube and settings are shared state filled by
 * these callbacks, so every setter that reads them needs those loads to have succeeded first.
 * destroy disposes each use case and clears its field.
 */
package com.alnorel.android.screens.sharing;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.model.entity.cube.SharingTime;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.model.util.SharingTimeConverter;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.rx.CompletableUseCase2;
import com.alnorel.android.screens.rx.SingleUseCase2;

import java.util.List;

class CubeSharingFriendsPresenter extends BasePresenter<CubeSharingFriendsContract.View> implements CubeSharingFriendsContract.Presenter {
    /**
     * Set only by GetCubeSubscriber on success. It is null until then, which loadFriends and
     * isCubeLoaded check.
     */
    private CubeModel cube;
    /**
     * Last settings rendered. Every change is built from this copy, so it must be loaded before
     * setCapability, setLimit, setSharingTime or setSharingEnabled run.
     */
    private CubeSettingsModel cubeSettings;
    /**
     * Id passed to the cube, settings and friends use cases. It stays 0 until setCubeId succeeds
     * with a value of 1 or more.
     */
    private long cubeId;
    //NOTE: Use case's
    private CubeUseCase cubeUseCase;
    private CubeSettingsUseCase cubeSettingsUseCase;
    private CubeFriendsMembersUseCase friendsMembersUseCase;
    private DeleteCubeFriendUseCase deleteCubeFriendUseCase;
    private UpdateFriendsCubeSettingsUseCase updateSettingsUseCase;

    CubeSharingFriendsPresenter(@NonNull final CubeUseCase cubeUseCase,
                                @NonNull final CubeSettingsUseCase cubeSettingsUseCase,
                                @NonNull final CubeFriendsMembersUseCase friendsMembersUseCase,
                                @NonNull final DeleteCubeFriendUseCase deleteCubeFriendUseCase,
                                @NonNull final UpdateFriendsCubeSettingsUseCase updateSettingsUseCase) {
        this.cubeUseCase = cubeUseCase;
        this.cubeSettingsUseCase = cubeSettingsUseCase;
        this.friendsMembersUseCase = friendsMembersUseCase;
        this.deleteCubeFriendUseCase = deleteCubeFriendUseCase;
        this.updateSettingsUseCase = updateSettingsUseCase;
    }

    private void loadFriendsMembers() {
        // Every load follows the same pattern: dispose the previous run, stage the id, then
        // execute2 with a fresh subscriber.
        friendsMembersUseCase.dispose();
        friendsMembersUseCase.setCubeId(cubeId);
        friendsMembersUseCase.execute2(new GetFriendsMembersListSubscriber());
    }

    private void loadCubeSettings() {
        cubeSettingsUseCase.dispose();
        cubeSettingsUseCase.setCubeId(cubeId);
        cubeSettingsUseCase.execute2(new GetCubeSettingsSubscriber());
    }

    /**
     * Pushes one capability's friend-sharing flag from cubeSettings to the view, together with a
     * fixed resource id for that capability. Capabilities outside the four handled cases are
     * ignored. cubeSettings must already be set.
     */
    private void updateCapabilityView(@NonNull final Capability capability) {
        if (isAlive()) {
            final CubeSharingFriendsContract.View view = getView();
            switch (capability) {
                case SOUND:
                    view.setCapabilityState(Capability.SOUND, 2131231920, cubeSettings.isFriendsSharedSound());
                    break;
                case LASER:
                    view.setCapabilityState(Capability.LASER, 2131231918, cubeSettings.isFriendsSharedLaser());
                    break;
                case TREATS:
                    view.setCapabilityState(Capability.TREATS, 2131231921, cubeSettings.isFriendsSharedTreats());
                    break;
                case PTZ:
                    view.setCapabilityState(Capability.PTZ, 2131231919, cubeSettings.isFriendsSharedPanTilt());
                    break;
                default:
            }
        }
    }

    /**
     * The new settings are stored before capabilities are refreshed, because updateCapabilityView
     * reads cubeSettings rather than an argument. Only capabilities the cube reports are
     * refreshed, so cube must already be loaded.
     */
    private void renderCubeSettings(final CubeSettingsModel settingsModel) {
        if (isAlive()) {
            final CubeSharingFriendsContract.View view = getView();
            cubeSettings = settingsModel;
            for (Capability capability : cube.getCapabilities()) {
                updateCapabilityView(capability);
            }
            view.setSettingsEnabled(settingsModel.isFriendsShared());
            // The stored since and till hours and the day mask are converted to local time
            // parameters for display.
            view.showSharingTime(SharingTimeConverter.convertTimingToLocalParams(settingsModel.getFriendsSharedHoursSinceCalendar(), settingsModel.getFriendsSharedHoursTillCalendar(), settingsModel.getFriendsSharedDays()));
            // This range matches the [1, 4] bounds that setLimit enforces.
            view.onTreatLimitRangeChanged(1, 4);
            view.onTreatLimitChanged(settingsModel.getShareTreatsLimit());
        }
    }

    /**
     * The null check lets the helper run more than once without failing; the field is cleared
     * after disposal.
     */
    private void disposeCubeSettingsUseCase() {
        if (cubeSettingsUseCase != null) {
            cubeSettingsUseCase.dispose();
            cubeSettingsUseCase = null;
        }
    }

    private void disposeFriendsMembersUseCase() {
        if (friendsMembersUseCase != null) {
            friendsMembersUseCase.dispose();
            friendsMembersUseCase = null;
        }
    }

    private void disposeCubeUseCase() {
        if (cubeUseCase != null) {
            cubeUseCase.dispose();
            cubeUseCase = null;
        }
    }

    private void disposeDeleteCubeFriendUseCase() {
        if (deleteCubeFriendUseCase != null) {
            deleteCubeFriendUseCase.dispose();
            deleteCubeFriendUseCase = null;
        }
    }

    private void disposeUpdateSettingsUseCase() {
        if (updateSettingsUseCase != null) {
            updateSettingsUseCase.dispose();
            updateSettingsUseCase = null;
        }
    }

    /**
     * Copies cubeSettings with only the chosen capability's friend-sharing flag changed, then
     * sends the copy. For example, setCapability(LASER, true) sends the current settings with
     * friends-shared laser set to true. Unlike updateCapabilityView, an unhandled capability
     * throws here.
     */
    private void changeCapability(@NonNull final Capability capability, final boolean enabled) {
        CubeSettingsModel cubeSettingsModel;
        switch (capability) {
            case SOUND:
                cubeSettingsModel = cubeSettings.buildUpon().setFriendsSharedSound(enabled).build();
                break;
            case LASER:
                cubeSettingsModel = cubeSettings.buildUpon().setFriendsSharedLaser(enabled).build();
                break;
            case TREATS:
                cubeSettingsModel = cubeSettings.buildUpon().setFriendsSharedTreats(enabled).build();
                break;
            case PTZ:
                cubeSettingsModel = cubeSettings.buildUpon().setFriendsSharedPanTilt(enabled).build();
                break;
            default:
                throw new IllegalArgumentException("Unsupported Capability: " + capability);
        }
        updateSettings(cubeSettingsModel);
    }

    /**
     * The update is keyed by cube.getId() rather than cubeId, so the cube must be loaded.
     * cubeSettings itself is not changed here; the view shows the change only when
     * UpdateCubeSettingsSubscriber renders the returned settings.
     */
    private void updateSettings(final CubeSettingsModel settingsModel) {
        updateSettingsUseCase.dispose();
        updateSettingsUseCase.stageUpdate(cube.getId(), settingsModel);
        updateSettingsUseCase.execute2(new UpdateCubeSettingsSubscriber());
    }

    @Override
    public void loadFriends() {
        // Loading friends is refused until a cube has been loaded.
        if (cube == null) {
            throw new IllegalArgumentException("Before load members must to call #loadCubeSharingData()");
        }
        loadFriendsMembers();
    }

    @Override
    public void setCubeId(@IntRange(from = 1L) final long cubeId) {
        // Rejects 0 and negative ids; for example, setCubeId(0) throws and leaves the previous id
        // in place.
        if (cubeId < 1L) {
            throw new IllegalArgumentException("Cube id can't be less than 1");
        }
        this.cubeId = cubeId;
    }

    @Override
    public void setLimit(@IntRange(from = 1L, to = 4L) int limit) {
        // Accepts 1 through 4 inclusive: setLimit(4) passes, and setLimit(5) throws before any
        // settings are copied.
        if (limit < 1 || limit > 4) {
            throw new IllegalArgumentException("limit should be in range [1, 4]: " + limit);
        }
        CubeSettingsModel cubeSettingsModel = cubeSettings.buildUpon().setShareTreatsLimit(limit).build();
        updateSettings(cubeSettingsModel);
    }

    @Override
    public void destroy() {
        // Each use case is disposed before the base presenter's destroy runs.
        disposeUpdateSettingsUseCase();
        disposeCubeUseCase();
        disposeCubeSettingsUseCase();
        disposeFriendsMembersUseCase();
        disposeDeleteCubeFriendUseCase();
        super.destroy();
    }

    @Override
    public void setSharingTime(@NonNull final SharingTime time) {
        // The day mask and the from and till times replace all three stored sharing-time fields
        // together, so even a partial change must pass a complete SharingTime.
        final CubeSettingsModel cubeSettingsModel = cubeSettings.buildUpon()
                .setFriendsSharedDays(time.getDaysMask())
                .setFriendsSharedHoursSince(time.getCalendarFrom().getTime())
                .setFriendsSharedHoursTill(time.getCalendarTill().getTime())
                .build();
        updateSettings(cubeSettingsModel);
    }

    @Override
    public boolean isCubeLoaded() {
        return cube != null;
    }

    @Override
    public void loadCube() {
        // Starts the load chain: a successful cube load triggers both the settings load and the
        // friend-list load.
        cubeUseCase.dispose();
        cubeUseCase.setCubeId(cubeId);
        cubeUseCase.execute2(new GetCubeSubscriber());
    }

    @Override
    public void setCapability(@NonNull Capability capability, boolean enabled) {
        changeCapability(capability, enabled);
    }

    @Override
    public void deleteFriend(@IntRange(from = 1L) int friendId) {
        // Ids of 0 or below throw. The cube must be loaded because the request uses cube.getId().
        if (friendId <= 0) {
            throw new IllegalArgumentException("Friend id can't be less or equal to 0: " + friendId);
        }
        deleteCubeFriendUseCase.setParams(cube.getId(), friendId);
        // This uses execute with a completable subscriber, unlike the execute2 calls used for
        // loads and updates. The friend id travels in the subscriber so the view can remove that
        // member on completion.
        deleteCubeFriendUseCase.execute(new DeleteFriendMemberSubscriber(friendId));
    }

    @Override
    public void setSharingEnabled(final boolean isShared) {
        final CubeSettingsModel cubeSettingsModel = cubeSettings.buildUpon()
                .setFriendsShared(isShared)
                .build();
        updateSettings(cubeSettingsModel);
    }

    /**
     * Failures are always logged, but the view is touched only while isAlive() is true.
     */
    private class GetFriendsMembersListSubscriber implements SingleUseCase2.Subscriber<List<SharingMemberModel>> {
        @Override
        public void onSuccess(List<SharingMemberModel> members) {
            if (isAlive()) {
                getView().showMembers(members);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(CubeSharingFriendsPresenter.class.getSimpleName(), e, "Fail to get friends list");
            if (isAlive()) {
                getView().showErrorMessage(e.getMessage());
            }
        }
    }

    private class GetCubeSettingsSubscriber implements SingleUseCase2.Subscriber<CubeSettingsModel> {
        @Override
        public void onSuccess(CubeSettingsModel settings) {
            // renderCubeSettings does its own isAlive check.
            renderCubeSettings(settings);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(CubeSharingFriendsPresenter.class.getSimpleName(), e, "Fail to get cube settings");
            if (isAlive()) {
                getView().showErrorMessage(e.getMessage());
            }
        }
    }

    private class GetCubeSubscriber implements SingleUseCase2.Subscriber<CubeModel> {
        @Override
        public void onSuccess(final CubeModel cube) {
            if (isAlive()) {
                // The cube is stored only while alive. Otherwise the result is dropped and no
                // further loads start.
                CubeSharingFriendsPresenter.this.cube = cube;
                // The settings load is started before the friend list, but each one completes on
                // its own through its own subscriber.
                loadCubeSettings();
                loadFriendsMembers();
            }
        }

        @Override
        public void onError(@NonNull final Throwable e) {
            PlottLogger.errorWithThrowable(CubeSharingFriendsPresenter.class.getSimpleName(), e, "Fail to get cube info");
            if (isAlive()) {
                getView().showErrorMessage(e.getMessage());
            }
        }
    }

    private class UpdateCubeSettingsSubscriber implements SingleUseCase2.Subscriber<CubeSettingsModel> {
        @Override
        public void onSuccess(CubeSettingsModel value) {
            PlottLogger.info(CubeSharingFriendsPresenter.class.getSimpleName(), "Cube settings updated: " + value.toString());
            // The returned settings replace cubeSettings, so the next change builds on what the
            // update returned.
            renderCubeSettings(value);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(CubeSharingFriendsPresenter.class.getSimpleName(), e, "Fail to update cube settings");
            if (isAlive()) {
                getView().showErrorMessage(e.getMessage());
            }
        }
    }

    private class DeleteFriendMemberSubscriber implements CompletableUseCase2.Subscriber {
        /**
         * Captured from deleteFriend so onComplete can report which member was removed.
         */
        private final int friendId;

        @Override
        public void onComplete() {
            PlottLogger.info(CubeSharingFriendsPresenter.class.getSimpleName(), "Removed friend, id=" + friendId);
            getView().onMemberRemoved(friendId);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(CubeSharingFriendsPresenter.class.getSimpleName(), e, "Fail to remove friend");
            if (isAlive()) {
                getView().showErrorMessage(e.getMessage());
            }
        }

        private DeleteFriendMemberSubscriber(int friendId) {
            this.friendId = friendId;
        }
    }
}
