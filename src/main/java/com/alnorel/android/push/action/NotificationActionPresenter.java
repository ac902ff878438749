/*
 * Routes notification intents by action string. "Open" intents go through
 * NotificationActionUseCase, and the resulting Intent is passed to the view's splash screen.
 * "Execute in background" intents run the accept or decline family-request use case for a cube id,
 * then cancel the notification, and after an accept also open the main screen. Each subscriber
 * checks isViewAttached before touching the view, so results that arrive after the view is
 * detached are dropped. destroy releases all three use cases before the base cleanup.
 */
package com.alnorel.android.push.action;

import android.content.Intent;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase;
import com.alnorel.logger.Logger;

import rx.Subscriber;

class NotificationActionPresenter extends BasePresenter<NotificationActionContract.View>
        implements NotificationActionContract.Presenter {

    private static final String TAG = "NotificationActionPresenter";

    private final NotificationActionUseCase actionUseCase;
    private final AcceptFamilyRequestUseCase acceptUseCase;
    private final DeclineFamilyRequestUseCase declineUseCase;

    /**
     * Fails fast with IllegalArgumentException on any null use case, so the rest of the class can
     * use the fields without null checks.
     */
    NotificationActionPresenter(NotificationActionUseCase notificationActionUseCase,
                                       AcceptFamilyRequestUseCase acceptFamilyRequestUseCase,
                                       DeclineFamilyRequestUseCase declineFamilyRequestUseCase) {
        if (notificationActionUseCase == null) {
            throw new IllegalArgumentException("notificationActionUseCase shouldn't be null");
        }
        if (acceptFamilyRequestUseCase == null) {
            throw new IllegalArgumentException("acceptFamilyRequestUseCase shouldn't be null");
        }
        if (declineFamilyRequestUseCase == null) {
            throw new IllegalArgumentException("declineFamilyRequestUseCase shouldn't be null");
        }
        actionUseCase = notificationActionUseCase;
        acceptUseCase = acceptFamilyRequestUseCase;
        declineUseCase = declineFamilyRequestUseCase;
    }

    /**
     * Stops all in-flight work before the base class clears its state, so no subscriber outlives
     * the presenter's teardown.
     */
    @Override
    public final void destroy() {
        actionUseCase.unsubscribe();
        acceptUseCase.dispose();
        declineUseCase.dispose();
        super.destroy();
    }

    /**
     * A non-null intent whose action is neither constant falls to the default branch. That branch
     * only logs through Logger.wtf and does nothing else.
     */
    @Override
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            throw new IllegalArgumentException("intent shouldn't be null");
        }
        final String action = intent.getAction();
        switch (action) {
            case "com.alnorel.android.push.ACTION_NOTIFICATION_OPEN":
                // Unsubscribing first ends any earlier open request before the shared intent field
                // is overwritten. Otherwise a running request could read the new intent.
                actionUseCase.unsubscribe();
                if (intent == null) {
                    throw new IllegalArgumentException("actionIntent shouldn't be null");
                }
                actionUseCase.intent = intent;
                actionUseCase.execute(new ActionSubscriber());
                break;
            case "com.alnorel.android.push.ACTION_EXECUTE_IN_BACKGROUND":
                // Missing extras read as false and 0. The choice therefore defaults to decline,
                // and a cube id of 0 makes the subscriber constructor throw
                // IllegalArgumentException before execute runs.
                final boolean isAccept = intent.getBooleanExtra("NOTIFICATION_EXTRA_INVITE_CHOICE", false);
                final int cubeId = intent.getIntExtra("NOTIFICATION_EXTRA_CUBE_ID", 0);

                // Both use cases are disposed regardless of the choice, so a new tap cancels
                // whichever request was still pending.
                acceptUseCase.dispose();
                declineUseCase.dispose();

                if (isAccept) {
                    acceptUseCase.setCubeId(cubeId);
                    acceptUseCase.execute(new AcceptRequestSubscriber(cubeId));
                } else {
                    declineUseCase.setCubeId(cubeId);
                    declineUseCase.execute(new DeclineRequestSubscriber(cubeId));
                }
                break;
            default:
                Logger.wtf(LogScopes.PUSH, TAG, "Unhandled action: " + action);
                break;
        }
    }

    /**
     * Receives the target Intent built by the use case. Errors are only logged, and no screen
     * opens on failure.
     */
    private class ActionSubscriber extends Subscriber<Intent> {
        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.PUSH, TAG, "Fail to perform action", e);
        }

        @Override
        public void onNext(Intent intent) {
            if (isViewAttached()) {
                getView().openSplash(intent);
            }
        }
    }

    /**
     * Wraps the accept result for one cube. On completion it cancels that cube's notification and
     * opens the main screen.
     */
    private class AcceptRequestSubscriber implements com.alnorel.android.screens.rx.CompletableUseCase2.Subscriber {

        private final int cubeId;

        AcceptRequestSubscriber(int cubeId) {
            // Only ids of 1 or more pass. For example, an id of 0 taken from a missing extra is
            // rejected here.
            if (cubeId <= 0) {
                throw new IllegalArgumentException("cubeId should be positive: " + cubeId);
            }
            this.cubeId = cubeId;
        }

        @Override
        public void onComplete() { onNext(null); }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.PUSH, TAG, "Fail to perform accept cube operation: " + cubeId, e);
        }

        public void onNext(Object aVoid) {
            if (isViewAttached()) {
                getView().cancelNotification(cubeId);
                getView().openMainScreen();
            }
        }
    }

    /**
     * Same as the accept subscriber, except success only cancels the notification and opens no
     * screen.
     */
    private class DeclineRequestSubscriber implements com.alnorel.android.screens.rx.CompletableUseCase2.Subscriber {

        private final int cubeId;

        DeclineRequestSubscriber(int cubeId) {
            if (cubeId <= 0) {
                throw new IllegalArgumentException("cubeId should be positive: " + cubeId);
            }
            this.cubeId = cubeId;
        }

        @Override
        public void onComplete() { onNext(null); }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.PUSH, TAG, "Fail to perform decline cube operation: " + cubeId, e);
        }

        public void onNext(Object aVoid) {
            if (isViewAttached()) {
                getView().cancelNotification(cubeId);
            }
        }
    }
}
