/*
 * Drives the splash screen through a chain of asynchronous use cases, each reporting to its own
 * inner subscriber, which starts the next step. retryLoading() checks the user token: a logged-in
 * user goes on to the terms check, otherwise the login screen opens. Accepted terms trigger
 * statistics and a data sync, after which a navigation target is chosen from the stored intent;
 * unaccepted terms show a dialog. setView() must come before onStart(), and destroy() unsubscribes
 * every use case and drops the view.
 */
package com.alnorel.android.screens.splash.di;

import android.content.Intent;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.NavigationData;
import com.alnorel.android.screens.login.terms.CheckTermsAcceptedUseCase;
import com.alnorel.android.screens.login.terms.SetTermsAcceptedUseCase;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.screens.splash.SplashScreenContract;
import com.alnorel.logger.Logger;

import rx.CompletableSubscriber;
import rx.Subscriber;
import rx.Subscription;

class SplashScreenPresenter implements SplashScreenContract.Presenter {
    private final AppLogOutUseCase appLogOutUseCase;
    private final CheckTermsAcceptedUseCase checkTermsAcceptedUseCase;
    private final CheckUserTokenUseCase checkUserTokenUseCase;
    private final ChooseNavigationEndpointUseCase chooseNavigationEndpointUseCase;
    /**
     * Set by handleIntent() and read only when the sync completes, where it is handed to the
     * navigation use case. It stays null if handleIntent() was never called.
     */
    private Intent intent;
    private final SendStatisticUseCase sendStatisticUseCase;
    private final SetTermsAcceptedUseCase setTermsAcceptedUseCase;
    private final SyncDataUseCase syncDataUseCase;
    /**
     * Null until setView() and again after destroy(). The onNext callbacks test it, so results
     * arriving after destroy() do not reach a detached screen.
     */
    private SplashScreenContract.View view;

    private class LoginCheckSubscriber extends Subscriber<Boolean> {
        private LoginCheckSubscriber() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            Logger.error(LogScopes.SPLASH, "SplashScreenPresenter", "Fail to check login state", throwable);
            SplashScreenPresenter.this.view.hideLoading();
            if (SplashScreenPresenter.this.view != null) {
                SplashScreenPresenter.this.view.showRetrySnackbar();
            }
        }

        @Override
        public void onNext(Boolean isUserLoggedIn) {
            if (SplashScreenPresenter.this.view != null) {
                if (isUserLoggedIn.booleanValue()) {
                    // Every use case here is unsubscribed right before it is started again, so a
                    // repeated trigger replaces the previous run instead of adding a second
                    // subscriber.
                    SplashScreenPresenter.this.checkTermsAcceptedUseCase.unsubscribe();
                    SplashScreenPresenter.this.checkTermsAcceptedUseCase.check(new TermsAcceptedSubscriber());
                    return;
                }
                SplashScreenPresenter.this.view.openLoginScreen();
            }
        }
    }

    /**
     * Shared by the first terms check and by acceptTerms(). The Boolean emitted after saving
     * acceptance therefore decides the next step the same way a fresh check does.
     */
    private class TermsAcceptedSubscriber extends Subscriber<Boolean> {
        private TermsAcceptedSubscriber() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            Logger.warn(LogScopes.SPLASH, "SplashScreenPresenter", "Fail to check terms", throwable);
            SplashScreenPresenter.this.view.hideLoading();
            if (SplashScreenPresenter.this.view != null) {
                SplashScreenPresenter.this.view.showRetrySnackbar();
            }
        }

        @Override
        public void onNext(Boolean isTermsAccepted) {
            if (SplashScreenPresenter.this.view != null) {
                if (isTermsAccepted.booleanValue()) {
                    // Statistics are fire-and-forget: StatisticSubscriber only logs failures, and
                    // the sync starts right away without waiting for it.
                    SplashScreenPresenter.this.sendStatisticUseCase.unsubscribe();
                    SplashScreenPresenter.this.sendStatisticUseCase.execute(new StatisticSubscriber());
                    SplashScreenPresenter.this.syncData();
                    // Called right after the sync is started, not after it completes.
                    AlnorelApplication.getInstance().onUserLoggedIn();
                    return;
                }
                SplashScreenPresenter.this.view.showTermsDialog();
            }
        }
    }

    private class TermsDeclinedSubscriber extends Subscriber<Object> {
        private TermsDeclinedSubscriber() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            Logger.warn(LogScopes.SPLASH, "SplashScreenPresenter", "Fail to decline terms", throwable);
            SplashScreenPresenter.this.view.hideLoading();
            if (SplashScreenPresenter.this.view != null) {
                SplashScreenPresenter.this.view.showRetrySnackbar();
            }
        }

        @Override
        public void onNext(Object response) {
            // Any emitted value counts as a completed decline and triggers logout; the payload
            // itself is ignored.
            if (SplashScreenPresenter.this.view != null) {
                SplashScreenPresenter.this.appLogOutUseCase.unsubscribe();
                SplashScreenPresenter.this.appLogOutUseCase.execute(new AppLogoutSubscriber());
            }
        }
    }

    private class AppLogoutSubscriber extends Subscriber<Boolean> {
        private AppLogoutSubscriber() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            Logger.warn(LogScopes.SPLASH, "SplashScreenPresenter", "Fail to logout", throwable);
            SplashScreenPresenter.this.view.hideLoading();
            if (SplashScreenPresenter.this.view != null) {
                SplashScreenPresenter.this.view.showRetrySnackbar();
            }
        }

        @Override
        public void onNext(Boolean success) {
            // A failed logout (false) restarts the whole flow from the token check. On true, this
            // subscriber does nothing further.
            if (SplashScreenPresenter.this.view != null && !success.booleanValue()) {
                SplashScreenPresenter.this.retryLoading();
            }
        }
    }

    private class StatisticSubscriber extends Subscriber<Object> {
        private StatisticSubscriber() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(Object response) {
        }

        @Override
        public void onError(Throwable throwable) {
            Logger.warn(LogScopes.SPLASH, "SplashScreenPresenter", "Fail to send statistics", throwable);
        }
    }

    /**
     * The sync only signals completion or failure, hence a CompletableSubscriber. onSubscribe
     * ignores the Subscription it receives.
     */
    private class SyncDataSubscriber implements CompletableSubscriber {
        private SyncDataSubscriber() {
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
        }

        @Override
        public final void onCompleted() {
            if (SplashScreenPresenter.this.view != null) {
                SplashScreenPresenter.this.chooseNavigationEndpointUseCase.unsubscribe();
                // The stored intent and the fixed key "endpoint_key" are written straight into the
                // use case's fields before execute(), because execute() takes only the subscriber.
                ChooseNavigationEndpointUseCase chooseNavigationEndpointUseCase = SplashScreenPresenter.this.chooseNavigationEndpointUseCase;
                chooseNavigationEndpointUseCase.intent = SplashScreenPresenter.this.intent;
                chooseNavigationEndpointUseCase.endpointExtraKey = "endpoint_key";
                SplashScreenPresenter.this.chooseNavigationEndpointUseCase.execute(new ChooseNavigationEndpointSubscriber());
            }
        }

        @Override
        public final void onError(Throwable e) {
            Logger.warn(LogScopes.SPLASH, "SplashScreenPresenter", "Fail to sync data", e);
            SplashScreenPresenter.this.view.hideLoading();
            if (SplashScreenPresenter.this.view != null) {
                // Sync failures get their own snackbar, separate from the retry one. retryLogin()
                // reruns only the sync and skips the token and terms checks.
                SplashScreenPresenter.this.view.showSyncErrorSnackbar();
            }
        }
    }

    private class ChooseNavigationEndpointSubscriber extends Subscriber<NavigationData> {
        private ChooseNavigationEndpointSubscriber() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            // Failing to choose an endpoint is not fatal; the user is sent to the main screen
            // instead.
            Logger.error(LogScopes.SPLASH, "SplashScreenPresenter", "Fail to choose navigation endpoint", throwable);
            if (SplashScreenPresenter.this.view != null) {
                SplashScreenPresenter.this.view.openMainScreen();
            }
        }

        @Override
        public void onNext(NavigationData navigationData) {
            if (SplashScreenPresenter.this.view != null) {
                SplashScreenPresenter.this.view.openNavigation(navigationData);
            }
        }
    }

    @Override
    public final void setView(Object view) {
        // Takes Object to fit the contract. A view of another type fails the cast with
        // ClassCastException, while null passes the cast and is rejected just below.
        SplashScreenContract.View view2 = (SplashScreenContract.View) view;
        if (view2 == null) {
            throw new IllegalArgumentException("View can't be null");
        }
        this.view = view2;
    }

    /**
     * Checks each use case for null in parameter order, so the exception message names the first
     * null argument found.
     */
    SplashScreenPresenter(CheckUserTokenUseCase checkUserTokenUseCase, SendStatisticUseCase sendStatisticUseCase, SyncDataUseCase syncDataUseCase, ChooseNavigationEndpointUseCase chooseNavigationEndpointUseCase, CheckTermsAcceptedUseCase checkTermsAcceptedUseCase, SetTermsAcceptedUseCase setTermsAcceptedUseCase, AppLogOutUseCase appLogOutUseCase) {
        if (checkUserTokenUseCase == null) {
            throw new IllegalArgumentException("checkUserTokenUseCase can't be null");
        } else if (sendStatisticUseCase == null) {
            throw new IllegalArgumentException("sendStatisticUseCase can't be null");
        } else if (syncDataUseCase == null) {
            throw new IllegalArgumentException("syncDataUseCase can't be null");
        } else if (chooseNavigationEndpointUseCase == null) {
            throw new IllegalArgumentException("chooseNavigationEndpointUseCase shouldn't be null");
        } else if (checkTermsAcceptedUseCase == null) {
            throw new IllegalArgumentException("checkTermsAcceptedUseCase shouldn't be null");
        } else if (setTermsAcceptedUseCase == null) {
            throw new IllegalArgumentException("setTermsAcceptedUseCase shouldn't be null");
        } else if (appLogOutUseCase == null) {
            throw new IllegalArgumentException("appLogOutUseCase shouldn't be null");
        } else {
            this.checkUserTokenUseCase = checkUserTokenUseCase;
            this.sendStatisticUseCase = sendStatisticUseCase;
            this.syncDataUseCase = syncDataUseCase;
            this.chooseNavigationEndpointUseCase = chooseNavigationEndpointUseCase;
            this.checkTermsAcceptedUseCase = checkTermsAcceptedUseCase;
            this.setTermsAcceptedUseCase = setTermsAcceptedUseCase;
            this.appLogOutUseCase = appLogOutUseCase;
        }
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Only stores the intent. It must be set before the sync completes to affect which
        // endpoint is chosen.
        this.intent = intent;
    }

    @Override
    public final void retryLoading() {
        // Starting point of the whole flow; AppLogoutSubscriber also calls it after a failed
        // logout.
        this.checkUserTokenUseCase.unsubscribe();
        this.checkUserTokenUseCase.execute(new LoginCheckSubscriber());
    }

    @Override
    public final void retryLogin() {
        // Reruns only the sync step; the token and terms are not checked again.
        syncData();
    }

    @Override
    public final void acceptTerms() {
        // Saves acceptance and reuses TermsAcceptedSubscriber, so a true result goes straight on
        // to statistics and sync.
        this.setTermsAcceptedUseCase.unsubscribe();
        this.setTermsAcceptedUseCase.setAccepted(true);
        this.setTermsAcceptedUseCase.execute2(new TermsAcceptedSubscriber());
    }

    @Override
    public final void declineTerms() {
        // Saves the decline; TermsDeclinedSubscriber then logs the app out.
        this.setTermsAcceptedUseCase.unsubscribe();
        this.setTermsAcceptedUseCase.setAccepted(false);
        this.setTermsAcceptedUseCase.execute2(new TermsDeclinedSubscriber());
    }

    @Override
    public final void onStart() {
        // Uses the view without a null check, so setView() must come first. hideLoading() is
        // called only in the onError handlers of this class.
        this.view.showLoading();
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void destroy() {
        // Stops all seven use cases, then clears the view that the subscribers check before
        // acting.
        this.checkUserTokenUseCase.unsubscribe();
        this.sendStatisticUseCase.unsubscribe();
        this.syncDataUseCase.unsubscribe();
        this.chooseNavigationEndpointUseCase.unsubscribe();
        this.checkTermsAcceptedUseCase.unsubscribe();
        this.setTermsAcceptedUseCase.unsubscribe();
        this.appLogOutUseCase.unsubscribe();
        this.view = null;
    }

    private void syncData() {
        // Shared by the accepted-terms path and retryLogin(). It restarts the sync with a fresh
        // subscriber.
        this.syncDataUseCase.unsubscribe();
        this.syncDataUseCase.sync(new SyncDataSubscriber());
    }
}
