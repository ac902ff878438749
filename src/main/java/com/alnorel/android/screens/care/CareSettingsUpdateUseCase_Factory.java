/*
 * Builds CareSettingsUpdateUseCase instances for Dagger. Each get() takes a CareRepository and a
 * SuperController from their providers, passes them to the constructor, and then runs the members
 * injector on the new object. The constructor is private, so create() is the only way to obtain
 * the factory.
 */
package com.alnorel.android.screens.care;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.petc.SuperController;
import com.alnorel.android.repositories.CareRepository;

import javax.inject.Provider;

public final class CareSettingsUpdateUseCase_Factory implements Factory<CareSettingsUpdateUseCase> {
    /**
     * Controls the constructor's null checks: each check throws AssertionError only while this is
     * false, and the static block sets it to true.
     */
    private static final boolean $assertionsOff;
    private final MembersInjector<CareSettingsUpdateUseCase> membersInjector;
    private final Provider<CareRepository> careRepositoryProvider;
    private final Provider<SuperController> superControllerProvider;

    static {
        $assertionsOff = true;
    }

    private CareSettingsUpdateUseCase_Factory(MembersInjector<CareSettingsUpdateUseCase> membersInjector, Provider<CareRepository> careRepositoryProvider, Provider<SuperController> superControllerProvider) {
        if (!$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!$assertionsOff && careRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.careRepositoryProvider = careRepositoryProvider;
        if (!$assertionsOff && superControllerProvider == null) {
            throw new AssertionError();
        }
        this.superControllerProvider = superControllerProvider;
    }

    @Override
    public final CareSettingsUpdateUseCase get() {
        // The providers are asked again on every call, so each get() returns a new use case built
        // from whatever the providers hand out at that moment.
        var instance = new CareSettingsUpdateUseCase(this.careRepositoryProvider.get(), this.superControllerProvider.get());
        // Field injection runs after construction, so injected members are filled in only after
        // the constructor has received the repository and the controller.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CareSettingsUpdateUseCase> create(MembersInjector<CareSettingsUpdateUseCase> membersInjector, Provider<CareRepository> careRepositoryProvider, Provider<SuperController> superControllerProvider) {
        return new CareSettingsUpdateUseCase_Factory(membersInjector, careRepositoryProvider, superControllerProvider);
    }
}
