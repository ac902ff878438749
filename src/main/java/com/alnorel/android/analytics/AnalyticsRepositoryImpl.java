/*
 * Counts how many distinct post IDs were marked viewed for each "category:action" key. The counts
 * persist in the "analytics.cache" preferences, while the IDs already counted live in a static
 * in-memory map shared by every instance. markPostViewed emits true and adds one to the count for
 * a first-seen ID, and false for a repeat. popEvent reads the count, removes both the count and
 * the ID set, and emits the count. Example for pair ("feed", "view"): marking 7, 7, 9 emits true,
 * false, true; popEvent then emits value 2, and marking 7 again emits true with a count of 1.
 */
package com.alnorel.android.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.functions.Func1;
import rx.Observable;

class AnalyticsRepositoryImpl implements AnalyticsRepository {

    /**
     * Held in memory only, so it empties when the process ends while the counts in preferences
     * remain; after a restart the same post can be counted again.
     */
    private static final Map<String, Set<Long>> viewedPostIds = new HashMap<>();
    private final SharedPreferences prefs;

    AnalyticsRepositoryImpl(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        prefs = context.getSharedPreferences("analytics.cache", Context.MODE_PRIVATE);
    }

    /**
     * @param postId should be greater than 0
     */
    @Override
    public final Observable<Boolean> markPostViewed(String category, String action, long postId) {
        if (category == null) {
            throw new IllegalArgumentException("category shouldn't be null");
        }
        if (action == null) {
            throw new IllegalArgumentException("action shouldn't be null");
        }
        // Argument checks run when the method is called, so bad input throws at once rather than
        // through the returned Observable.
        if (postId < 1) {
            throw new IllegalArgumentException("postId shouldn't be less than 1: " + postId);
        }

        // Nothing is counted until the Observable is subscribed, and each subscription runs the
        // counting function again.
        return Observable
                .just(postId)
                .flatMap(new PostViewedActionFunc1(category, action));
    }

    @Override
    public final Observable<EventData> popEvent(String category, String action) {
        if (category == null) {
            throw new IllegalArgumentException("category shouldn't be null");
        }
        if (action == null) {
            throw new IllegalArgumentException("action shouldn't be null");
        }

        // fromCallable also defers the read and removal until subscription.
        return Observable
                .fromCallable(new PopEventCallback(category, action));
    }

    /**
     * Joins both parts with a colon; for example, ("game", "view") gives "game:view".
     */
    private static String buildKey(String category, String action) {
        return category + ":" + action;
    }

    private class PopEventCallback implements Callable {
        private final String category;
        private final String action;

        PopEventCallback(String category, String action) {
            this.category = category;
            this.action = action;
        }

        @Override
        public Object call() throws Exception {
            String key = buildKey(category, action);
            // 0 when nothing has been counted for the key; commit removes the stored count
            // synchronously.
            long value = prefs.getLong(key, 0);
            prefs.edit().remove(key).commit();
            // Clearing the ID set lets the same posts be counted again after a pop.
            viewedPostIds.remove(key);

            return new EventData(category, action, value);
        }
    }

    /**
     * Raw Func1 whose input is the Long post ID from markPostViewed.
     */
    private class PostViewedActionFunc1 implements Func1 {
        private final String category;
        private final String action;

        PostViewedActionFunc1(String category, String action) {
            this.category = category;
            this.action = action;
        }

        @Override
        public Object call(Object postId) {
            Long aLong = (Long) postId;

            String viewedKey = buildKey(category, action);

            Set<Long> postIds = viewedPostIds.get(viewedKey);
            // The set for a key is created on first use and stored in the shared map.
            if (postIds == null) {
                postIds = new HashSet<>();
                viewedPostIds.put(viewedKey, postIds);
            }

            // A repeat ID emits false without touching the stored count.
            if (postIds.contains(aLong)) {
                return Observable
                        .just(false);
            } else {
                String key = buildKey(category, action);
                // Read, add one and commit synchronously; the ID is added to the set only after
                // the write.
                long value = prefs.getLong(key, 0) + 1;
                prefs.edit().putLong(key, value).commit();

                postIds.add(aLong);

                return Observable
                        .just(true);
            }
        }
    }
}
