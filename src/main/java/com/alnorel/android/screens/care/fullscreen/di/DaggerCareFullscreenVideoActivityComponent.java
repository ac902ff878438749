/*
 * Builds the object graph for the fullscreen care video activity from an application component and
 * a per-screen Config. The factory checks both arguments and creates an implementation whose
 * initialize method wires providers in dependency order. Repositories feed a cached content
 * interactor, which joins preferences, smart filters, onboarding, metrics and connectivity to feed
 * a cached view model. Separately, HTTP, upstream, cache and DRM factories feed a media source
 * factory, which joins load control and renderers to feed a cached ExoPlayer. inject then hands
 * these to the activity, some as resolved instances and some as Provider or Lazy handles.
 */
package com.alnorel.android.screens.care.fullscreen.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.smartfilters.SmartFiltersRepository;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenContentInteractor;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoActivity;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoActivity_MembersInjector;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoViewModel;
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;

/**
 * Holds no state; the private constructor blocks instantiation, so callers go through factory().
 */
public final class DaggerCareFullscreenVideoActivityComponent {

    private DaggerCareFullscreenVideoActivityComponent() {
    }

    /**
     * Returns a new stateless Factory on each call; every create on it yields an independent graph
     * with its own cached instances.
     */
    public static CareFullscreenVideoActivityComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements CareFullscreenVideoActivityComponent.Factory {
        @Override
        public CareFullscreenVideoActivityComponent create(AlnorelApplicationComponent alnorelApplicationComponent, CareFullscreenVideoContract.Config config) {
            // Both arguments are required: a null fails here with NullPointerException before any
            // provider is wired.
            Preconditions.checkNotNull(alnorelApplicationComponent);
            Preconditions.checkNotNull(config);
            return new CareFullscreenVideoActivityComponentImpl(alnorelApplicationComponent, config);
        }
    }

    /**
     * Each DoubleCheck-wrapped provider caches its first result for the life of this object, so
     * two injections from the same instance share the view model, local preferences and player.
     */
    private static final class CareFullscreenVideoActivityComponentImpl implements CareFullscreenVideoActivityComponent {
        private final CareFullscreenVideoActivityComponentImpl self = this;
        /**
         * Used directly only for the application preferences lookup in injectMembers; other
         * application-level values are reached through the adapter providers built in initialize.
         */
        private final AlnorelApplicationComponent component;
        private Provider<CareRepository> careRepositoryProvider;
        private Provider<CarePlaylistsRepository> carePlaylistsRepositoryProvider;
        private Provider<CareFullscreenContentInteractor> contentInteractorProvider;
        private Provider<SharedPreferences> publicSharedPreferencesProvider;
        private Provider<SmartFiltersRepository> smartFiltersRepositoryProvider;
        private Provider<OnboardingTrackerActionInteractor> onboardingInteractorProvider;
        private Provider<CareFullscreenVideoContract.Config> configProvider;
        private Provider<MetricsConsumer> metricsConsumerProvider;
        private Provider<ConnectivityInfoProvider> connectivityInfoProviderProvider;
        private Provider<CareFullscreenVideoViewModel> viewModelProvider;
        private Provider<Context> appContextProvider;
        private Provider<SharedPreferences> localPreferencesProvider;
        private Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;
        private Provider<DataSource.Factory> upstreamDataSourceFactoryProvider;
        private Provider<Cache> exoPlayerCacheProvider;
        private Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider;
        private Provider<DrmSessionManagerProvider> drmSessionManagerProvider;
        private Provider<DefaultMediaSourceFactory> defaultMediaSourceFactoryProvider;
        private Provider<DefaultLoadControl> loadControlProvider;
        private Provider<RenderersFactory> ffmpegRenderersFactoryProvider;
        private Provider<ExoPlayer> exoPlayerProvider;

        private CareFullscreenVideoActivityComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent, CareFullscreenVideoContract.Config config) {
            component = alnorelApplicationComponent;
            // Wiring runs eagerly in the constructor, but no dependency is built here; each
            // provider resolves only on its first get().
            initialize(alnorelApplicationComponent, config);
        }

        /**
         * Each assignment must come after the providers it passes in, because a factory captures
         * the Provider reference at create time; moving a line above its inputs would capture a
         * null field and fail once that chain is resolved.
         */
        private void initialize(final AlnorelApplicationComponent alnorelApplicationComponent, final CareFullscreenVideoContract.Config config) {
            // Adapters without DoubleCheck ask the application component on every get(), so reuse
            // of these repositories depends on that component's own scoping.
            careRepositoryProvider = new GetCareRepositoryProvider(alnorelApplicationComponent);
            carePlaylistsRepositoryProvider = new GetCarePlaylistsRepositoryProvider(alnorelApplicationComponent);
            // Cached per graph; built once from the two repositories and then handed to the view
            // model factory.
            contentInteractorProvider = DoubleCheck.provider(CareFullscreenVideoActivityModule_ProvideCareFullscreenContentInteractorFactory.create(careRepositoryProvider, carePlaylistsRepositoryProvider));
            publicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(alnorelApplicationComponent);
            smartFiltersRepositoryProvider = new GetSmartFiltersRepositoryProvider(alnorelApplicationComponent);
            onboardingInteractorProvider = new GetOnboardingTrackerActionInteractorProvider(alnorelApplicationComponent);
            // Wraps the already-checked Config so the view model factory can take it like any
            // other dependency; get() always returns this same instance.
            configProvider = InstanceFactory.create(config);
            metricsConsumerProvider = new GetMetricsConsumerProvider(alnorelApplicationComponent);
            connectivityInfoProviderProvider = new GetConnectivityInfoProviderProvider(alnorelApplicationComponent);
            // Seven inputs, whose order must match the module factory's create signature. Cached,
            // so every get() on this provider, including those the activity makes through its
            // injected Provider, returns the same view model.
            viewModelProvider = DoubleCheck.provider(CareFullscreenVideoActivityModule_ProvideCareFullscreenVideoViewModelFactory.create(contentInteractorProvider, publicSharedPreferencesProvider, smartFiltersRepositoryProvider, onboardingInteractorProvider, configProvider, metricsConsumerProvider, connectivityInfoProviderProvider));
            appContextProvider = new GetAppContextProvider(alnorelApplicationComponent);
            // Local preferences are derived from the application Context, while the public
            // preferences come ready-made from the application component; cached so repeated
            // injections reuse one instance.
            localPreferencesProvider = DoubleCheck.provider(CareFullscreenVideoActivityModule_ProvideLocalPreferencesFactory.create(appContextProvider));
            // One cached HTTP data source factory feeds both the upstream factory and the DRM
            // provider, so both receive the same instance.
            httpDataSourceFactoryProvider = DoubleCheck.provider(CareVideoExoPlayerModule_ProvideHttpDataSourceFactoryFactory.create());
            // Combines the Context with the shared HTTP factory. Because it is cached, the data
            // source factory injected into the activity and the one wrapped by the cache data
            // source factory are the same object.
            upstreamDataSourceFactoryProvider = DoubleCheck.provider(CareVideoExoPlayerModule_ProvideUpstreamDataSourceFactoryFactory.create(appContextProvider, httpDataSourceFactoryProvider));
            exoPlayerCacheProvider = new GetExoPlayerCacheProvider(alnorelApplicationComponent);
            // Wraps the upstream factory with the player cache, which is fetched from the
            // application component rather than created by this graph.
            cacheDataSourceFactoryProvider = DoubleCheck.provider(CareVideoExoPlayerModule_ProvideCacheDataSourceFactoryFactory.create(upstreamDataSourceFactoryProvider, exoPlayerCacheProvider));
            // Built from the same HTTP factory as the upstream chain.
            drmSessionManagerProvider = DoubleCheck.provider(CareVideoExoPlayerModule_ProvideDrmSessionManagerProviderFactory.create(httpDataSourceFactoryProvider));
            // Combines the cache-backed data source factory with the DRM provider into the factory
            // the player uses for media sources.
            defaultMediaSourceFactoryProvider = DoubleCheck.provider(CareVideoExoPlayerModule_ProvideDefaultMediaSourceFactoryFactory.create(cacheDataSourceFactoryProvider, drmSessionManagerProvider));
            loadControlProvider = DoubleCheck.provider(CareVideoExoPlayerModule_ProvideLoadControlFactory.create());
            ffmpegRenderersFactoryProvider = DoubleCheck.provider(CareVideoExoPlayerModule_ProvideFfmpegExtensionRenderersFactoryFactory.create(appContextProvider));
            // End of the media chain: Context, media source factory, load control and renderers
            // factory. Cached, so the Lazy handed to the activity builds the player at most once
            // per graph, on its first get().
            exoPlayerProvider = DoubleCheck.provider(CareFullscreenVideoActivityModule_ProvideExoPlayerFactory.create(appContextProvider, defaultMediaSourceFactoryProvider, loadControlProvider, ffmpegRenderersFactoryProvider));
        }

        /**
         * Activity entry point; delegates to injectMembers, which sets the fields in a fixed
         * order.
         */
        @Override
        public void inject(CareFullscreenVideoActivity careFullscreenVideoActivity) {
            injectMembers(careFullscreenVideoActivity);
        }

        private CareFullscreenVideoActivity injectMembers(CareFullscreenVideoActivity instance) {
            // The activity receives the provider itself rather than a view model, so it resolves
            // the view model when it needs one; the DoubleCheck behind it keeps that the same
            // instance.
            CareFullscreenVideoActivity_MembersInjector.injectViewModelProvider(instance, viewModelProvider);
            // Read straight from the application component at each injection; a null result there
            // throws NullPointerException.
            CareFullscreenVideoActivity_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(component.sharedPreferences()));
            // Resolved immediately, so the first inject builds the local preferences as part of
            // injection.
            CareFullscreenVideoActivity_MembersInjector.injectLocalPreferences(instance, localPreferencesProvider.get());
            // DoubleCheck.lazy over the cached provider defers ExoPlayer construction until the
            // activity first asks for it, instead of building the whole media chain during
            // injection.
            CareFullscreenVideoActivity_MembersInjector.injectExoPlayerLazy(instance, DoubleCheck.lazy(exoPlayerProvider));
            // Also deferred; resolving it builds the HTTP and upstream factories but not the
            // player.
            CareFullscreenVideoActivity_MembersInjector.injectExoPlayerDataSourceFactory(instance, DoubleCheck.lazy(upstreamDataSourceFactoryProvider));
            return instance;
        }

        /**
         * Adapter exposing one application component method as a Provider; the other Get*Provider
         * classes below follow the same pattern for their own method.
         */
        private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
            private final AlnorelApplicationComponent component;

            GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                component = alnorelApplicationComponent;
            }

            @Override
            public CareRepository get() {
                // A null from the application component becomes a NullPointerException at the
                // point of use instead of flowing into a dependent object.
                return Preconditions.checkNotNullFromComponent(component.careRepository());
            }
        }

        private static final class GetCarePlaylistsRepositoryProvider implements Provider<CarePlaylistsRepository> {
            private final AlnorelApplicationComponent component;

            GetCarePlaylistsRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                component = alnorelApplicationComponent;
            }

            @Override
            public CarePlaylistsRepository get() {
                return Preconditions.checkNotNullFromComponent(component.carePlaylistsRepository());
            }
        }

        private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
            private final AlnorelApplicationComponent component;

            GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                component = alnorelApplicationComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(component.sharedPreferences());
            }
        }

        private static final class GetSmartFiltersRepositoryProvider implements Provider<SmartFiltersRepository> {
            private final AlnorelApplicationComponent component;

            GetSmartFiltersRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                component = alnorelApplicationComponent;
            }

            @Override
            public SmartFiltersRepository get() {
                return Preconditions.checkNotNullFromComponent(component.smartFiltersRepository());
            }
        }

        private static final class GetOnboardingTrackerActionInteractorProvider implements Provider<OnboardingTrackerActionInteractor> {
            private final AlnorelApplicationComponent component;

            GetOnboardingTrackerActionInteractorProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                component = alnorelApplicationComponent;
            }

            @Override
            public OnboardingTrackerActionInteractor get() {
                return Preconditions.checkNotNullFromComponent(component.onboardingTrackerActionInteractor());
            }
        }

        private static final class GetMetricsConsumerProvider implements Provider<MetricsConsumer> {
            private final AlnorelApplicationComponent component;

            GetMetricsConsumerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                component = alnorelApplicationComponent;
            }

            @Override
            public MetricsConsumer get() {
                return Preconditions.checkNotNullFromComponent(component.metricsConsumer());
            }
        }

        private static final class GetConnectivityInfoProviderProvider implements Provider<ConnectivityInfoProvider> {
            private final AlnorelApplicationComponent component;

            GetConnectivityInfoProviderProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                component = alnorelApplicationComponent;
            }

            @Override
            public ConnectivityInfoProvider get() {
                return Preconditions.checkNotNullFromComponent(component.connectivityInfoProvider());
            }
        }

        /**
         * The application Context feeds local preferences, the upstream factory, the renderers
         * factory and the player itself.
         */
        private static final class GetAppContextProvider implements Provider<Context> {
            private final AlnorelApplicationComponent component;

            GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                component = alnorelApplicationComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(component.context());
            }
        }

        /**
         * Unlike the other player pieces, the cache is not created in this graph but fetched from
         * the application component on each get().
         */
        private static final class GetExoPlayerCacheProvider implements Provider<Cache> {
            private final AlnorelApplicationComponent component;

            GetExoPlayerCacheProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                component = alnorelApplicationComponent;
            }

            @Override
            public Cache get() {
                return Preconditions.checkNotNullFromComponent(component.exoPlayerCache());
            }
        }
    }
}
