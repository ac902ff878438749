/*
 * Drives the treat reordering screen for one cube. start() reads a stored flag through the get use
 * case, and the inner subscriber uses that flag to choose a path. One path sends the user straight
 * to login. The other records the first launch, marks on-boarding as seen and lets the view build
 * its widgets. The cube id stays 0 until setCubeId runs, and the reorder path and all three
 * subscribers read it. Each use case is unsubscribed before it is executed again and once more in
 * destroy(), so a repeated start or a teardown leaves no earlier subscription running.
 */
package com.alnorel.android.screens.drs;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.logger.Logger;

import rx.Subscriber;

class TreatReorderingPresenter extends BasePresenter<TreatReorderingContract.View>
        implements TreatReorderingContract.Presenter {

    private final SetTreatReorderingOnBoardingSeenUseCase setOnBoardingSeenUseCase;
    private final GetTreatReorderingOnBoardingSeenUseCase getOnBoardingSeenUseCase;
    private final SetTreatReorderingWasLaunchedUseCase setWasLaunchedUseCase;
    private final AccountManager accountManager;
    /**
     * Read by onReorderClicked and by every subscriber's log scope; only values of 1 or more are
     * ever stored here.
     */
    private long cubeId;

    TreatReorderingPresenter(SetTreatReorderingOnBoardingSeenUseCase setTreatReorderingOnBoardingSeenUseCase,
                             GetTreatReorderingOnBoardingSeenUseCase getTreatReorderingOnBoardingSeenUseCase,
                             SetTreatReorderingWasLaunchedUseCase setTreatReorderingWasLaunchedUseCase,
                             AccountManager accountManager) {
        super();
        // Each dependency is checked up front, so a missing one fails at construction rather than
        // on the first start() or click.
        if (setTreatReorderingOnBoardingSeenUseCase == null) {
            throw new IllegalArgumentException("setTreatReorderingOnBoardingSeenUseCase shouldn't be null");
        }
        if (getTreatReorderingOnBoardingSeenUseCase == null) {
            throw new IllegalArgumentException("getTreatReorderingOnBoardingSeenUseCase shouldn't be null");
        }
        if (setTreatReorderingWasLaunchedUseCase == null) {
            throw new IllegalArgumentException("setTreatReorderingWasLaunchedUseCase shouldn't be null");
        }
        if (accountManager == null) {
            throw new IllegalArgumentException("accountManager shouldn't be null");
        }
        this.setOnBoardingSeenUseCase = setTreatReorderingOnBoardingSeenUseCase;
        this.getOnBoardingSeenUseCase = getTreatReorderingOnBoardingSeenUseCase;
        this.setWasLaunchedUseCase = setTreatReorderingWasLaunchedUseCase;
        this.accountManager = accountManager;
    }

    @Override
    public final void start() {
        // Cancels any read still pending from an earlier start(), so two subscribers can't both
        // open login or both build the views.
        getOnBoardingSeenUseCase.unsubscribe();
        getOnBoardingSeenUseCase.execute(new GetTreatReorderingWasLaunchedSubscriber());
    }

    @Override
    public final void destroy() {
        // All three use cases are cancelled before the base teardown, so no late callback from a
        // read or a write runs after destroy().
        getOnBoardingSeenUseCase.unsubscribe();
        setOnBoardingSeenUseCase.unsubscribe();
        setWasLaunchedUseCase.unsubscribe();
        super.destroy();
    }

    @Override
    public final void setCubeId(long cubeId) {
        // Rejects 0 and negatives: setCubeId(0) throws and leaves the previous id in place.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        this.cubeId = cubeId;
    }

    @Override
    public final void onReorderClicked() {
        // Does nothing when no view is attached; the token is read from the account manager at
        // click time, not cached.
        if (isViewAttached()) {
            getView().openDrsLogin(cubeId, accountManager.getToken());
        }
    }

    /**
     * Receives the stored flag that start() reads through the on-boarding-seen getter, and picks
     * between going straight to login and the first-visit path.
     */
    private class GetTreatReorderingWasLaunchedSubscriber extends Subscriber<Boolean> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            // A failed read is handled like a true flag: after logging, the user goes straight to
            // login if a view is attached.
            Logger.d(LogScopes.TREAT_REORDERING.forCube(cubeId),
                    "TreatReorderingPresenter",
                    "Fail to get treat reordering launched flag",
                    throwable);
            if (isViewAttached()) {
                onReorderClicked();
            }
        }

        @Override
        public void onNext(Boolean wasLaunched) {
            if (isViewAttached()) {
                // true means the flag was already set, so the intro is skipped and login opens;
                // false is the first visit, so both flags are written and the views are built.
                if (wasLaunched) {
                    onReorderClicked();
                } else {
                    // Any earlier write is cancelled, then the launched-flag writer gets the cube
                    // id checked and assigned directly before it runs.
                    setWasLaunchedUseCase.unsubscribe();
                    SetTreatReorderingWasLaunchedUseCase.checkCubeId(cubeId);
                    setWasLaunchedUseCase.cubeId = cubeId;
                    setWasLaunchedUseCase.execute(new SetTreatReorderingWasLaunchedSubscriber());
                    // Both writes run without waiting for each other or for initViews; a failure
                    // in either is only logged by its subscriber.
                    setOnBoardingSeenUseCase.unsubscribe();
                    setOnBoardingSeenUseCase.execute(new SetTreatReorderingOnBoardingSeenSubscriber());
                    getView().initViews();
                }
            }
        }
    }

    /**
     * Only logs failures; a successful write needs no response from the screen.
     */
    private class SetTreatReorderingWasLaunchedSubscriber extends Subscriber<Void> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            Logger.d(LogScopes.TREAT_REORDERING.forCube(cubeId),
                    "TreatReorderingPresenter",
                    "Fail to set treat reordering launched flag",
                    throwable);
        }

        @Override
        public void onNext(Void aVoid) {
        }
    }

    private class SetTreatReorderingOnBoardingSeenSubscriber extends Subscriber<Void> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            Logger.d(LogScopes.TREAT_REORDERING.forCube(cubeId),
                    "TreatReorderingPresenter",
                    "Fail to set treat reordering on-boarding flag",
                    throwable);
        }

        @Override
        public void onNext(Void aVoid) {
        }
    }
}
