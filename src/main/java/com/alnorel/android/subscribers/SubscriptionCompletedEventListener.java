/*
 * Adds a completion callback, which BaseSubscriber invokes only for listeners implementing this
 * interface.
 */
package com.alnorel.android.subscribers;

public interface SubscriptionCompletedEventListener<T> extends SubscriptionBaseEventsListener<T> {
    void onCompleted();
}
