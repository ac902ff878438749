/*
 * Turns a family-invite action Intent into either an accept or a decline request and reports
 * completion to the attached view. handleIntent reads the choice, cube id and tag from extras and
 * disposes both use cases, dropping any earlier request. It then sets the cube id on the chosen
 * use case and executes it with a subscriber. Each subscriber calls the view only when isAlive()
 * is true, and only logs failures. destroy disposes both use cases before the base teardown.
 */
package com.alnorel.android.push.action;

import android.content.Intent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase;
import com.alnorel.android.screens.rx.CompletableUseCase2;

/* package */ class FamilyInviteActionPresenter extends BasePresenter<FamilyInviteActionContract.View>
        implements FamilyInviteActionContract.Presenter {
    private final AcceptFamilyRequestUseCase acceptUseCase;
    private final DeclineFamilyRequestUseCase declineUseCase;

    /* package */ FamilyInviteActionPresenter(@NonNull AcceptFamilyRequestUseCase acceptUseCase,
                                      @NonNull DeclineFamilyRequestUseCase declineUseCase) {
        this.acceptUseCase = acceptUseCase;
        this.declineUseCase = declineUseCase;
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
        // A missing choice extra reads as false, so such an intent takes the decline branch.
        final boolean accepted = intent.getBooleanExtra("NOTIFICATION_EXTRA_INVITE_CHOICE", false);
        // A missing cube id reads as 0. The subscriber constructor below then throws
        // IllegalArgumentException, after setCubeId but before execute.
        final long cubeId = intent.getLongExtra("NOTIFICATION_EXTRA_CUBE_ID", 0);
        final String notificationTag = intent.getStringExtra("EXTRA_NOTIFICATION_TAG");

        // Both are disposed, not just the chosen one, so a prior request of either kind cannot
        // still report to the view.
        acceptUseCase.dispose();
        declineUseCase.dispose();

        if (accepted) {
            acceptUseCase.setCubeId(cubeId);
            acceptUseCase.execute(new AcceptRequestSubscriber(cubeId, notificationTag));
        } else {
            declineUseCase.setCubeId(cubeId);
            declineUseCase.execute(new DeclineRequestSubscriber(cubeId, notificationTag));
        }
    }

    @Override
    public void destroy() {
        acceptUseCase.dispose();
        declineUseCase.dispose();
        super.destroy();
    }

    private class AcceptRequestSubscriber implements CompletableUseCase2.Subscriber {
        private final long cubeId;
        @Nullable private final String notificationTag;

        /**
         * Rejects cube ids below 1; for example, 0 or -5 throws before anything runs.
         */
        AcceptRequestSubscriber(@IntRange(from = 1) long cubeId, @Nullable String notificationTag) {
            if (cubeId < 1) {
                throw new IllegalArgumentException("cubeId should be positive: " + cubeId);
            }
            this.cubeId = cubeId;
            this.notificationTag = notificationTag;
        }

        @Override
        public void onComplete() {
            // The view is reached only while isAlive() holds; otherwise completion is silently
            // dropped.
            if (isAlive()) {
                getView().onRequestHandled(cubeId, notificationTag);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            // Only logged: the view is not told, so its onRequestHandled step does not run.
            PlottLogger.errorWithThrowable("NotificationActionPresenter", throwable, "Fail to perform accept cube operation: " + cubeId);
        }
    }

    private class DeclineRequestSubscriber implements CompletableUseCase2.Subscriber {
        private final long cubeId;
        @Nullable private final String notificationTag;

        /**
         * Same guard as the accept subscriber: cube ids below 1 throw at construction.
         */
        DeclineRequestSubscriber(@IntRange(from = 1) long cubeId, @Nullable String notificationTag) {
            if (cubeId < 1) {
                throw new IllegalArgumentException("cubeId should be positive: " + cubeId);
            }
            this.cubeId = cubeId;
            this.notificationTag = notificationTag;
        }

        @Override
        public void onComplete() {
            if (isAlive()) {
                getView().onRequestHandled(cubeId, notificationTag);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            // Failure is only logged; the view hears nothing.
            PlottLogger.errorWithThrowable("NotificationActionPresenter", throwable, "Fail to perform decline cube operation: " + cubeId);
        }
    }
}
