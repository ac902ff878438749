/*
 * Reports views to analytics. Callers push (string, number) pairs into argsSubject, and the
 * observable this use case builds turns each pair into an analytics markPostViewed call. It emits
 * the Boolean results of those calls.
 */
package com.alnorel.android.screens.feed;

import android.content.Context;
import androidx.core.util.Pair;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

class PostViewedUseCase extends UseCase<Boolean> {

    /**
     * PublishSubject only delivers to current subscribers, so pairs pushed before the use-case
     * observable is subscribed are dropped.
     */
    final PublishSubject<Pair<String, Long>> argsSubject;
    final Context appContext;
    private final AnalyticsRepository analyticsRepository;
    private final String actionName;

    PostViewedUseCase(final Context context,
                               final AnalyticsRepository analyticsRepository) {
        super();
        argsSubject = PublishSubject.create();
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (analyticsRepository == null) {
            throw new IllegalArgumentException("analyticsRepository shouldn't be null");
        }
        // The application context is kept instead of the given one, so holding it in this object
        // does not keep an Activity alive.
        this.appContext = context.getApplicationContext();
        this.analyticsRepository = analyticsRepository;
        // The action label is resolved once here, so every report from this instance uses the same
        // string.
        this.actionName = context.getString(R.string.ga_actions_post_viewed);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // Every (post, value) pair pushed into the subject is reported to analytics
        return argsSubject.asObservable()
                .flatMap(new Func1<Pair<String, Long>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Pair<String, Long> pair) {
                        return analyticsRepository.markPostViewed(pair.first, actionName, pair.second);
                    }
                });
    }
}
