/*
 * Builds a new FollowStatusToggleUseCase on every get() from three providers, the status
 * repository and the two schedulers, then applies the members injector. No instance is kept, so
 * each presenter built through it gets its own use case with its own userId and status. The
 * constructor's nested null checks are all short-circuited by $assertionsOff, which the static
 * block sets to true, so nulls are stored and surface only in get().
 */
package com.alnorel.android.screens.follow;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;


import rx.Scheduler;

public final class FollowStatusToggleUseCase_Factory implements Factory<FollowStatusToggleUseCase> {
    private static final boolean $assertionsOff;
    private final MembersInjector<FollowStatusToggleUseCase> membersInjector;
    private final Provider<IFollowStatusRepository> repositoryProvider;
    private final Provider<Scheduler> threadExecutorProvider;
    private final Provider<Scheduler> postExecutionThreadProvider;

    private FollowStatusToggleUseCase_Factory(MembersInjector<FollowStatusToggleUseCase> members_injector, Provider<IFollowStatusRepository> repositoryProvider, Provider<Scheduler> threadExecutorProvider, Provider<Scheduler> postExecutionThreadProvider) {
        if (!$assertionsOff && members_injector == null) {
            throw new AssertionError();
        }
        this.membersInjector = members_injector;
        // The nesting follows the parameter order, and the first failing check would pick which
        // AssertionError is thrown. With the flag true, control always falls through to the
        // return.
        if ($assertionsOff || repositoryProvider != null) {
            this.repositoryProvider = repositoryProvider;
            if ($assertionsOff || threadExecutorProvider != null) {
                this.threadExecutorProvider = threadExecutorProvider;
                if ($assertionsOff || postExecutionThreadProvider != null) {
                    this.postExecutionThreadProvider = postExecutionThreadProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static Factory<FollowStatusToggleUseCase> create(MembersInjector<FollowStatusToggleUseCase> membersInjector, Provider<IFollowStatusRepository> repositoryProvider, Provider<Scheduler> threadExecutorProvider, Provider<Scheduler> postExecutionThreadProvider) {
        return new FollowStatusToggleUseCase_Factory(membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    @Override
    public final FollowStatusToggleUseCase get() {
        // Providers are read in constructor argument order. A null repository from its provider
        // makes the use case constructor throw IllegalArgumentException.
        FollowStatusToggleUseCase followStatusToggleUseCase = new FollowStatusToggleUseCase(this.repositoryProvider.get(), this.threadExecutorProvider.get(), this.postExecutionThreadProvider.get());
        // Runs after construction. The component passes a no-op injector, so the object stays as
        // built.
        this.membersInjector.injectMembers(followStatusToggleUseCase);
        return followStatusToggleUseCase;
    }

    static {
        $assertionsOff = true;
    }
}
