/*
 * Builds the graph for the care video processing dialog from an application component, a mappers
 * component and a download progress listener. initialize chains the listener, plus a server
 * address derived from the Context, into a download API, repository and use case. It also builds a
 * cached media saver repository and device video processor, then combines these with the care
 * repository into one cached presenter. inject hands that presenter to the dialog fragment as a
 * resolved instance.
 */
package com.alnorel.android.screens.care.processing;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.ServerAddressManager;
import com.alnorel.android.core.config.ConfigModule_ProvideServerAddressManagerFactory;
import com.alnorel.android.core.config.ConfigModule_ProvideServerAddressProviderFactory;
import com.alnorel.android.core.config.ServerAddressProvider;
import com.alnorel.android.helpers.DownloadProgressListener;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.network.DownloadApi;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.DownloadFileRepository;
import com.alnorel.android.repositories.QMediaSaverRepository;
import com.alnorel.android.screens.videoprocessing.DeviceVideoProcessor;

public final class DaggerProcessCareVideoComponent {

    private DaggerProcessCareVideoComponent() {
    }

    /**
     * Each call returns a new stateless factory; graphs it creates share no cached instances.
     */
    public static ProcessCareVideoComponent.Factory createFactory() {
        return new Factory();
    }

    private static final class Factory implements ProcessCareVideoComponent.Factory {
        @Override
        public ProcessCareVideoComponent create(AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent, DownloadProgressListener downloadProgressListener) {
            // All three arguments are required; a null throws NullPointerException before any
            // wiring.
            Preconditions.checkNotNull(alnorelApplicationComponent);
            Preconditions.checkNotNull(mappersComponent);
            Preconditions.checkNotNull(downloadProgressListener);
            return new ProcessCareVideoComponentImpl(alnorelApplicationComponent, mappersComponent, downloadProgressListener);
        }
    }

    /**
     * Keeps no field for the application component; it is reached only through the two adapter
     * providers built in initialize.
     */
    private static final class ProcessCareVideoComponentImpl implements ProcessCareVideoComponent {
        private final ProcessCareVideoComponentImpl self = this;
        private Provider<DownloadProgressListener> progressListenerProvider;
        private Provider<Context> appContextProvider;
        private Provider<ServerAddressManager> serverAddressManagerProvider;
        private Provider<ServerAddressProvider> serverAddressProviderProvider;
        private Provider<DownloadApi> downloadApiProvider;
        private Provider<DownloadFileRepository> downloadRepositoryProvider;
        private Provider<DownloadFileUseCase> downloadUseCaseProvider;
        private Provider<QMediaSaverRepository> mediaSaverRepositoryProvider;
        private Provider<DeviceVideoProcessor> deviceVideoProcessorProvider;
        private Provider<CareRepository> careRepositoryProvider;
        private Provider<ProcessCareVideoContract.Presenter> presenterProvider;

        private ProcessCareVideoComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent, DownloadProgressListener downloadProgressListener) {
            // Only wiring happens here; nothing is built until the presenter is first requested.
            initialize(alnorelApplicationComponent, mappersComponent, downloadProgressListener);
        }

        private void initialize(final AlnorelApplicationComponent alnorelApplicationComponent, final MappersComponent mappersComponent, final DownloadProgressListener downloadProgressListener) {
            // Wraps the listener passed to create, so every DownloadApi built in this graph
            // receives that same listener.
            progressListenerProvider = InstanceFactory.create(downloadProgressListener);
            appContextProvider = new GetAppContextProvider(alnorelApplicationComponent);
            // The server address manager, server address provider, API, repository and use case
            // are unscoped, so each get() builds new ones. Only the cached presenter pulls them,
            // so in practice each is built once per graph.
            serverAddressManagerProvider = ConfigModule_ProvideServerAddressManagerFactory.create(appContextProvider);
            serverAddressProviderProvider = ConfigModule_ProvideServerAddressProviderFactory.create(serverAddressManagerProvider);
            // Argument order must match the factory's create: listener provider first, then server
            // address provider.
            downloadApiProvider = DownloadModule_ProvideApiFactory.create(progressListenerProvider, serverAddressProviderProvider);
            downloadRepositoryProvider = DownloadModule_ProvideRepositoryFactory.create(downloadApiProvider);
            downloadUseCaseProvider = DownloadModule_ProvideUseCaseFactory.create(downloadRepositoryProvider, appContextProvider);
            // Cached per graph; its only consumer here is the device video processor.
            mediaSaverRepositoryProvider = DoubleCheck.provider(ProcessCareVideoModule_ProvideMediaSaverRepositoryFactory.create(appContextProvider));
            deviceVideoProcessorProvider = DoubleCheck.provider(ProcessCareVideoModule_ProvideDeviceVideoProcessorFactory.create(appContextProvider, mediaSaverRepositoryProvider));
            careRepositoryProvider = new GetCareRepositoryProvider(alnorelApplicationComponent);
            // The presenter is cached, so every inject through this graph gives the fragment the
            // same presenter.
            presenterProvider = DoubleCheck.provider(ProcessCareVideoModule_ProvidePresenterFactory.create(downloadUseCaseProvider, deviceVideoProcessorProvider, careRepositoryProvider));
        }

        @Override
        public void inject(ProcessCareVideosDialogFragment processCareVideosDialogFragment) {
            injectProcessCareVideosDialogFragment(processCareVideosDialogFragment);
        }

        private ProcessCareVideosDialogFragment injectProcessCareVideosDialogFragment(ProcessCareVideosDialogFragment instance) {
            // Resolves the presenter eagerly, so the first inject builds the whole download and
            // processing chain.
            ProcessCareVideosDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        private static final class GetAppContextProvider implements Provider<Context> {
            private final AlnorelApplicationComponent component;

            GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                component = alnorelApplicationComponent;
            }

            @Override
            public Context get() {
                // Both adapters ask the application component on each get() and throw
                // NullPointerException if it returns null.
                return Preconditions.checkNotNullFromComponent(component.context());
            }
        }

        private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
            private final AlnorelApplicationComponent component;

            GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                component = alnorelApplicationComponent;
            }

            @Override
            public CareRepository get() {
                return Preconditions.checkNotNullFromComponent(component.careRepository());
            }
        }
    }
}
