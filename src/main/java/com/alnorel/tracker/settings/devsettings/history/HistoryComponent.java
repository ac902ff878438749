package com.alnorel.tracker.settings.devsettings.history;

import com.symetec.c48;
import com.symetec.rx2;
import com.symetec.HistoryAnalyzerActivityMembersInjector;

/**
 * Wires the history analyzer screen. It needs no outside dependencies, so the factory's create
 * takes no arguments.
 */
public final class HistoryComponent {

    public static HistoryComponent2.Factory create5() {
        return new HistoryComponentImpl.HistoryComponentFactory();
    }

    private static final class HistoryComponentImpl implements HistoryComponent2 {

        private final HistoryComponentImpl self = this;

        private c48<HistoryViewModel> analyzerProvider;

        private HistoryComponentImpl() {

            this.initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {

            // create2 returns one shared factory for every component. This component's
            // analyzerProvider is built around that factory.
            this.analyzerProvider =
                    rx2.c(HistoryAnalyzerFactory.create2());
        }

        @Override
        public void inject(SettingsDeveloperHistoryAnalyzerActivity instance) {
            injectActivity(instance);
        }

        private SettingsDeveloperHistoryAnalyzerActivity injectActivity(SettingsDeveloperHistoryAnalyzerActivity instance) {

            HistoryAnalyzerActivityMembersInjector.injectViewModelProvider(instance, analyzerProvider);

            return instance;
        }

        private static final class HistoryComponentFactory implements Factory {

            @Override
            public HistoryComponent2 create() {

                // Each call builds a new component with its own analyzerProvider.
                return new HistoryComponentImpl();
            }
        }
    }
}
