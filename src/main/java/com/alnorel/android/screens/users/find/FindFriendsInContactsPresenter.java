/*
 * Drives the contacts screen. loadFriends runs the contacts use case and pushes the resulting user
 * list to the view. The invite use case sends an email invite for one contact and marks it INVITED
 * on success. Both subscribers check isViewAttached before touching the view and map errors
 * through the ErrorHandler before showing their messages. destroy unsubscribes both use cases, and
 * loadFriends unsubscribes the load use case before executing it again.
 */
package com.alnorel.android.screens.users.find;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.ContactUserModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.follow.FollowStatusToggleUseCase;
import com.alnorel.logger.Logger;

import java.util.List;

import rx.Subscriber;

@PerActivity
class FindFriendsInContactsPresenter extends FindFriendsPresenterImpl<FindFriendsInContactsContact.View>
        implements FindFriendsInContactsContact.Presenter {

    private final FindFriendsInContactsUseCase useCase;
    /**
     * Package-visible so the fragment can set its email field and execute it with an
     * InviteUserSubscriber.
     */
    final InviteUserViaEmailUseCase inviteUserUseCase;
    private final ErrorHandler errorHandler;

    /**
     * followStatusToggleUseCase is only passed to the superclass and not checked here; a null in
     * any of the other three arguments throws IllegalArgumentException.
     */
    FindFriendsInContactsPresenter(
            FindFriendsInContactsUseCase useCase,
            FollowStatusToggleUseCase followStatusToggleUseCase,
            InviteUserViaEmailUseCase inviteUserViaEmailUseCase,
            ErrorHandler errorHandler) {
        super(followStatusToggleUseCase, errorHandler);
        if (useCase == null) {
            throw new IllegalArgumentException("FindFriendsInContactsUseCase can't be null");
        }
        if (inviteUserViaEmailUseCase == null) {
            throw new IllegalArgumentException("InviteUseViaEmailUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("ErrorHandler can't be null");
        }
        this.useCase = useCase;
        this.inviteUserUseCase = inviteUserViaEmailUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void destroy() {
        // Unsubscribes both of this class's use cases, then lets the superclass release its own.
        useCase.unsubscribe();
        inviteUserUseCase.unsubscribe();
        super.destroy();
    }

    @Override
    public final void loadFriends() {
        // getView() is used without an attach check, so the view must be set before loadFriends
        // runs; the fragment does this in onViewCreated.
        getView().hideEmptyState();
        useCase.unsubscribe();
        useCase.execute(new LoadFriendsSubscriber());
    }

    private class LoadFriendsSubscriber extends Subscriber<List<UserModel>> {

        @Override
        public void onCompleted() {
        }

        /**
         * The failure is logged even when the view is detached; the view update and error mapping
         * run only while attached.
         */
        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.FRIENDS, "FindFriendsContactsPresenter", "Fail to load friends list", e);
            if (isViewAttached()) {
                Throwable mappedError = errorHandler.handleError(e);
                FindFriendsInContactsContact.View view = getView();
                view.hideRefreshing();
                view.hideErrorState();
                view.showLoadingError(mappedError.getMessage());
            }
        }

        @Override
        public void onNext(List<UserModel> contacts) {
            // An empty result shows the empty state instead: a list of zero users calls
            // showEmptyState and never showFriends.
            if (isViewAttached()) {
                FindFriendsInContactsContact.View view = getView();
                view.hideRefreshing();
                view.showProgress();
                if (contacts.isEmpty()) {
                    view.showEmptyState();
                } else {
                    view.showFriends(contacts);
                }
            }
        }
    }

    /**
     * Non-private so the fragment can create it as presenter.new InviteUserSubscriber(contact),
     * giving it access to this presenter's view and error handler.
     */
    final class InviteUserSubscriber extends Subscriber<Void> {

        private final ContactUserModel contact;

        InviteUserSubscriber(ContactUserModel contact) {
            this.contact = contact;
        }

        @Override
        public final void onCompleted() {
        }

        @Override
        public final void onError(Throwable e) {
            // The contact's email is included in the log line to identify which invite failed.
            Logger.error(LogScopes.FRIENDS, "FindFriendsContactsPresenter", "Fail to invite user: " + contact.getEmail(), e);
            if (isViewAttached()) {
                Throwable mappedError = errorHandler.handleError(e);
                getView().showErrorMessage(mappedError.getMessage());
            }
        }

        @Override
        public final void onNext(Void aVoid) {
            if (isViewAttached()) {
                AnalyticsManager.getInstance().trackEventWithLabel(
                        R.string.ga_actions_friends_invited,
                        R.string.ga_category_invite_friends,
                        R.string.ga_labels_invite_from_address_book
                );
                // The contact object itself is updated, then passed to the view's
                // updateInviteStatus.
                contact.inviteStatus = InviteStatus.INVITED;
                getView().updateInviteStatus(contact);
            }
        }
    }
}
