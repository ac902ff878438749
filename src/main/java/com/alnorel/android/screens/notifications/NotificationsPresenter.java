/*
 * Drives the notifications screen: it owns four use cases and an ErrorHandler, and its inner
 * subscriber classes turn each use case's outcome into calls on the View. Loading notifications
 * ends in a list, an empty view or an error message. Accepting or declining a family invite ends
 * in showFamilyInviteUpdated or an API message, while marking as seen ignores its outcome. Every
 * callback that touches the view first checks isAlive() and returns early when it is false.
 * destroy() disposes all four use cases before running the base class teardown.
 */
package com.alnorel.android.screens.notifications;

import androidx.annotation.NonNull;

import com.alnorel.logger.Logger;
import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.util.ApiErrorException;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.rx.CompletableUseCase2;
import com.alnorel.android.screens.rx.SingleUseCase2;

import java.util.List;

public class NotificationsPresenter extends BasePresenter<NotificationsContract.View> implements NotificationsContract.Presenter {

    /**
     * Each use-case field is assigned once in the constructor and disposed in destroy();
     * errorHandler is shared by the subscribers to map raw failures before they are inspected.
     */
    @NonNull
    public final GetNotificationsUseCase notificationsUseCase;
    @NonNull
    public final AcceptFamilyRequestUseCase acceptFamilyRequestUseCase;
    @NonNull
    public final DeclineFamilyRequestUseCase declineFamilyRequestUseCase;
    @NonNull
    public final ErrorHandler errorHandler;
    @NonNull
    public final MarkAsSeenUseCase markAsSeenUseCase;

    public NotificationsPresenter(@NonNull GetNotificationsUseCase notificationsUseCase,
                                  @NonNull AcceptFamilyRequestUseCase acceptFamilyRequestUseCase,
                                  @NonNull DeclineFamilyRequestUseCase declineFamilyRequestUseCase,
                                  @NonNull MarkAsSeenUseCase markAsSeenUseCase,
                                  @NonNull ErrorHandler errorHandler) {
        this.notificationsUseCase = notificationsUseCase;
        this.acceptFamilyRequestUseCase = acceptFamilyRequestUseCase;
        this.declineFamilyRequestUseCase = declineFamilyRequestUseCase;
        this.markAsSeenUseCase = markAsSeenUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public void destroy() {
        notificationsUseCase.dispose();
        acceptFamilyRequestUseCase.dispose();
        declineFamilyRequestUseCase.dispose();
        markAsSeenUseCase.dispose();
        super.destroy();
    }

    /**
     * Static, so it holds no presenter reference and cannot reach the view; both the completion
     * and the failure of mark-as-seen are dropped without any feedback.
     */
    public static class MarkAsSeenSubscriber implements CompletableUseCase2.Subscriber {

        @Override
        public void onComplete() {
            // do nothing
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // do nothing
        }
    }

    /**
     * Not static, so it reads isAlive(), getView() and errorHandler from the enclosing presenter.
     */
    public class NotificationsSubscriber implements SingleUseCase2.Subscriber<NotificationScreenContentModel> {

        @Override
        public void onSuccess(NotificationScreenContentModel model) {
            // The use case's typed result; the screen may be gone by now.
            final NotificationScreenContentModel notifications = model;
            if (!isAlive()) {
                return;
            }

            final NotificationsContract.View view = getView();
            view.hideProgress();
            final List<FamilyInviteModel> familyInvites = notifications.familyInvites;
            // The empty view appears only when both lists are empty; with zero activities and two
            // invites, showNotifications is still called, with an empty activities list.
            if (notifications.activities.isEmpty() && familyInvites.isEmpty()) {
                view.showEmptyView();
            } else {
                view.showNotifications(notifications.activities, familyInvites);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (!isAlive()) {
                return;
            }

            final NotificationsContract.View view = getView();
            // handleError may return a different Throwable than the one it was given, and the
            // checks below test the mapped error, not e.
            final Throwable error = errorHandler.handleError(e);
            view.hideProgress();
            Logger.warn(LogScopes.NOTIFICATIONS, "NotificationsPresenter", "Fail to load notifications", error);
            // Only ApiErrorException messages reach the user as they are; any other error shows
            // the generic R.string.error_unknown text, resolved through the view's Context.
            if (error instanceof ApiErrorException) {
                view.showErrorMessage(error.getMessage());
            } else {
                view.showErrorMessage(view.getContext().getString(R.string.error_unknown));
            }
        }
    }

    /**
     * Keeps the invite it acts on so that the same object can be passed to showFamilyInviteUpdated
     * on completion.
     */
    public class AcceptRequestSubscriber implements CompletableUseCase2.Subscriber {

        public final FamilyInviteModel invite;

        public AcceptRequestSubscriber(FamilyInviteModel invite) {
            this.invite = invite;
        }

        @Override
        public void onComplete() {
            if (!isAlive()) {
                return;
            }
            getView().showFamilyInviteUpdated(invite);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (!isAlive()) {
                return;
            }
            final Throwable error = errorHandler.handleError(e);
            // Errors that are not ApiErrorException are mapped and then dropped; unlike the
            // notifications load, nothing is logged here and no progress is hidden.
            if (error instanceof ApiErrorException) {
                getView().showMessage(error.getMessage());
            }
        }
    }

    /**
     * Mirrors AcceptRequestSubscriber line for line.
     */
    public class DeclineRequestSubscriber implements CompletableUseCase2.Subscriber {

        public final FamilyInviteModel invite;

        public DeclineRequestSubscriber(FamilyInviteModel invite) {
            this.invite = invite;
        }

        @Override
        public void onComplete() {
            if (!isAlive()) {
                return;
            }
            getView().showFamilyInviteUpdated(invite);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (!isAlive()) {
                return;
            }
            final Throwable error = errorHandler.handleError(e);
            if (error instanceof ApiErrorException) {
                getView().showMessage(error.getMessage());
            }
        }
    }
}
