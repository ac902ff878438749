/*
 * Drives the screen shown once a camera setup finishes. It loads the cube named by the
 * SetupFinishedModel and polls that cube's queue status until it reports online or busy. It then
 * tells the view it is ready and lets the done button open the cube. setSetupFinishedModel2 must
 * run before loadCube, which either fetches the cube via CubeUseCase, reuses one already loaded,
 * or shows a message when no id is known. The two inner subscribers write results into the shared
 * cube and cubeStatus fields and touch the view only while isAlive() holds.
 */
package com.alnorel.android.setup.screens.finish;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;
import com.symetec.PlottLogger;
import io.reactivex.schedulers.Schedulers;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper;
import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.onboarding.domain.OnboardingDeviceType;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;
import com.alnorel.android.screens.rx.SingleUseCase2;
import com.alnorel.android.screens.rx.UseCase2;

class SetupFinishedPresenter extends BasePresenter<SetupFinishedContract.View> implements SetupFinishedContract.Presenter {

    private static final String LOG_TAG = "SetupFinishedPresenter";

    private final Context context;
    private final CubeUseCase cubeUseCase;
    private final PetcQueueInfoUseCase queueInfoUseCase;
    private final ErrorHandler errorHandler;
    private final OnboardingTrackerInteractor trackerInteractor;

    /**
     * Set by setSetupFinishedModel2. loadCube dereferences it whenever no cube is loaded, and
     * onDoneClick does whenever one is, so calling either first can throw a NullPointerException.
     */
    private SetupFinishedModel setupFinishedModel;
    /**
     * Null until LoadCubeSubscriber receives a non-null cube. Once set, later loadCube calls reuse
     * it instead of fetching again.
     */
    private Cube cube;
    /**
     * Latest status from polling; reset to null when polling reports an error.
     */
    private CubeStatusType cubeStatus;
    private Disposable trackerSubscription;

    SetupFinishedPresenter(
            @NonNull Context context,
            @NonNull CubeUseCase cubeUseCase,
            @NonNull PetcQueueInfoUseCase queueInfoUseCase,
            @NonNull OnboardingTrackerInteractor trackerInteractor,
            @NonNull ErrorHandler errorHandler) {
        this.context = context;
        this.cubeUseCase = cubeUseCase;
        this.queueInfoUseCase = queueInfoUseCase;
        this.errorHandler = errorHandler;
        this.trackerInteractor = trackerInteractor;
    }

    private void subscribeCubeStatus() {
        queueInfoUseCase.dispose();
        // Needs cube to be set; both callers reach this only after a non-null cube is stored.
        queueInfoUseCase.addCubeId(cube.getId());
        queueInfoUseCase.execute(new LoadCubeStatusSubscriber());
    }

    private boolean isOnlineOrBusy() {
        // The constants are on the left, so a null cubeStatus (before the first update or after an
        // error) yields false instead of throwing.
        return CubeStatusType.BUSY.equals(cubeStatus) || CubeStatusType.ONLINE.equals(cubeStatus);
    }

    /**
     * Declares throws Exception to fit RxJava's callback signatures. The success callback receives
     * no value, so it only logs completion.
     */
    private static void logTrackerInitialized() throws Exception {
        PlottLogger.debug(LOG_TAG, "Onboarding Tracker was successfully initialized after a camera setup");
    }

    private static void logTrackerInitError(Throwable throwable) throws Exception {
        PlottLogger.errorWithThrowable(LOG_TAG, throwable,
                "An error occurred during the initialization of the Onboarding Tracker");
    }

    @Override
    public void initOnboardingTracker() {
        // The work is subscribed on the io scheduler and both callbacks only log, so the view is
        // never touched here. Each call overwrites trackerSubscription, which destroy disposes.
        trackerSubscription = trackerInteractor
                .setOnboardingTrackerInitializedRx(OnboardingDeviceType.CAMERA)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        SetupFinishedPresenter::logTrackerInitialized,
                        SetupFinishedPresenter::logTrackerInitError
                );
    }

    @Override
    public void setSetupFinishedModel2(@NonNull SetupFinishedModel setupFinishedModel) {
        // Logging runs before the null check, so a null argument is logged before the exception is
        // thrown.
        PlottLogger.debug(LOG_TAG, "setSetupFinishedModel(" + setupFinishedModel + ")");
        // Checked despite @NonNull, since the annotation is not enforced at runtime.
        if (setupFinishedModel == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        this.setupFinishedModel = setupFinishedModel;
    }

    @Override
    public void stopPolling() {
        // Pauses, clears and disposes the queue-info use case in that order. It is called
        // externally and by the status subscriber once the cube reports ready.
        queueInfoUseCase.pause();
        queueInfoUseCase.clear();
        queueInfoUseCase.dispose();
    }

    @Override
    public void destroy() {
        // Teardown releases and disposes the queue-info use case, then disposes the cube use case
        // and any tracker subscription, before the base class runs.
        queueInfoUseCase.release();
        queueInfoUseCase.dispose();
        cubeUseCase.dispose();
        // Null when initOnboardingTracker was never called.
        if (trackerSubscription != null) {
            trackerSubscription.dispose();
        }
        super.destroy();
    }

    @Override
    public void onDoneClick() {
        // Navigation needs a loaded cube and a flow other than change-Wi-Fi; a loaded cube in the
        // change-Wi-Fi flow falls to the general error. The cube check comes first, so
        // setupFinishedModel is not read when no cube is loaded.
        if (cube != null && !setupFinishedModel.isChangeWifiFlow()) {
            getView().navigateToCube(cube.getId());
        } else {
            PlottLogger.error(LOG_TAG, "" + "onDoneClick - Something went wrong. mCube - " + cube);
            getView().showGeneralError();
        }
    }

    @Override
    public void loadCube() {
        // Three cases. With no cube yet and an id above zero, the cube is fetched. With a cube
        // already loaded, status polling restarts. Otherwise, for example with id 0, the view
        // shows a message from a string resource.
        if (cube == null && setupFinishedModel.getCubeId() > 0) {
            cubeUseCase.dispose();
            cubeUseCase.setCubeId(setupFinishedModel.getCubeId());
            cubeUseCase.execute2(new LoadCubeSubscriber());
        } else if (cube != null) {
            subscribeCubeStatus();
            getView().hideProgress();
        } else {
            getView().showMessage(context.getString(2131953257));
        }
        // Runs in every branch, including the message branch where no status subscription was
        // started.
        queueInfoUseCase.resume();
    }

    private class LoadCubeSubscriber implements SingleUseCase2.Subscriber<Cube> {

        @Override
        public void onSuccess(Cube cube) {
            // A result arriving when isAlive() is false is dropped, and the cube is not stored
            // either.
            if (isAlive()) {
                SetupFinishedPresenter.this.cube = cube;
                if (SetupFinishedPresenter.this.cube != null) {
                    subscribeCubeStatus();
                    getView().hideProgress();
                } else {
                    // A successful call that returns a null cube is shown to the user as an error
                    // from a string resource.
                    getView().showError(getView().getContext().getString(2131953483));
                    getView().hideProgress();
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            // Logged even when the view is gone; only the display is skipped.
            PlottLogger.errorWithThrowable(LOG_TAG, throwable, "LoadCubeSubscriber#onError()");
            if (isAlive()) {
                // The handler may replace the throwable, and the message of the returned one is
                // what the user sees.
                throwable = errorHandler.handleError(throwable);
                getView().showError(throwable.getMessage());
                getView().hideProgress();
            }
        }
    }

    private class LoadCubeStatusSubscriber implements UseCase2.Subscriber<QueueInfoWrapper> {


        @Override
        public void onNext(QueueInfoWrapper queueInfoWrapper) {
            PetcStatus petcStatus = queueInfoWrapper.getStatus();
            PlottLogger.debug(LOG_TAG, "New cube status for " + queueInfoWrapper.getCubeId()
                    + " is {" + petcStatus.name() + ": " + petcStatus.getDescription() + "}");
            // Stored before the isAlive check, so the status stays current even when no view is
            // attached.
            cubeStatus = CubeStatusType.from(queueInfoWrapper);
            // For example, a status mapped to ONLINE stops polling and marks the view ready, while
            // any other non-BUSY status leaves polling running.
            if (isAlive() && isOnlineOrBusy()) {
                stopPolling();
                getView().setReadyState(true);
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "LoadCubeStatusSubscriber#onError()");
            if (isAlive()) {
                e = errorHandler.handleError(e);
                // Clearing the status makes isOnlineOrBusy false until a new status arrives.
                cubeStatus = null;
                getView().showError(e.getMessage());
            }
        }
    }
}
