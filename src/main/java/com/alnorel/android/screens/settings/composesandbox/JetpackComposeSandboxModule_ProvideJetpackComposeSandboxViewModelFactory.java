/*
 * Stateless factory that asks JetpackComposeSandboxModule.INSTANCE for a view model on every get.
 * Because it holds no inputs, create returns one shared instance from a holder class.
 */
package com.alnorel.android.screens.settings.composesandbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JetpackComposeSandboxModule_ProvideJetpackComposeSandboxViewModelFactory implements Factory<JetpackComposeSandboxViewModel> {
    /**
     * Creates an instance of {@link JetpackComposeSandboxModule_ProvideJetpackComposeSandboxViewModelFactory}
     */
    public static JetpackComposeSandboxModule_ProvideJetpackComposeSandboxViewModelFactory create() {
        return JetpackComposeSandboxModule_ProvideJetpackComposeSandboxViewModelFactory.InstanceHolder.getInstance();
    }

    /**
     * Provides the {@link JetpackComposeSandboxViewModel} from the module
     */
    public static JetpackComposeSandboxViewModel provideViewModel() {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(JetpackComposeSandboxModule.INSTANCE.provideViewModel());
    }

    @Override
    public final JetpackComposeSandboxViewModel get() {
        return provideViewModel();
    }

    /**
     * The JVM initialises this holder once, on first access. The single factory is therefore built
     * lazily and thread-safely when create is first called.
     */
    private static final class InstanceHolder {
        private static final JetpackComposeSandboxModule_ProvideJetpackComposeSandboxViewModelFactory instance = new JetpackComposeSandboxModule_ProvideJetpackComposeSandboxViewModelFactory();

        static JetpackComposeSandboxModule_ProvideJetpackComposeSandboxViewModelFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}
