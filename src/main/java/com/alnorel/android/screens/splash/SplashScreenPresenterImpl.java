/*
 * Drives the splash screen: it syncs data on every onStart, checks login when asked, and after a
 * successful sync picks a navigation target from the launch intent and hands it to the attached
 * view. Four use cases do the work. Each run ends in a private subscriber that calls back only
 * while a view is attached. setIntent should be called before the sync finishes, because the sync
 * subscriber reads the intent when it sets up the endpoint use case. detachView calls unsubscribe
 * on all four use cases and clears the view, so late results are ignored.
 */
package com.alnorel.android.screens.splash;

import android.content.Intent;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.petc.SuperController;
import com.alnorel.android.screens.NavigationData;
import com.alnorel.android.screens.splash.usecase.CheckUserTokenUseCase;
import com.alnorel.android.screens.splash.usecase.ChooseNavigationEndpointUseCase;
import com.alnorel.android.screens.splash.usecase.SendStatisticUseCase;
import com.alnorel.android.screens.splash.usecase.SyncDataUseCase;
import com.alnorel.logger.Logger;

import rx.Subscriber;

public class SplashScreenPresenterImpl implements SplashScreenContract.Presenter {

    /**
     * Set by attachView and cleared by detachView. Every subscriber checks it for null because
     * results can arrive after detach.
     */
    private SplashScreenContract.View view;

    private SuperController superController;
    private final CheckUserTokenUseCase checkUserTokenUseCase;
    private final SendStatisticUseCase sendStatisticUseCase;
    private final SyncDataUseCase syncDataUseCase;
    private final ChooseNavigationEndpointUseCase chooseNavigationEndpointUseCase;

    /**
     * Launch intent that SyncDataSubscriber hands to the endpoint use case. If it stays null, that
     * use case emits its default main-screen target.
     */
    private Intent intent;

    SplashScreenPresenterImpl(final SuperController superController,
                              final CheckUserTokenUseCase checkUserTokenUseCase,
                              final SendStatisticUseCase sendStatisticUseCase,
                              final SyncDataUseCase syncDataUseCase,
                              final ChooseNavigationEndpointUseCase chooseNavigationEndpointUseCase) {
        // All five dependencies are checked here, so a missing binding fails at construction
        // rather than at the first use case call.
        if (superController == null) {
            throw new IllegalArgumentException("SuperController can't be null");
        }
        if (checkUserTokenUseCase == null) {
            throw new IllegalArgumentException("checkUserTokenUseCase can't be null");
        }
        if (sendStatisticUseCase == null) {
            throw new IllegalArgumentException("sendStatisticUseCase can't be null");
        }
        if (syncDataUseCase == null) {
            throw new IllegalArgumentException("syncDataUseCase can't be null");
        }
        if (chooseNavigationEndpointUseCase == null) {
            throw new IllegalArgumentException("chooseNavigationEndpointUseCase shouldn't be null");
        }

        this.superController = superController;
        this.checkUserTokenUseCase = checkUserTokenUseCase;
        this.sendStatisticUseCase = sendStatisticUseCase;
        this.syncDataUseCase = syncDataUseCase;
        this.chooseNavigationEndpointUseCase = chooseNavigationEndpointUseCase;
    }

    @Override
    public final void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Null is rejected because null is how the subscribers tell that the view has been detached.
     */
    @Override
    public final void attachView(SplashScreenContract.View view) {
        if (view == null) {
            throw new IllegalArgumentException("View can't be null");
        }
        this.view = view;
    }

    @Override
    public final void checkUserLogin() {
        // Every execute in this class is preceded by unsubscribe on the same use case, so a
        // repeated call replaces the earlier subscriber instead of adding a second one.
        checkUserTokenUseCase.unsubscribe();
        checkUserTokenUseCase.execute(new LoginCheckSubscriber());
    }

    @Override
    public final void onStart() {
        // A successful sync is what leads to navigation, through SyncDataSubscriber and then the
        // endpoint use case.
        syncData();
    }

    private void syncData() {
        syncDataUseCase.unsubscribe();
        syncDataUseCase.execute(new SyncDataSubscriber());
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void openNextScreen() {
        // There is no null check, so this must be called between attachView and detachView or it
        // throws NullPointerException.
        view.openNextScreen();
    }

    /**
     * Unsubscribes the statistics use case too, even though it is only started after a positive
     * login check.
     */
    @Override
    public final void detachView() {
        checkUserTokenUseCase.unsubscribe();
        sendStatisticUseCase.unsubscribe();
        syncDataUseCase.unsubscribe();
        chooseNavigationEndpointUseCase.unsubscribe();
        view = null;
    }

    /**
     * Receives the Boolean from CheckUserTokenUseCase. On failure the view gets both a generic
     * request failure and the error message.
     */
    private class LoginCheckSubscriber extends Subscriber<Boolean> {
        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.SPLASH, "SplashScreenPresenterImpl", "Fail to check login state", e);
            if (view != null) {
                view.onRequestFailed();
                view.onLoginCheckFailed(e.getMessage());
            }
        }

        @Override
        public void onNext(Boolean isLoggedIn) {
            if (view != null) {
                // When logged in, this starts the statistics upload, syncs again (a successful
                // sync re-runs endpoint selection) and notifies the application. When not logged
                // in, only the view is told.
                if (isLoggedIn) {
                    sendStatisticUseCase.unsubscribe();
                    sendStatisticUseCase.execute(new StatisticSubscriber());
                    syncData();
                    AlnorelApplication.getInstance().onUserLoggedIn();
                } else {
                    view.onUserNotLoggedIn();
                }
            }
        }
    }

    /**
     * Statistics failures are only logged. The splash flow neither waits for this upload nor
     * reacts to it.
     */
    private class StatisticSubscriber extends Subscriber<Void> {
        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            Logger.w(LogScopes.SPLASH, "SplashScreenPresenterImpl", "Fail to send statistics", e);
        }

        @Override
        public void onNext(Void aVoid) {}
    }

    private class SyncDataSubscriber extends Subscriber<Void> {
        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            Logger.w(LogScopes.SPLASH, "SplashScreenPresenterImpl", "Fail to sync data", e);
            // A failed sync ends the flow, because endpoint selection only runs from onNext.
            if (view != null) {
                view.onRequestFailed();
                view.onSyncDataFailed();
            }
        }

        /**
         * The endpoint use case clears its intent and key when it builds its observable, so both
         * are set again right before every execute.
         */
        @Override
        public void onNext(Void aVoid) {
            if (view != null) {
                chooseNavigationEndpointUseCase.unsubscribe();
                chooseNavigationEndpointUseCase.intent = intent;
                // Extra under which an earlier intent may travel inside the launch intent. The
                // endpoint use case prefers it over the intent's URI.
                chooseNavigationEndpointUseCase.endpointIntentExtraKey = "endpoint_key";
                chooseNavigationEndpointUseCase.execute(new ChooseNavigationEndpointSubscriber());
            }
        }
    }

    private class ChooseNavigationEndpointSubscriber extends Subscriber<NavigationData> {
        @Override
        public void onCompleted() {}

        /**
         * The endpoint use case turns most problems into its default target, so this path covers
         * only the failures it does not absorb.
         */
        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.SPLASH, "SplashScreenPresenterImpl", "Fail to choose navigation endpoint", e);
            if (view != null) {
                view.onNavigationEndpointFailed();
            }
        }

        @Override
        public void onNext(NavigationData navigationData) {
            if (view != null) {
                view.navigateTo(navigationData);
            }
        }
    }
}
