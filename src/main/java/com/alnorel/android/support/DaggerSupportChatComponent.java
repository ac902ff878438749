/*
 * Builds the dependency graph for the support chat screen. factory() returns a Factory whose
 * create() wraps the given application component in a SupportChatComponentImpl. inject() on that
 * object sets the activity's Firebase Remote Config field, using the value the application
 * component supplies.
 */
package com.alnorel.android.support;

import dagger.internal.Preconditions;
import com.alnorel.android.AlnorelApplicationComponent;

public final class DaggerSupportChatComponent {
    private DaggerSupportChatComponent() {
    }

    public static SupportChatComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements SupportChatComponent.Factory {
        @Override
        public SupportChatComponent create(AlnorelApplicationComponent alnorelApplicationComponent) {
            // A null application component fails here, when the component is created, rather than
            // later at the first inject() call.
            Preconditions.checkNotNull(alnorelApplicationComponent);
            return new SupportChatComponentImpl(alnorelApplicationComponent);
        }
    }

    private static final class SupportChatComponentImpl
            implements SupportChatComponent {
        private final SupportChatComponentImpl supportChatComponentImpl = this;
        private final AlnorelApplicationComponent alnorelApplicationComponent;

        private SupportChatComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent) {
            this.alnorelApplicationComponent = alnorelApplicationComponent;
        }

        @Override
        public void inject(SupportChatActivity supportChatActivity) {
            injectSupportChatActivity(supportChatActivity);
        }

        private SupportChatActivity injectSupportChatActivity(SupportChatActivity instance) {
            // checkNotNullFromComponent fails if the application component returns null for the
            // config.
            SupportChatActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.firebaseRemoteConfig()));
            return instance;
        }
    }
}
