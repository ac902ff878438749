/*
 * Sends each tracked event to the private API as a TrackingEvent, subscribing on the io scheduler
 * and ignoring the result.
 */
package com.alnorel.android.tracking;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.model.network.PrivateApi;

import rx.schedulers.Schedulers;

public class EventTrackerImpl implements EventTracker {
    private final PrivateApi api;

    public EventTrackerImpl() {
        // The API is looked up once here, so the application instance and its component must exist
        // before construction.
        api = AlnorelApplication.getInstance().getApplicationComponent().getPrivateApi();
    }

    @Override
    public final void track(String action, String category, String value) {
        api.sendEvent(new TrackingEvent(action, category, value)).subscribeOn(Schedulers.io()).subscribe();
    }
}
