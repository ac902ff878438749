/*
 * Builds the graph for JetpackComposeSandboxFragment, which needs no parent component: create and
 * Builder.build both just construct the implementation. The implementation wraps the view-model
 * factory in DoubleCheck and hands the fragment that provider rather than a view model. The
 * fragment therefore creates the view model on its first get, and later gets through this
 * component return the same instance.
 */
package com.alnorel.android.screens.settings.composesandbox;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerJetpackComposeSandboxComponent {
    private DaggerJetpackComposeSandboxComponent() {
    }

    public static JetpackComposeSandboxComponent create() {
        return new Builder().build();
    }

    /**
     * Builder for the {@link DaggerJetpackComposeSandboxComponent} class
     */
    public static final class Builder {

        private Builder() {
        }

        /**
         * Constructs the {@link JetpackComposeSandboxComponent} instance
         */
        public JetpackComposeSandboxComponent build() {
            return new JetpackComposeSandboxComponentImpl();
        }
    }

    private static final class JetpackComposeSandboxComponentImpl implements JetpackComposeSandboxComponent {
        private final JetpackComposeSandboxComponentImpl self = this;
        private Provider<JetpackComposeSandboxViewModel> viewModelProvider;

        private JetpackComposeSandboxComponentImpl() {
            initialize();
        }

        /**
         * Initializes the implementation ensuring a lazy initialization of those dependencies that need it
         */
        private void initialize() {
            viewModelProvider = DoubleCheck.provider(JetpackComposeSandboxModule_ProvideJetpackComposeSandboxViewModelFactory.create());
        }

        private JetpackComposeSandboxFragment injectFragment(JetpackComposeSandboxFragment instance) {
            // Passing the provider defers creating the view model. Calling get here would build it
            // during inject instead.
            JetpackComposeSandboxFragment_MembersInjector.injectViewModel(instance, viewModelProvider);
            return instance;
        }

        @Override
        public final void inject(final JetpackComposeSandboxFragment fragment) {
            injectFragment(fragment);
        }
    }
}
