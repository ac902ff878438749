/*
 * Builds the graph that fills a DevSettingsFragment from a CoreComponent. factory().create rejects
 * a null parent and stores it, and initialize wires providers that call CoreComponent getters on
 * demand. CallTestSequenceConfigFlag and AudioEffectsHelper are built through module factories
 * wrapped in DoubleCheck, so each is created once per component. inject sets six fields: the two
 * cached objects come from those providers. The account manager, preferences, Gson and remote
 * config are read straight from CoreComponent on every inject.
 */
package com.alnorel.android.screens.settings.di;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.screens.settings.AudioEffectsHelper;
import com.alnorel.android.screens.settings.DevSettingsFragment;
import com.alnorel.android.screens.settings.DevSettingsFragment_MembersInjector;
import com.alnorel.android.screens.settings.config.CallTestSequenceConfigFlag;

public final class DaggerDevSettingsComponent {
    private DaggerDevSettingsComponent() {
    }

    public static DevSettingsComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements DevSettingsComponent.Factory {
        /**
         * Creates an instance of {@link DevSettingsComponent} from their {@link CoreComponent}
         */
        @Override
        public final DevSettingsComponent create(final CoreComponent component) {
            // A null parent fails here with a NullPointerException, before any inject.
            Preconditions.checkNotNull(component);
            return new DevSettingsComponentImpl(component);
        }
    }

    private static final class DevSettingsComponentImpl implements DevSettingsComponent {
        /**
         * Kept alongside the providers because injectFragment reads four dependencies directly
         * from it.
         */
        private final CoreComponent component;

        private final DevSettingsComponentImpl self = this;

        private Provider<FirebaseRemoteConfig> remoteConfigProvider;

        private Provider<Gson> gsonProvider;

        private Provider<CallTestSequenceConfigFlag> callTestSequenceConfigFlagProvider;

        private Provider<SharedPreferences> sharedPreferencesProvider;

        private Provider<AudioEffectsHelper> audioEffectsHelperProvider;

        private DevSettingsComponentImpl(final CoreComponent component) {
            this.component = component;
            initialize(component);
        }

        /**
         * Initializes the implementation ensuring a lazy initialization of those dependencies that need it
         */
        private void initialize(CoreComponent component) {
            // The remote config and Gson adapters must be assigned before the flag provider below,
            // which captures them when it is created.
            remoteConfigProvider = new GetFirebaseRemoteConfigProvider(component);
            gsonProvider = new GetGsonProvider(component);
            // Cached: the first get builds the flag from remote config and Gson, and later gets
            // reuse it.
            callTestSequenceConfigFlagProvider = DoubleCheck.provider(DevSettingModule_ProvideCallTestSequenceConfigFlagFactory.create(remoteConfigProvider, gsonProvider));
            sharedPreferencesProvider = new GetPublicSharedPreferencesProvider(component);
            // The audio helper's one input is preferences, and it is cached the same way.
            audioEffectsHelperProvider = DoubleCheck.provider(DevSettingModule_ProvideAudioEffectsHelperFactory.create(sharedPreferencesProvider));
        }

        private DevSettingsFragment injectFragment(DevSettingsFragment instance) {
            // The first get on the flag provider is what first asks CoreComponent for remote
            // config and Gson through the adapters.
            DevSettingsFragment_MembersInjector.injectCallTestSequenceConfigFlag(instance, callTestSequenceConfigFlagProvider.get());
            // These four are not cached here. Each inject calls the CoreComponent getter again,
            // and any null throws a NullPointerException.
            DevSettingsFragment_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(component.getAccountManager()));
            DevSettingsFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNullFromComponent(component.getSharedPreferences()));
            DevSettingsFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(component.getGson()));
            DevSettingsFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(component.getFirebaseRemoteConfig()));
            DevSettingsFragment_MembersInjector.injectAudioEffectsHelper(instance, audioEffectsHelperProvider.get());
            return instance;
        }

        @Override
        public final void inject(final DevSettingsFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * Adapts getFirebaseRemoteConfig into a Provider for the flag factory, with the same null
         * check as the direct calls in injectFragment.
         */
        private static final class GetFirebaseRemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
            private final CoreComponent component;

            GetFirebaseRemoteConfigProvider(final CoreComponent component) {
                this.component = component;
            }

            @Override
            public final FirebaseRemoteConfig get() {
                return Preconditions.checkNotNullFromComponent(component.getFirebaseRemoteConfig());
            }
        }

        private static final class GetGsonProvider implements Provider<Gson> {
            private final CoreComponent component;

            GetGsonProvider(final CoreComponent component) {
                this.component = component;
            }

            @Override
            public final Gson get() {
                return Preconditions.checkNotNullFromComponent(component.getGson());
            }
        }

        /**
         * Feeds only the audio helper. injectFragment fetches preferences for the fragment's own
         * field straight from CoreComponent instead.
         */
        private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
            private final CoreComponent component;

            GetPublicSharedPreferencesProvider(final CoreComponent component) {
                this.component = component;
            }

            @Override
            public final SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(component.getSharedPreferences());
            }
        }
    }
}
