/*
 * Builds the dependency graph that gives a DeveloperSandboxBannersFragment its ads repository.
 * factory().create takes a CoreComponent, rejects null, and wires providers that pull a secured
 * Retrofit, Gson and shared preferences from it. The API and the repository are wrapped in
 * DoubleCheck, so each component builds them once and then reuses them. Nothing is resolved at
 * creation: inject pulls the repository through the chain, so CoreComponent's getters run lazily
 * on first use.
 */
package com.alnorel.android.screens.settings.banners;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsApi;
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsRepositoryImpl;

import retrofit2.Retrofit;

public final class DaggerDeveloperSandboxBannersComponent {
    private DaggerDeveloperSandboxBannersComponent() {
    }

    public static DeveloperSandboxBannersComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements DeveloperSandboxBannersComponent.Factory {
        /**
         * Creates an instance of {@link DeveloperSandboxBannersComponent} from their {@link CoreComponent}
         */
        @Override
        public final DeveloperSandboxBannersComponent create(final CoreComponent component) {
            // A null parent fails here with a NullPointerException, instead of later when the
            // first provider calls a getter on it.
            Preconditions.checkNotNull(component);
            return new DeveloperSandboxBannersComponentImpl(component);
        }
    }

    private static final class DeveloperSandboxBannersComponentImpl implements DeveloperSandboxBannersComponent {
        private final DeveloperSandboxBannersComponentImpl self = this;
        private Provider<Retrofit> retrofitProvider;
        private Provider<AdvertisementsApi> advertisementsApiProvider;
        private Provider<Gson> gsonProvider;
        private Provider<SharedPreferences> preferencesProvider;
        private Provider<AdvertisementsRepositoryImpl> advertisementsRepositoryProvider;

        private DeveloperSandboxBannersComponentImpl(final CoreComponent component) {
            initialize(component);
        }

        /**
         * Initializes the implementation ensuring a lazy initialization of those dependencies that need it
         */
        private void initialize(CoreComponent component) {
            // Order matters: each provider is built from ones assigned above it. Moving a line
            // ahead of its inputs would pass null into create.
            retrofitProvider = new SecureRetrofitProvider(component);
            // DoubleCheck caches the first API built from Retrofit, so later gets return that same
            // instance for this component.
            advertisementsApiProvider = DoubleCheck.provider(DeveloperSandboxBannersModule_ProvideAdvertisementsApiFactory.create(retrofitProvider));
            gsonProvider = new GetGsonProvider(component);
            preferencesProvider = new GetPublicSharedPreferencesProvider(component);
            // The repository is built from the cached API plus Gson and preferences, and it is
            // cached too. Every fragment injected by this component therefore shares one
            // repository.
            advertisementsRepositoryProvider = DoubleCheck.provider(DeveloperSandboxBannersModule_ProvideAdvertisementRepositoryFactory.create(advertisementsApiProvider, gsonProvider, preferencesProvider));
        }

        private DeveloperSandboxBannersFragment injectFragment(DeveloperSandboxBannersFragment instance) {
            // The first call here runs the whole chain: Retrofit from CoreComponent, then the API,
            // then the repository. Later calls return the cached repository.
            DeveloperSandboxBannersFragment_MembersInjector.injectRepository(instance, advertisementsRepositoryProvider.get());
            return instance;
        }

        @Override
        public final void inject(final DeveloperSandboxBannersFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * Adapts CoreComponent.getSecuredRetrofit to Provider. Each get calls the getter again and
         * throws if it returns null; caching is left to DoubleCheck above.
         */
        private static final class SecureRetrofitProvider implements Provider<Retrofit> {
            private final CoreComponent component;

            SecureRetrofitProvider(final CoreComponent component) {
                this.component = component;
            }

            @Override
            public final Retrofit get() {
                return Preconditions.checkNotNullFromComponent(component.getSecuredRetrofit());
            }
        }

        /**
         * Same adapter for getGson. In this graph it is asked for when the cached repository is
         * built.
         */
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
         * Wraps CoreComponent.getSharedPreferences with the same null check as the adapters above.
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
