/*
 * Builds a FollowPresenter on every get(): it pulls both use cases from their providers, passes
 * them to the constructor, then runs the members injector on the result. It keeps no instance, so
 * any caching comes from whoever wraps it. The constructor's null checks depend on $assertionsOff,
 * which the static block sets to true, so null arguments are stored as given and fail only when
 * get() dereferences them.
 */
package com.alnorel.android.screens.follow;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.UseCase;

import java.util.List;

public final class FollowPresenter_Factory implements Factory<FollowPresenter> {
    private static final boolean $assertionsOff;
    private final MembersInjector<FollowPresenter> membersInjector;
    private final javax.inject.Provider<UseCase<List<UserModel>>> userListUseCaseProvider;
    private final javax.inject.Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider;

    private FollowPresenter_Factory(MembersInjector<FollowPresenter> members_injector, javax.inject.Provider<UseCase<List<UserModel>>> user_list_use_caseProvider, javax.inject.Provider<FollowStatusToggleUseCase> follow_status_use_caseProvider) {
        // With $assertionsOff true every condition is met at once, so control always reaches the
        // early return.
        if (!$assertionsOff && members_injector == null) {
            throw new AssertionError();
        }
        this.membersInjector = members_injector;
        if ($assertionsOff || user_list_use_caseProvider != null) {
            this.userListUseCaseProvider = user_list_use_caseProvider;
            if ($assertionsOff || follow_status_use_caseProvider != null) {
                this.followStatusToggleUseCaseProvider = follow_status_use_caseProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    /**
     * The static entry point used by the component; the private constructor keeps creation here.
     */
    public static Factory<FollowPresenter> create(MembersInjector<FollowPresenter> membersInjector, javax.inject.Provider<UseCase<List<UserModel>>> userListUseCaseProvider, javax.inject.Provider<FollowStatusToggleUseCase> followStatusUseCaseProvider) {
        return new FollowPresenter_Factory(membersInjector, userListUseCaseProvider, followStatusUseCaseProvider);
    }

    @Override
    public final FollowPresenter get() {
        FollowPresenter followPresenter = new FollowPresenter(this.userListUseCaseProvider.get(), this.followStatusToggleUseCaseProvider.get());
        // Runs after construction. The component passes a no-op injector, so this leaves the
        // presenter as built.
        this.membersInjector.injectMembers(followPresenter);
        return followPresenter;
    }

    static {
        $assertionsOff = true;
    }
}
