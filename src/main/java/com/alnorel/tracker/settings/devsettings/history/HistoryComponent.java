/*
 * Builds a container for SettingsDeveloperHistoryAnalyzerActivity that needs no external inputs.
 * The factory from create() makes a new container on each call. Each container memoizes one
 * HistoryViewModel from the shared HistoryAnalyzerFactory and hands that provider to the activity
 * on inject.
 */
package com.alnorel.tracker.settings.devsettings.history;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class HistoryComponent {

    public static HistoryComponent2.Factory create() {
        return new HistoryComponentImpl.HistoryComponentFactory();
    }

    private static final class HistoryComponentImpl implements HistoryComponent2 {

        private final HistoryComponentImpl self = this;

        private Provider<HistoryViewModel> analyzerProvider;

        private HistoryComponentImpl() {

            this.initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {

            // The HistoryAnalyzerFactory is shared process-wide, but this DoubleCheck wrapper
            // belongs to one container. Separate containers therefore yield separate view models,
            // while one container reuses its first.
            this.analyzerProvider =
                    DoubleCheck.provider(HistoryAnalyzerFactory.create2());
        }

        @Override
        public void inject(SettingsDeveloperHistoryAnalyzerActivity instance) {
            injectActivity(instance);
        }

        private SettingsDeveloperHistoryAnalyzerActivity injectActivity(SettingsDeveloperHistoryAnalyzerActivity instance) {

            SettingsDeveloperHistoryAnalyzerActivity_MembersInjector.injectViewModelProvider(instance, analyzerProvider);

            return instance;
        }

        private static final class HistoryComponentFactory implements Factory {

            @Override
            public HistoryComponent2 create() {

                return new HistoryComponentImpl();
            }
        }
    }
}
