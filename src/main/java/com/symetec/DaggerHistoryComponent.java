/*
 * Creates the history fragment's dependencies lazily. Nothing is built when the factory runs: the
 * repository and view model are created on the first get() and then reused. Null values from the
 * tracker component therefore surface only at that first get(), as a NullPointerException, rather
 * than when the component is created.
 */
package com.symetec;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires the tracker home's history tab from a TrackerDeviceComponent through
 * HistoryComponent.HistoryModule. One view model is shared for the life of the component; the map
 * renderer is new for each injection. The location history comes from the tracker API.
 */
public final class DaggerHistoryComponent {

    public static HistoryComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements HistoryComponent.Factory {
        @Override
        public HistoryComponent create(TrackerDeviceComponent trackerComponent) {
            // Throws NullPointerException at once for a null component, before any provider is set
            // up.
            Preconditions.checkNotNull(trackerComponent);
            return new HistoryComponentImpl(trackerComponent);
        }
    }

    private static final class HistoryComponentImpl implements HistoryComponent {
        /**
         * DoubleCheck caches the first instance and returns it on every later get(), locking so
         * that concurrent first calls still build only one.
         */
        private Provider<HistoryRepository> historyRepositoryProvider;
        private Provider<HistoryViewModel> viewModelProvider;

        private HistoryComponentImpl(TrackerDeviceComponent component) {
            initialize(component);
        }

        private void initialize(final TrackerDeviceComponent component) {
            // The lambda reads getTrackerService() only on the first get(), which the view model's
            // first get() triggers through provideGetHistorySegmentsUseCase.
            this.historyRepositoryProvider = DoubleCheck.provider(() ->
                    new DefaultHistoryRepository(Preconditions.checkNotNullFromComponent(component.getTrackerService())));

            // The arguments follow HistoryModule.provideHistoryViewModel's declaration order.
            this.viewModelProvider = DoubleCheck.provider(() -> HistoryComponent.HistoryModule.INSTANCE.provideHistoryViewModel(
                    Preconditions.checkNotNullFromComponent(component.getPreferences()),
                    Preconditions.checkNotNullFromComponent(component.getResourceProvider()),
                    Preconditions.checkNotNullFromComponent(component.getLocalDatabase()),
                    HistoryComponent.HistoryModule.INSTANCE.provideHistoryEventTracker(
                            Preconditions.checkNotNullFromComponent(component.getAnalyticsTracker())),
                    HistoryComponent.HistoryModule.INSTANCE.provideGetHistorySegmentsUseCase(historyRepositoryProvider.get()),
                    HistoryComponent.HistoryModule.INSTANCE.provideRangeAdjustmentUseCase(),
                    Preconditions.checkNotNullFromComponent(component.getNotificationHelper())));
        }

        @Override
        public void inject(HistoryFragment fragment) {
            // The fragment returned by injectFragment is not used here.
            injectFragment(fragment);
        }

        private HistoryFragment injectFragment(HistoryFragment instance) {
            // The fragment gets the provider, not a view model, so every fragment injected by this
            // component reaches the same cached view model.
            HistoryFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider);
            HistoryFragment_MembersInjector.injectHistoryRenderer(instance, HistoryComponent.HistoryModule.INSTANCE.provideHistoryStore());
            return instance;
        }
    }
}
