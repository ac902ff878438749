/*
 * Creates ViewAllCubesPresenter instances for dependency injection. Each get builds a presenter
 * from the use case provider and then runs the members injector on it.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase;


public final class ViewAllCubesPresenter_Factory implements Factory<ViewAllCubesPresenter> {
    private static final boolean assertionsOff;
    private final MembersInjector<ViewAllCubesPresenter> membersInjector;
    private final Provider<LoadUserWithCubeUseCase> useCaseProvider;

    static {
        // With this flag true, both null checks in the constructor are short-circuited. The
        // arguments are stored as given without any check.
        assertionsOff = true;
    }

    private ViewAllCubesPresenter_Factory(MembersInjector<ViewAllCubesPresenter> membersInjector, Provider<LoadUserWithCubeUseCase> useCaseProvider) {
        if (assertionsOff || membersInjector != null) {
            this.membersInjector = membersInjector;
            if (assertionsOff || useCaseProvider != null) {
                this.useCaseProvider = useCaseProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static Factory<ViewAllCubesPresenter> create(MembersInjector<ViewAllCubesPresenter> membersInjector, Provider<LoadUserWithCubeUseCase> useCaseProvider) {
        return new ViewAllCubesPresenter_Factory(membersInjector, useCaseProvider);
    }

    @Override
    public final ViewAllCubesPresenter get() {
        // Each get asks the provider for a use case and builds a new presenter. This factory keeps
        // no instance between calls.
        var instance = new ViewAllCubesPresenter(this.useCaseProvider.get());
        // Members are injected only after the constructor returns, so the constructor cannot rely
        // on any injected field.
        this.membersInjector.injectMembers(instance);
        return instance;
    }
}
