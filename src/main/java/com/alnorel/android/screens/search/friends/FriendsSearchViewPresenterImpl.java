/*
 * Keeps the attached view and two friends use cases; setView attaches the view, and destroy
 * unsubscribes each use case still held and then detaches the view.
 */
package com.alnorel.android.screens.search.friends;

public class FriendsSearchViewPresenterImpl implements FriendsSearchViewPresenter {
    /**
     * FriendsSearchLoadCompletedListener reads this field directly, and it becomes null after
     * destroy.
     */
    FriendsSearchView view;
    private GetFriendsFromFacebookUseCase facebookFriendsUseCase;
    private GetFriendsFromContactsUseCase contactsFriendsUseCase;

    @Override
    public final void setView(FriendsSearchView view) {
        // A null view is refused here; clearing the view is left to destroy.
        if(view == null)
            throw new IllegalArgumentException("View can'\t be null");

        this.view = view;
    }

    @Override
    public final void resume() {

    }

    @Override
    public final void destroy() {
        // Each use case is nulled after unsubscribing, so a second destroy call unsubscribes
        // nothing.
        if(facebookFriendsUseCase != null) {
            facebookFriendsUseCase.unsubscribe();
            facebookFriendsUseCase = null;
        }

        if(contactsFriendsUseCase != null) {
            contactsFriendsUseCase.unsubscribe();
            contactsFriendsUseCase = null;
        }

        this.view = null;
    }

    @Override
    public final void pause() {

    }
}
