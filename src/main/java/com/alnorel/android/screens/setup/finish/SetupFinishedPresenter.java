/*
 * Runs the setup-finished screen as a chain of three asynchronous steps: load the cube whose id
 * comes from SetupInfo, check and store a firmware update for it, then watch its PETC queue status
 * until the cube reports BUSY or ONLINE. initialize must be called before onStart, which reads
 * setupInfo. While a loaded cube is held in its field, onStart skips the load and restarts at the
 * firmware check. Reaching BUSY or ONLINE sends an analytics event, tears down the status
 * subscription through onStop and shows the finished state, and errors go through the ErrorHandler
 * before being shown on the view.
 */
package com.alnorel.android.screens.setup.finish;

import android.content.Context;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.logger.Logger;

import rx.Subscriber;

class SetupFinishedPresenter extends BasePresenter<SetupFinishedContract.View> implements SetupFinishedContract.Presenter {

    private final Context context;
    private final AnalyticsManager analyticsManager;
    private final CubeUseCase cubeUseCase;
    private final PetcQueueInfoUseCase petcQueueInfoUseCase;
    private final CheckAndStoreFirmwareUpdateUseCase checkFirmwareUpdateUseCase;
    private final ErrorHandler errorHandler;

    /**
     * Set by initialize and read by onStart and by LoadCubeStatusSubscriber.onNext for the
     * analytics label and params.
     */
    private SetupInfo setupInfo;
    /**
     * Assigned in LoadCubeSubscriber.onNext; while it is non-null, onStart skips the load and goes
     * straight to the firmware check.
     */
    private Cube cube;
    /**
     * Last status mapped from the queue info, set back to null when the status stream reports an
     * error.
     */
    private CubeStatusType cubeStatus;

    SetupFinishedPresenter(
            Context context,
            AnalyticsManager analyticsManager,
            CubeUseCase cubeUseCase,
            PetcQueueInfoUseCase petcQueueInfoUseCase,
            CheckAndStoreFirmwareUpdateUseCase checkFirmwareUpdateUseCase,
            ErrorHandler errorHandler) {
        // Each dependency is checked up front, so a missing one fails at construction with
        // IllegalArgumentException rather than later inside a callback.
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        if (analyticsManager == null) {
            throw new IllegalArgumentException("analyticsManager can't be null");
        }
        if (cubeUseCase == null) {
            throw new IllegalArgumentException("cubeUseCase can't be null");
        }
        if (petcQueueInfoUseCase == null) {
            throw new IllegalArgumentException("petcQueueInfoUseCase can't be null");
        }
        if (checkFirmwareUpdateUseCase == null) {
            throw new IllegalArgumentException("checkFirmwareUpdateUseCase shouldn't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("errorHandler can't be null");
        }

        this.context = context;
        this.analyticsManager = analyticsManager;
        this.cubeUseCase = cubeUseCase;
        this.petcQueueInfoUseCase = petcQueueInfoUseCase;
        this.checkFirmwareUpdateUseCase = checkFirmwareUpdateUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void destroy() {
        // Stops all three use cases this presenter drives before the base class runs its own
        // teardown.
        petcQueueInfoUseCase.release();
        petcQueueInfoUseCase.dispose();
        cubeUseCase.unsubscribe();
        checkFirmwareUpdateUseCase.unsubscribe();

        super.destroy();
    }

    @Override
    public final void onCreate() {
        analyticsManager.trackScreen(context.getString(R.string.ga_screen_alnorel_registered));
    }

    @Override
    public final void initialize(SetupInfo setupInfo) {
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }
        this.setupInfo = setupInfo;
    }

    @Override
    public final void onStart() {
        // A null cube means no load has been kept yet, either on a first start or because an
        // earlier result arrived while the view was detached; the previous load subscription is
        // dropped before a new one starts.
        if (cube == null) {
            // Loading cube
            cubeUseCase.unsubscribe();
            long cubeId = setupInfo.getCubeId();
            CubeUseCase.validateCubeId(cubeId);
            cubeUseCase.cubeId = cubeId;
            cubeUseCase.execute(new LoadCubeSubscriber());
        } else {
            checkFirmwareUpdate();
        }
        // Status updates are resumed on both branches, but a new status execute only happens once
        // the firmware check reports back.
        petcQueueInfoUseCase.resume();
    }

    @Override
    public final void onStop() {
        // Also called from LoadCubeStatusSubscriber.onNext once the cube is BUSY or ONLINE, to
        // halt status watching.
        petcQueueInfoUseCase.pause();
        petcQueueInfoUseCase.clear();
        petcQueueInfoUseCase.dispose();
    }

    private void checkFirmwareUpdate() {
        // A prior check is unsubscribed first so repeated starts do not stack firmware checks.
        // cube must be non-null here, which both callers ensure.
        checkFirmwareUpdateUseCase.unsubscribe();
        checkFirmwareUpdateUseCase.setCubeId(cube.id);
        checkFirmwareUpdateUseCase.execute(new CheckFirmwareSubscriber());
    }

    private class LoadCubeSubscriber extends Subscriber<Cube> {
        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.SETUP, "SetupFinishedPresenter", "LoadCubeSubscriber#onError()", e);
            // The error is logged before the attachment check, so it is recorded even when nothing
            // can be shown.
            if (!isViewAttached()) {
                return;
            }
            e = errorHandler.handleError(e);
            getView().showError(e.getMessage());
        }

        @Override
        public void onNext(Cube cube) {
            // A result that arrives while the view is detached is dropped without storing it, so
            // the next onStart loads the cube again.
            if (!isViewAttached()) {
                return;
            }
            SetupFinishedPresenter.this.cube = cube;
            if (SetupFinishedPresenter.this.cube != null) {
                checkFirmwareUpdate();
            } else {
                // A null cube is reported as a generic error, and the chain stops before the
                // firmware check.
                SetupFinishedContract.View view = getView();
                view.showError(view.getContext().getString(R.string.something_wrong_error_unknown));
            }
        }
    }

    private class CheckFirmwareSubscriber extends Subscriber<Boolean> {
        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            if (!isViewAttached()) {
                return;
            }
            e = errorHandler.handleError(e);
            Logger.error(LogScopes.SETUP, "SetupFinishedPresenter", "CheckFirmwareSubscriber#onError()", e);

            // A failed firmware check is logged but not shown; the chain still moves on to status
            // watching, with refresh set to false.
            petcQueueInfoUseCase.dispose();
            petcQueueInfoUseCase.addCubeId(cube.id);
            petcQueueInfoUseCase.execute(new LoadCubeStatusSubscriber(false));
        }

        @Override
        public void onNext(Boolean refresh) {
            if (!isViewAttached()) {
                return;
            }
            // Any earlier status execution is disposed before the cube id is registered and a new
            // one is started.
            petcQueueInfoUseCase.dispose();
            petcQueueInfoUseCase.addCubeId(cube.id);
            petcQueueInfoUseCase.execute(new LoadCubeStatusSubscriber(refresh));
        }
    }

    private class LoadCubeStatusSubscriber implements PetcQueueInfoUseCase.Subscriber<QueueInfoWrapper> {
        private final boolean refresh;

        LoadCubeStatusSubscriber(Boolean refresh) {
            // A null Boolean becomes false, for example when the firmware check emits null.
            this.refresh = refresh != null ? refresh : false;
        }

        @Override
        public void onComplete() {}

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.SETUP, "SetupFinishedPresenter", "LoadCubeStatusSubscriber#onError()", e);
            if (!isViewAttached()) {
                return;
            }
            e = errorHandler.handleError(e);

            cubeStatus = null;
            getView().showError(e.getMessage());
        }

        @Override
        public void onNext(QueueInfoWrapper queueItem) {
            final PetcStatus status = queueItem.getStatus();
            Logger.info(LogScopes.SETUP, "SetupFinishedPresenter", "New cube status for " + queueItem.getCubeId() + " is {" + status.name() + ": " + status.getDescription() + "}");
            // The status is recorded even when the view is detached. Only an attached view with
            // BUSY or ONLINE ends the flow, and any other status waits for the next update.
            cubeStatus = CubeStatusType.from(queueItem);
            if (isViewAttached() && (CubeStatusType.BUSY.equals(cubeStatus) || CubeStatusType.ONLINE.equals(cubeStatus))) {
                // The setup event carries the label from SetupInfo plus platform and arch taken
                // from its device type and architecture type.
                AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                        .setActionRes(R.string.ga_actions_setup_alnorel_online);
                builder.label = setupInfo.getLabel();
                builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                        .putParam("arch", setupInfo.getArchType().getLabel())
                        .send();
                // onStop pauses, clears and disposes the status use case before the view switches
                // to the finished state.
                onStop();
                getView().showFinishedState();
            }
        }
    }
}
