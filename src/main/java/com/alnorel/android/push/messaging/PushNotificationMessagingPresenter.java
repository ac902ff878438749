/*
 * Turns incoming push messages into notifications for a view and asks that view to create
 * notification channels. handleNotification builds one NotificationUseCase per RemoteMessage
 * through the injected factory and keeps it in a set. It runs that use case with a subscriber that
 * hands each NotificationBundle to the view's showNotification. prepareChannels runs the shared
 * channels use case with a subscriber that forwards each NotificationChannel to
 * createNotificationChannel. Both subscribers act only while isAlive() holds, and destroy()
 * disposes every tracked use case and the channels use case before the base class teardown.
 */
package com.alnorel.android.push.messaging;

import android.app.NotificationChannel;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.symetec.PlottLogger;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.push.messaging.usecase.NotificationChannelsUseCase;
import com.alnorel.android.push.messaging.usecase.NotificationUseCase;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.rx.UseCase2;

import java.util.HashSet;
import java.util.Set;

class PushNotificationMessagingPresenter extends BasePresenter<PushNotificationMessagingContract.View>
                                        implements PushNotificationMessagingContract.Presenter {

    private static final String LOG_TAG = "PushNotificationMessagingPresenter";

    @NonNull
    private final NotificationUseCase.Factory mUseCaseFactory;
    @NonNull
    private final NotificationChannelsUseCase mChannelsUseCase;

    private final Set<NotificationUseCase> mUseCasesSubscription = new HashSet<>();
    /**
     * Read once in the constructor from the application config; later config changes do not affect
     * this presenter.
     */
    private final boolean logMessage;

    PushNotificationMessagingPresenter(@NonNull NotificationUseCase.Factory useCaseFactory,
                                       @NonNull NotificationChannelsUseCase channelsUseCase,
                                       @NonNull CubeRepository cubeRepository) {
        mUseCaseFactory = useCaseFactory;
        mChannelsUseCase = channelsUseCase;
        logMessage = cubeRepository.getApplicationConfig().isLogPushes();
    }

    @Override
    public void destroy() {
        // Disposes each per-message use case, then empties the set so a second destroy() finds
        // nothing left in it.
        for (NotificationUseCase useCase : mUseCasesSubscription) {
            useCase.dispose();
        }
        mUseCasesSubscription.clear();
        mChannelsUseCase.dispose();
        super.destroy();
    }

    @Override
    public void handleNotification(@NonNull RemoteMessage remoteMessage) {
        PlottLogger.info(LOG_TAG, "push notification from: " + remoteMessage.getFrom());
        // The sender is always logged; the data map only when the config flag was set at
        // construction.
        if (logMessage) {
            PlottLogger.info(LOG_TAG, "push content: " + remoteMessage.getData());
        }
        // Any exception thrown while building or starting the use case is logged and swallowed, so
        // one bad message does not propagate out of handleNotification.
        try {
            NotificationUseCase notificationUseCase = mUseCaseFactory.buildUseCase(getView().getContext(), remoteMessage);
            // Added before execute() so the use case is tracked, and later disposed by destroy(),
            // even while it is still running; entries leave the set only in destroy().
            mUseCasesSubscription.add(notificationUseCase);
            notificationUseCase.execute(new PushNotificationSubscriber());
        } catch (Exception e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "NotificationUseCase error");
        }
    }

    @Override
    public void prepareChannels() {
        // The same use-case instance is reused on every call, so dispose() runs first and
        // execute() then starts it again.
        mChannelsUseCase.dispose();
        mChannelsUseCase.execute(new NotificationChannelSubscriber());
    }

    private class PushNotificationSubscriber implements UseCase2.Subscriber<NotificationBundle> {

        @Override
        public void onComplete() {}

        @Override
        public void onNext(NotificationBundle notificationBundle) {
            // Bundles that arrive after the presenter is no longer alive are dropped without
            // reaching the view or the null check.
            if (isAlive()) {
                if (notificationBundle == null) {
                    throw new IllegalArgumentException("notification shouldn't be null");
                }
                getView().showNotification(
                        notificationBundle.getId(),
                        notificationBundle.getTag(),
                        notificationBundle.getNotification()
                );
            }
        }

        @Override
        public void onError(@NonNull Throwable error) {
            // Conversion failures are only logged; no notification is shown for that message.
            PlottLogger.errorWithThrowable(LOG_TAG, error, "Fail to convert FCM message to notification");
        }
    }

    private class NotificationChannelSubscriber implements UseCase2.Subscriber<NotificationChannel> {

        @Override
        public void onComplete() {}

        @Override
        public void onNext(NotificationChannel notificationChannel) {
            if (isAlive()) {
                if (notificationChannel == null) {
                    throw new IllegalArgumentException("channel shouldn't be null");
                }
                getView().createNotificationChannel(notificationChannel);
            }
        }

        @Override
        public void onError(@NonNull Throwable error) {
        }
    }
}
