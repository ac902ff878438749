/*
 * Contract for counting distinct viewed posts per category and action pair, and for taking the
 * accumulated count out as an event.
 */
package com.alnorel.android.analytics;

import rx.Observable;

public interface AnalyticsRepository {

    /**
     * Immutable snapshot of one popped count. Its constructor is package-private, so only code in
     * this package creates one.
     */
    class EventData {

        public final String category;
        public final String action;
        /**
         * Number of distinct posts counted for the pair since the last pop, or 0 when none were
         * recorded.
         */
        public final long value;

        EventData(String category, String action, long value) {
            this.category = category;
            this.action = action;
            this.value = value;
        }

        @Override
        public String toString() {
            return "EventData{" +
                    "mCategory='" + category + '\'' +
                    ", mAction='" + action + '\'' +
                    ", mValue=" + value +
                    '}';
        }
    }

    /**
     * @param postId should be greater than 0
     */
    Observable<Boolean> markPostViewed(String category, String action, long postId);

    Observable<EventData> popEvent(String category, String action);
}
