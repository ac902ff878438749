package com.alnorel.tracker.settings.devsettings.history;

import com.symetec.ag3;
import com.symetec.gx7;

/**
 * Holds no state, so a single instance serves every caller.
 */
public final class HistoryAnalyzerFactory implements ag3<HistoryViewModel> {

    public static HistoryAnalyzerFactory create2() {
        return InstanceHolder.instance();
    }

    public static HistoryViewModel provide() {
        return gx7.e(HistoryComponent2.HistoryModule.INSTANCE.createViewModel());
    }

    @Override
    public HistoryViewModel get() {

        return provide();
    }

    // Lazily created shared instance.
    private static final class InstanceHolder {

        /**
         * Created when InstanceHolder is first used, on the first create2 call. JVM class
         * initialization runs once, so no locking is needed.
         */
        private static final HistoryAnalyzerFactory INSTANCE = new HistoryAnalyzerFactory();

        static HistoryAnalyzerFactory instance() {
            return INSTANCE;
        }
    }
}
