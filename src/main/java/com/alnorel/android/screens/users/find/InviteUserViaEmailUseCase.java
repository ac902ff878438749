/*
 * Sends one invite to the address held in email: the address is wrapped in a one-element list for
 * the repository, and email is cleared once the stream terminates, on completion or on error.
 * unSubscribeFromCurrent is overridden to do nothing.
 */
package com.alnorel.android.screens.users.find;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.repositories.InviteUsersRepository;
import com.alnorel.android.screens.UseCase;

import java.util.Collections;

import rx.functions.Action0;
import rx.Observable;

@PerActivity
class InviteUserViaEmailUseCase extends UseCase<Void> {
    private final InviteUsersRepository inviteUsersRepository;
    private final Action0 clearDataAction = new ClearDataAfterTerminateAction0();
    /**
     * Set by the caller before execute; it stays set until the invite stream ends, not just until
     * the build.
     */
    String email;

    InviteUserViaEmailUseCase(InviteUsersRepository inviteUsersRepository) {
        if (inviteUsersRepository == null) {
            throw new IllegalArgumentException("InviteUsersRepository can't be null");
        }

        this.inviteUsersRepository = inviteUsersRepository;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return inviteUsersRepository
                .inviteUsers(Collections.singletonList(email))
                .doAfterTerminate(clearDataAction);
    }

    @Override
    public void unSubscribeFromCurrent() {
        // no-op
    }

    private class ClearDataAfterTerminateAction0 implements Action0 {
        @Override
        public void call() {
            email = null;
        }
    }
}
