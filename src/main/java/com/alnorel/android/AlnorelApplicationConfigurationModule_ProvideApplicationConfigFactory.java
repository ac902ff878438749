/*
 * Dagger factory for ApplicationConfig that reads the config from the AlnorelApplication singleton
 * through the module's static method on each get().
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.appconfig.ApplicationConfig;

public final class AlnorelApplicationConfigurationModule_ProvideApplicationConfigFactory implements Factory<ApplicationConfig> {
    private final AlnorelApplicationConfigurationModule module;

    /**
     * True from the static block onward, so the constructor's null check on module is skipped.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private AlnorelApplicationConfigurationModule_ProvideApplicationConfigFactory(final AlnorelApplicationConfigurationModule module) {
        super();
        if (!AlnorelApplicationConfigurationModule_ProvideApplicationConfigFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static Factory<ApplicationConfig> create(final AlnorelApplicationConfigurationModule module) {
        return new AlnorelApplicationConfigurationModule_ProvideApplicationConfigFactory(module);
    }

    @Override
    public final ApplicationConfig get() {
        // The singleton is consulted again on every call rather than once at construction; a null
        // config makes checkNotNull throw NullPointerException with the message shown.
        return Preconditions.checkNotNull(AlnorelApplicationConfigurationModule.provideApplicationConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
