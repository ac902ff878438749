/*
 * Builds ReportPostUseCase for dependency injection. Each get() creates a new instance from the
 * provided repository and then runs the members injector on it. Factories are obtained only
 * through create.
 */
package com.alnorel.android.screens.post;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.ReportPostRepository;

import javax.inject.Provider;

public final class ReportPostUseCase_Factory implements Factory<ReportPostUseCase> {
    /**
     * True when assertions are disabled for this class, which makes the constructor's null checks
     * always pass.
     */
    private static final boolean $assertionsDisabled;
    private final MembersInjector<ReportPostUseCase> membersInjector;
    private final Provider<ReportPostRepository> repositoryProvider;

    static {
        boolean z;
        if (!ReportPostUseCase_Factory.class.desiredAssertionStatus()) {
            z = true;
        } else {
            z = false;
        }
        $assertionsDisabled = z;
    }

    private ReportPostUseCase_Factory(MembersInjector<ReportPostUseCase> membersInjector,
            Provider<ReportPostRepository> repositoryProvider) {
        // With assertions on, a null injector or provider throws an AssertionError, checking the
        // injector first.
        if ($assertionsDisabled || membersInjector != null) {
            this.membersInjector = membersInjector;
            if ($assertionsDisabled || repositoryProvider != null) {
                this.repositoryProvider = repositoryProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final ReportPostUseCase get() {
        // Every call creates a new instance. The constructor runs before injectMembers, so
        // constructor code cannot use members that are injected later.
        var instance = new ReportPostUseCase(this.repositoryProvider.get());
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ReportPostUseCase> create(MembersInjector<ReportPostUseCase> membersInjector,
            Provider<ReportPostRepository> repositoryProvider) {
        return new ReportPostUseCase_Factory(membersInjector, repositoryProvider);
    }
}
