/*
 * Gives a DeveloperSandboxSelectorFragment its deeplink handler. factory().create checks the
 * parent for null and keeps it; no providers are set up. Each inject asks the parent for
 * deeplinkHandler again and writes it into the fragment, failing with a NullPointerException if
 * the parent returns null.
 */
package com.alnorel.android.screens.settings.di;

import dagger.internal.Preconditions;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.screens.settings.selector.DeveloperSandboxSelectorFragment;
import com.alnorel.android.screens.settings.selector.DeveloperSandboxSelectorFragment_MembersInjector;

/**
 * Entry point for the selector graph. Its parent is AlnorelApplicationComponent rather than
 * CoreComponent.
 */
public final class DaggerDeveloperSandboxSelectorComponent {
    private DaggerDeveloperSandboxSelectorComponent() {
    }

    public static DeveloperSandboxSelectorComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements DeveloperSandboxSelectorComponent.Factory {
        /**
         * Creates an instance of {@link DeveloperSandboxSelectorComponent} from their {@link AlnorelApplicationComponent}
         */
        @Override
        public final DeveloperSandboxSelectorComponent create(final AlnorelApplicationComponent component) {
            // The null check runs at creation, so a missing parent shows up before any fragment is
            // injected.
            Preconditions.checkNotNull(component);
            return new DeveloperSandboxSelectorComponentImpl(component);
        }
    }

    private static final class DeveloperSandboxSelectorComponentImpl implements DeveloperSandboxSelectorComponent {
        private final AlnorelApplicationComponent component;

        private final DeveloperSandboxSelectorComponentImpl self = this;

        private DeveloperSandboxSelectorComponentImpl(final AlnorelApplicationComponent component) {
            this.component = component;
        }

        private DeveloperSandboxSelectorFragment injectFragment(DeveloperSandboxSelectorFragment instance) {
            // Nothing is cached here, so whether successive injects get the same handler depends
            // on the parent's deeplinkHandler.
            DeveloperSandboxSelectorFragment_MembersInjector.injectDeeplinkHandler(instance, Preconditions.checkNotNullFromComponent(component.deeplinkHandler()));
            return instance;
        }

        @Override
        public final void inject(final DeveloperSandboxSelectorFragment fragment) {
            injectFragment(fragment);
        }
    }
}
