/*
 * Reports device statistics and posts queued analytics events for viewed posts when a subscriber
 * subscribes. Each subscription reads the device data and sends it through UtilityRepository.
 * Merged with that, it pops events for two fixed category/action keys from AnalyticsRepository and
 * sends each one through an AnalyticsManager builder.
 */
package com.alnorel.android.screens.splash.di;

import android.content.Context;
import androidx.core.util.Pair;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.analytics.AnalyticsRepository;
import com.alnorel.android.helpers.info.DeviceUtils;
import com.alnorel.android.core.network.entity.StatisticData;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.UtilityRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.logger.Logger;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

class SendStatisticUseCase extends UseCase<Void> {

    final Context context;
    final UtilityRepository utilityRepository;
    final AnalyticsManager analyticsManager;

    private final AnalyticsRepository analyticsRepository;
    private final Set<Pair<String, String>> viewedEventPairs;

    SendStatisticUseCase(Context context, UtilityRepository utilityRepository,
                         AnalyticsManager analyticsManager,
                         AnalyticsRepository analyticsRepository) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (utilityRepository == null) {
            throw new IllegalArgumentException("utilityRepository == null");
        }
        if (analyticsManager == null) {
            throw new IllegalArgumentException("mAnalyticsManager shouldn't be null");
        }
        if (analyticsRepository == null) {
            throw new IllegalArgumentException("analyticsRepository shouldn't be null");
        }

        // Keeps the application context so the use case does not hold on to the context it was
        // given; the string lookups below still use the given context.
        this.context = context.getApplicationContext();
        this.utilityRepository = utilityRepository;
        this.analyticsManager = analyticsManager;
        this.analyticsRepository = analyticsRepository;

        // The two keys share one action and differ by category. Pair equality compares both
        // members, so if the two category strings were equal the set would hold a single key.
        viewedEventPairs = new HashSet<>(2);
        final String viewedAction = context.getString(R.string.ga_actions_post_viewed);
        final Pair<String, String> feedViewedPair = new Pair<>(
                context.getString(R.string.ga_category_feed), viewedAction);
        final Pair<String, String> exploreViewedPair = new Pair<>(
                context.getString(R.string.ga_category_explore), viewedAction);
        viewedEventPairs.add(feedViewedPair);
        viewedEventPairs.add(exploreViewedPair);
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // defer postpones the work to subscription time, so each subscribe reads fresh device data
        // and pops events again instead of reusing results from build time.
        return Observable.defer(new ObservableFunc0());
    }

    class ObservableFunc0 implements Func0<Observable<Void>> {
        @Override
        public Observable<Void> call() {
            // fromCallable runs getStatisticData at subscription. An exception from it or from
            // sendStatistic reaches the merged stream as onError, which also ends the analytics
            // half.
            return Observable.fromCallable(new Callable<StatisticData>() {
                        @Override
                        public StatisticData call() throws Exception {
                            return DeviceUtils.getStatisticData(context);
                        }
                    })
                    .flatMap(new Func1<StatisticData, Observable<Void>>() {
                        @Override
                        public Observable<Void> call(StatisticData statisticData) {
                            return utilityRepository.sendStatistic(statisticData);
                        }
                    }).mergeWith(Observable.from(viewedEventPairs)
                            .flatMap(new PostAnalyticsDataFunc1()));
        }
    }

    class PostAnalyticsDataFunc1 implements Func1<Pair<String, String>, Observable<Void>> {
        @Override
        public Observable<Void> call(Pair<String, String> eventKeys) {
            // Events are looked up by the pair's category and action, but the builder takes its
            // category and action from each returned EventData.
            return analyticsRepository.popEvent(eventKeys.first, eventKeys.second).map(new Func1<AnalyticsRepository.EventData, Void>() {
                @Override
                public Void call(AnalyticsRepository.EventData eventData) {
                    final AnalyticsManager.Builder builder =
                            analyticsManager.new Builder(analyticsManager.tracker, eventData.category);
                    final String action = eventData.action;
                    // A null action throws inside map before send, so that event is not posted.
                    // RxJava delivers the exception as onError and the merged stream stops.
                    if (action == null) {
                        throw new IllegalArgumentException("action shouldn't be null");
                    }
                    builder.action = action;
                    builder.value = eventData.value;
                    builder.send();
                    Logger.info(
                            LogScopes.ANALYTICS,
                            "SendStatisticUseCase",
                            "Analytics event has been posted: " + eventData
                    );

                    // Void has no instances, so null is the only value this map can emit.
                    return null;
                }
            });
        }
    }
}
