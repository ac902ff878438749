/*
 * Receives subscription events for a friends load: completion unsubscribes the stored use case,
 * and an error is logged and its message passed to the presenter's view when one is attached.
 */
package com.alnorel.android.screens.search.friends;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.subscribers.SubscriptionCompletedEventListener;
import com.alnorel.logger.Logger;

class FriendsSearchLoadCompletedListener implements SubscriptionCompletedEventListener {
    UseCase useCase;
    FriendsSearchViewPresenterImpl presenter;

    @Override
    public final void onCompleted() {
        // Release the finished use case
        if(useCase != null)
            useCase.unsubscribe();
    }

    @Override
    public final void onError(Throwable e) {
        Logger.d(LogScopes.FRIENDS_SEARCH, "FriendsSearchViewPresenterImpl", "Fail to load friends list", e);
        // The view is null once the presenter is destroyed, so an error arriving after that is
        // only logged.
        if(presenter.view != null)
            presenter.view.showErrorMessage(e.getMessage());
    }

    @Override
    public final void onNext(Object o) {

    }
}
