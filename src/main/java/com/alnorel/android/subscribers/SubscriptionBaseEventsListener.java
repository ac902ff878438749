/*
 * Receives a stream's items and its terminal error; BaseSubscriber forwards both calls here.
 */
package com.alnorel.android.subscribers;

public interface SubscriptionBaseEventsListener<T> {
    void onNext(T item);
    void onError(Throwable e);
}
