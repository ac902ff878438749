/*
 * Drives the splash screen's startup sequence by chaining asynchronous use cases, each reporting
 * back through a private subscriber class. startFlow checks the stored login, and a logged-in user
 * goes on to the terms check. TermsAcceptedSubscriber then either sends statistics and asks the
 * view for notification permission, or shows the terms update. The permission result starts the
 * data sync, which on success hands control to the view's deeplink handling. Accepting or
 * declining updated terms writes the choice and then either rejoins that path or logs out. Each
 * use case is disposed before it is executed again, and destroy disposes all of them and drops the
 * view.
 */
package com.alnorel.android.ui.splash.di;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.screens.login.domain.CheckTermsAcceptedUseCase;
import com.alnorel.android.screens.login.domain.SetTermsAcceptedUseCase;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.screens.rx.CompletableUseCase2;
import com.alnorel.android.screens.rx.SingleUseCase2;
import com.alnorel.android.ui.splash.SplashScreenContract;

class SplashScreenPresenter implements SplashScreenContract.Presenter {

    private static final String TAG = "SplashScreenPresenter";

    private final SyncDataUseCase syncDataUseCase;
    private final SendStatisticUseCase sendStatisticUseCase;
    private final CheckUserTokenUseCase checkUserTokenUseCase;
    @NonNull private final CheckTermsAcceptedUseCase checkTermsAcceptedUseCase;
    @NonNull private final SetTermsAcceptedUseCase setTermsAcceptedUseCase;
    @NonNull private final AppLogOutUseCase appLogOutUseCase;
    /**
     * Set by setView and nulled by destroy.
     */
    private SplashScreenContract.View view;

    SplashScreenPresenter(@NonNull CheckUserTokenUseCase checkUserTokenUseCase,
                          @NonNull SendStatisticUseCase sendStatisticUseCase,
                          @NonNull SyncDataUseCase syncDataUseCase,
                          @NonNull CheckTermsAcceptedUseCase checkTermsAcceptedUseCase,
                          @NonNull SetTermsAcceptedUseCase setTermsAcceptedUseCase,
                          @NonNull AppLogOutUseCase appLogOutUseCase) {
        this.checkUserTokenUseCase = checkUserTokenUseCase;
        this.sendStatisticUseCase = sendStatisticUseCase;
        this.syncDataUseCase = syncDataUseCase;
        this.checkTermsAcceptedUseCase = checkTermsAcceptedUseCase;
        this.setTermsAcceptedUseCase = setTermsAcceptedUseCase;
        this.appLogOutUseCase = appLogOutUseCase;
    }

    @Override
    public void startFlow() {
        checkUserTokenUseCase.dispose();
        checkUserTokenUseCase.execute2(new LoginCheckSubscriber());
    }

    @Override
    public void onNotificationPermissionResult(boolean isGranted) {
        PlottLogger.info(TAG, "notificationsPermissionResult(): isGranted=" + isGranted);
        syncData();
    }

    @Override
    public void retryConnection() {
        // Re-runs the sync after SyncDataSubscriber.onError has shown the connection error.
        syncData();
    }

    @Override
    public void proceedToMain() {
        setTermsAcceptedUseCase.dispose();
        // Records the terms as not accepted; TermsDeclinedSubscriber then logs the user out once
        // the write succeeds and the view is still attached.
        setTermsAcceptedUseCase.setAccepted(false);
        setTermsAcceptedUseCase.execute2(new TermsDeclinedSubscriber());
    }

    @Override
    public void showSplashContent() {
        setTermsAcceptedUseCase.dispose();
        // Records the terms as accepted and reuses TermsAcceptedSubscriber, so a true result
        // continues to statistics and the notification permission request, while false shows the
        // terms update again.
        setTermsAcceptedUseCase.setAccepted(true);
        setTermsAcceptedUseCase.execute2(new TermsAcceptedSubscriber());
    }

    @Override
    public void setView(@NonNull SplashScreenContract.View view) {
        this.view = view;
    }

    @Override
    public void resume() {
        // Assumes setView was called first; with no view attached this throws a
        // NullPointerException.
        view.hideProgress();
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        checkUserTokenUseCase.dispose();
        sendStatisticUseCase.dispose();
        syncDataUseCase.dispose();
        checkTermsAcceptedUseCase.dispose();
        setTermsAcceptedUseCase.dispose();
        appLogOutUseCase.dispose();
        // With the view gone, the subscribers' null checks skip any UI updates on their success
        // paths.
        view = null;
    }

    private void checkTermsAccepted() {
        checkTermsAcceptedUseCase.dispose();
        checkTermsAcceptedUseCase.execute2(new TermsAcceptedSubscriber());
    }

    private void logOut() {
        appLogOutUseCase.dispose();
        appLogOutUseCase.execute(new AppLogoutSubscriber());
    }

    private void sendStatistic() {
        sendStatisticUseCase.dispose();
        sendStatisticUseCase.execute(new StatisticSubscriber());
    }

    private void syncData() {
        syncDataUseCase.dispose();
        syncDataUseCase.execute(new SyncDataSubscriber());
    }

    /**
     * Branches on the stored login state: true continues to the terms check, false sends the view
     * to login.
     */
    private class LoginCheckSubscriber implements SingleUseCase2.Subscriber<Boolean> {

        @Override
        public void onSuccess(Boolean isUserLoggedIn) {
            if (view != null) {
                if (isUserLoggedIn) {
                    checkTermsAccepted();
                } else {
                    view.openLogin();
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "Fail to check login state");
            view.showProgress();
            if (view != null) {
                view.showErrorSnackbar();
            }
        }
    }

    /**
     * Success needs no action here; only a failure is surfaced, as an error snackbar.
     */
    private class AppLogoutSubscriber implements CompletableUseCase2.Subscriber {
        @Override
        public void onComplete() {}

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.warnWithThrowable(TAG, throwable, "Fail to logout");
            view.showProgress();
            if (view != null) {
                view.showErrorSnackbar();
            }
        }
    }

    /**
     * Static because it never touches the view: a failed statistics upload is only logged and does
     * not interrupt the splash flow.
     */
    private static class StatisticSubscriber implements CompletableUseCase2.Subscriber {
        @Override
        public void onComplete() {}

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.warnWithThrowable(TAG, throwable, "Fail to send statistics");
        }
    }

    /**
     * Last step of the flow: success passes control to the view's deeplink handling, and failure
     * shows the connection error from which retryConnection restarts the sync.
     */
    private class SyncDataSubscriber implements CompletableUseCase2.Subscriber {

        @Override
        public void onComplete() {
            PlottLogger.debug(TAG, "Sync data success");
            if (view != null) {
                view.handleDeeplink();
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "Fail to sync data");
            if (view != null) {
                view.showProgress();
                view.showConnectionError();
            }
        }
    }

    /**
     * Shared by the terms check and by showSplashContent; the Boolean decides between continuing
     * the flow and showing the terms update.
     */
    private class TermsAcceptedSubscriber implements SingleUseCase2.Subscriber<Boolean> {
        @Override
        public void onSuccess(Boolean accepted) {
            if (view != null) {
                if (accepted) {
                    sendStatistic();
                    view.requestNotificationPermission();
                } else {
                    view.showTermsUpdate();
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.warnWithThrowable(TAG, throwable, "Fail to check terms");
            view.showProgress();
            if (view != null) {
                view.showErrorSnackbar();
            }
        }
    }

    /**
     * The returned Boolean is ignored; any successful write leads to logout.
     */
    private class TermsDeclinedSubscriber implements SingleUseCase2.Subscriber<Boolean> {
        @Override
        public void onSuccess(Boolean accepted) {
            if (view != null) {
                logOut();
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.warnWithThrowable(TAG, throwable, "Fail to decline terms");
            view.showProgress();
            if (view != null) {
                view.showErrorSnackbar();
            }
        }
    }
}
