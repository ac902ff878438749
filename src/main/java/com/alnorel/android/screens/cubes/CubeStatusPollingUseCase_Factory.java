/*
 * Builds a CubeStatusPollingUseCase with its no-argument constructor and then hands it to the
 * stored members injector, so each get() call returns a new, field-injected instance with no
 * caching.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CubeStatusPollingUseCase_Factory implements Factory<CubeStatusPollingUseCase> {
    private MembersInjector<CubeStatusPollingUseCase> provider;

    public CubeStatusPollingUseCase_Factory(MembersInjector<CubeStatusPollingUseCase> provider) {
        this.provider = provider;
    }

    public static CubeStatusPollingUseCase_Factory create(
            MembersInjector<CubeStatusPollingUseCase> provider) {
        return new CubeStatusPollingUseCase_Factory(provider);
    }

    @Override
    public final CubeStatusPollingUseCase get() {
        var instance = new CubeStatusPollingUseCase();
        // Injection runs only after construction, so injected fields are still unset while the
        // constructor runs.
        provider.injectMembers(instance);
        return instance;
    }
}
