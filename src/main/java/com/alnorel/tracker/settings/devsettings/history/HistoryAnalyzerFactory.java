/*
 * Produces HistoryViewModel instances without any inputs, delegating to
 * HistoryComponent2.HistoryModule and rejecting a null result. All callers share one stateless
 * factory object.
 */
package com.alnorel.tracker.settings.devsettings.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryAnalyzerFactory implements Factory<HistoryViewModel> {

    /**
     * Returns the same holder instance on every call, so callers that need per-owner caching must
     * wrap it.
     */
    public static HistoryAnalyzerFactory create2() {
        return InstanceHolder.instance();
    }

    public static HistoryViewModel provide() {
        return Preconditions.checkNotNullFromProvides(HistoryComponent2.HistoryModule.INSTANCE.createViewModel());
    }

    @Override
    public HistoryViewModel get() {

        return provide();
    }

    // Lazily created shared instance.
    private static final class InstanceHolder {

        private static final HistoryAnalyzerFactory INSTANCE = new HistoryAnalyzerFactory();

        static HistoryAnalyzerFactory instance() {
            return INSTANCE;
        }
    }
}
