/*
 * Presenter that sends a push token to the server through PushNotificationTokenUseCase. Each
 * registerToken call stops any earlier run, stores the new token, then runs the use case. The
 * outcome is only logged. destroy stops the use case before the base presenter tears down.
 */
package com.alnorel.android.push.token;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.rx.CompletableUseCase2;

class PushNotificationTokenPresenter extends BasePresenter<PushNotificationTokenContract.View>
        implements PushNotificationTokenContract.Presenter {

    @NonNull
    private final PushNotificationTokenUseCase useCase;

    PushNotificationTokenPresenter(@NonNull PushNotificationTokenUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void registerToken(@NonNull String token) {
        // Disposing first drops a registration still in flight, so a late result for an older
        // token is not delivered after the new one is set.
        useCase.dispose();
        useCase.setToken(token);
        useCase.execute(new PushNotificationTokenSubscriber());
    }

    @Override
    public void destroy() {
        // Stops any pending registration before the base class tears the presenter down.
        useCase.dispose();
        super.destroy();
    }

    /**
     * Logs success or failure only; nothing is retried and the view is not told.
     */
    private static class PushNotificationTokenSubscriber implements CompletableUseCase2.Subscriber {
        @Override
        public void onComplete() {
            PlottLogger.info("PushNotificationTokenPresenter", "Successfully sent FCM token");
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable("PushNotificationTokenPresenter", e, "FCM token registration failed");
        }
    }
}
