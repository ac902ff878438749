/*
 * Process-wide singleton that sends each analytics event to both a Google Analytics tracker and
 * the Segment client, and also writes it to the app logger. init2 must run once before
 * getInstance. The typed track and new...Event helpers resolve string resources, check their
 * arguments, and then funnel into sendEvent, which feeds the three sinks in order. The inner
 * Builder collects action, label, value and extra params for one category, sends through the same
 * sendEvent, and logs a warning if it is garbage-collected unsent.
 */
package com.alnorel.android.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.LogEntry;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager {

    /**
     * Only the application context is stored (the constructor converts to it), which is why the
     * static-field lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static AnalyticsManager instance;

    /**
     * Application context used for every resource lookup and for Analytics.with.
     */
    public Context context;
    /**
     * tracker is the GoogleAnalytics instance; gaTracker is the tracker for ga_app_id that
     * sendEvent and trackCustomDimension send through.
     */
    private GoogleAnalytics tracker;
    private Tracker gaTracker;

    private AnalyticsManager(Context appContext) {
        context = appContext.getApplicationContext();
        if (gaTracker != null) {
            throw new IllegalStateException("Analytics already initialized!");
        }

        tracker = GoogleAnalytics.getInstance(context);
        // Turns on verbose output from the Google Analytics library's own logger.
        tracker.getLogger().setLogLevel(com.google.android.gms.analytics.Logger.LogLevel.VERBOSE);

        // With dry run off, hits are actually dispatched rather than only processed locally.
        tracker.setDryRun(false);
        // The tracker collects the advertising ID, keeps IPs unanonymized and reports uncaught
        // exceptions.
        gaTracker = tracker.newTracker(context.getString(R.string.ga_app_id));
        gaTracker.enableAdvertisingIdCollection(true);
        gaTracker.setAnonymizeIp(false);
        gaTracker.enableExceptionReporting(true);

        // Segment client keyed by segment_key, recording application lifecycle events and screen
        // views automatically.
        Analytics.Builder builder = new Analytics.Builder(context, context.getString(R.string.segment_key));
        builder.trackApplicationLifecycleEvents();
        builder.recordScreenViews();
        // Installing the client as Segment's singleton is what makes the later
        // Analytics.with(context) calls return it.
        Analytics.setSingletonInstance(builder.build());
    }

    /**
     * Throws until init2 has created the instance.
     */
    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("init(Context) should be called first");
        }

        return instance;
    }

    /**
     * A null context is rejected. Once an instance exists, later calls do nothing and their
     * context is ignored.
     */
    public static void init2(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }

        if (instance == null) {
            instance = new AnalyticsManager(context);
        }
    }

    /**
     * An empty or null screen name is rejected before anything is sent.
     */
    public final void trackScreen(String screenName) {
        if (TextUtils.isEmpty(screenName)) {
            throw new IllegalArgumentException("screenName shouldn't be empty");
        }

        {
            // A new tracker with the same ID and settings as gaTracker is built for each screen
            // view, and the screen name is set on that tracker only.
            Tracker t = tracker.newTracker(context.getString(R.string.ga_app_id));

            t.enableAdvertisingIdCollection(true);
            t.setAnonymizeIp(false);
            t.enableExceptionReporting(true);


            t.setScreenName(screenName);
            t.send(new HitBuilders
                    .ScreenViewBuilder()
                    .build());
        }

        // The same screen name is also reported to Segment as a screen call.
        Analytics.with(context).screen(screenName);
    }

    /**
     * The new...Event methods return a Builder bound to a category resource; the caller must set
     * an action and call send.
     */
    public final Builder newSetupEvent() {
        return new Builder(context, R.string.ga_category_alnorel_setup);
    }

    public final void trackAvatarClicked() {
        trackEventByResources(R.string.ga_actions_avatar_clicked, R.string.ga_category_explore);
    }

    public final Builder newGameEvent() {
        return new Builder(context, R.string.ga_category_game);
    }

    public final Builder newCalibrationEvent() {
        return new Builder(context, R.string.ga_category_alnorel_calibration);
    }

    public final Builder newPostEvent() {
        return new Builder(context, R.string.ga_category_post);
    }

    public final Builder newCameraSettingsEvent() {
        return new Builder(context, R.string.ga_category_camera_settings);
    }

    public final void trackLoadMore(String category) {
        if (TextUtils.isEmpty(category)) {
            throw new IllegalArgumentException("category shouldn't be empty");
        }
        trackCategoryEvent(context.getString(R.string.ga_actions_load_more), category);
    }

    /**
     * value must be zero or more. type becomes the action under the users category, with no label;
     * for example, trackUserEvent("x", 3) calls sendEvent("x", users, null, 3L, null).
     */
    public final void trackUserEvent(String type, long value) {
        if (TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("type shouldn't be empty");
        }
        if (value < 0L) {
            throw new IllegalArgumentException("Invalid value: " + value);
        }

        sendEvent(
                type,
                context.getString(R.string.ga_category_users),
                null,
                value,
                null
        );
    }

    /**
     * In the labeled helpers here, the caller's argument becomes the event label, while action and
     * category come from resources.
     */
    public final void trackVideoRecordingError(String cause) {
        if (TextUtils.isEmpty(cause)) {
            throw new IllegalArgumentException("cause shouldn't be empty");
        }
        trackLabeledEvent(
                context.getString(R.string.ga_actions_video_recording_error),
                context.getString(R.string.ga_category_video_recording),
                cause);
    }

    public final void trackFollow(String from) {
        if (TextUtils.isEmpty(from)) {
            throw new IllegalArgumentException("from shouldn't be empty");
        }
        trackLabeledEvent(
                context.getString(R.string.ga_actions_follow),
                context.getString(R.string.ga_category_users),
                from);
    }

    public final void trackViewAll(String label) {
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("label shouldn't be empty");
        }
        trackLabeledEvent(
                context.getString(R.string.ga_actions_view_all),
                context.getString(R.string.ga_category_dashboard),
                label);
    }

    public final void trackTreatReordering(String action, String label) {
        if (TextUtils.isEmpty(action)) {
            throw new IllegalArgumentException("action shouldn't be empty");
        }
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("label shouldn't be empty");
        }

        trackLabeledEvent(action, context.getString(R.string.ga_category_treat_reordering_popup), label);
    }

    /**
     * Sends a Google Analytics event that carries only custom dimension index set to value, with
     * no category or action. It also identifies the Segment user with trait segmentKey = value.
     * Nothing is written to the app logger, and index is not checked.
     */
    public final void trackCustomDimension(int index, String segmentKey, String value) {
        if (TextUtils.isEmpty(segmentKey)) {
            throw new IllegalArgumentException("segmentKey shouldn't be empty");
        }
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("value shouldn't be empty");
        }

        gaTracker.send(new HitBuilders.EventBuilder().setCustomDimension(index, value).build());
        Traits traits = new Traits();
        traits.putValue(segmentKey, value);
        Analytics.with(context).identify(traits);
    }

    /**
     * Resolves both IDs to strings and sends an event with no label or value.
     */
    public final void trackEventByResources(int actionResId, int categoryResId) {
        trackCategoryEvent(
                context.getString(actionResId),
                context.getString(categoryResId)
        );
    }

    public final void trackCategoryEvent(String action, String category) {
        if (TextUtils.isEmpty(action)) {
            throw new IllegalArgumentException("action shouldn't be empty");
        }
        if (TextUtils.isEmpty(category)) {
            throw new IllegalArgumentException("category shouldn't be empty");
        }
        sendEvent(action, category, null, null, null);
    }

    public final void trackEventWithLabel(int actionResId, int categoryResId, int labelResId) {
        trackLabeledEvent(
                context.getString(actionResId),
                context.getString(categoryResId),
                context.getString(labelResId)
        );
    }

    /**
     * Only a null label is left out of the event; an empty label passes the checks and is sent as
     * it is.
     */
    public final void trackLabeledEvent(String action, String category, String label) {
        if (TextUtils.isEmpty(action)) {
            throw new IllegalArgumentException("action shouldn't be empty");
        }
        if (TextUtils.isEmpty(category)) {
            throw new IllegalArgumentException("category shouldn't be empty");
        }
        sendEvent(action, category, label, null, null);
    }

    /**
     * Sends one event to Google Analytics, then Segment, then the app logger. Null label and value
     * are left out of both services, and params reach only the log entry. Example:
     * sendEvent("tap", "game", null, 5L, {level=2}) sends a GA event game/tap with value 5, a
     * Segment track "tap" with {category=game, value=5}, and a log "game: tap" whose data is
     * {level=2, category=game, action=tap, label=null, value=5}.
     */
    public final void sendEvent(
            String action,
            String category,
            String label,
            Long value,
            Map<String, Object> params) {
        if (TextUtils.isEmpty(action)) {
            throw new IllegalArgumentException("action shouldn't be empty");
        }
        if (TextUtils.isEmpty(category)) {
            throw new IllegalArgumentException("category shouldn't be empty");
        }

        {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory(category);
            builder.setAction(action);
            // The label is set only when present, and the value the same way, so Google Analytics
            // never receives a null.
            if (label != null) {
                builder.setLabel(label);
            }
            if (value != null) {
                builder.setValue(value);
            }
            gaTracker.send(builder.build());
        }

        {
            // Segment receives the action as the event name, with category, label and value as
            // properties.
            Analytics segment = Analytics.with(context);
            if (TextUtils.isEmpty(category)) {
                throw new IllegalArgumentException("category shouldn't be empty");
            }
            Properties properties = new Properties();
            properties.putValue("category", category);
            if (label != null) {
                properties.putValue("label", label);
            }
            if (value != null) {
                // The value is passed to properties.putValue as a Long, not as the string sent to
                // gaTracker.
                properties.putValue("value", value);
            }
            segment.track(action, properties);
        }

        {
            // params are copied first, so the fixed keys put next overwrite any params with the
            // same names.
            Map<String, Object> logMap = new HashMap<>();
            if (params != null) {
                logMap.putAll(params);
            }
            // Null label and value are stored as null entries, which a HashMap accepts.
            logMap.put("category", category);
            logMap.put("action", action);
            logMap.put("label", label);
            logMap.put("value", value);

            LogEntry.Builder entryBuilder = new LogEntry.Builder();
            // Log entries from analytics use level "inf" and the message "category: action".
            entryBuilder.level = "inf";
            LogEntry.Builder messageBuilder = entryBuilder.message(category + ": " + action);
            messageBuilder.data = logMap;
            Logger.log(LogScopes.ANALYTICS, messageBuilder.build());
        }
    }

    /**
     * Non-static inner class, so send reaches the enclosing manager's sendEvent. action, label and
     * value are public fields and can be set directly as well as through the setters.
     */
    public class Builder {
        public String action;
        public String label;
        public Long value;

        /**
         * Extra key/value pairs that sendEvent adds only to the log entry.
         */
        private final Map<String, Object> params = new HashMap<>();
        private final String category;
        private final Context context;
        /**
         * Set only after sendEvent returns normally; finalize reads it.
         */
        private boolean sent = false;

        Builder(Context context, int categoryResId) {
            if (context == null) {
                throw new IllegalArgumentException("context shouldn't be null");
            }
            this.context = context;
            this.category = context.getString(categoryResId);
        }

        /**
         * category must not be null, but an empty category passes here and is rejected later by
         * sendEvent.
         */
        public Builder(Context context, String category) {
            if (context == null) {
                throw new IllegalArgumentException("context shouldn't be null");
            }
            if (category == null) {
                throw new IllegalArgumentException("category shouldn't be null");
            }
            this.context = context;
            this.category = category;
        }

        public final Builder setActionRes(int resId) {
            action = context.getString(resId);
            return this;
        }

        public final Builder setLabelRes(int resId) {
            label = context.getString(resId);
            return this;
        }

        /**
         * Null values are rejected; a repeated key overwrites the earlier value.
         */
        public final Builder putParam(String key, Object value) {
            if (value == null) {
                throw new IllegalArgumentException("value shouldn't be null");
            }
            params.put(key, value);
            return this;
        }

        /**
         * action is required. Each call sends the event again, since nothing stops a second send.
         */
        public final void send() {
            if (action == null) {
                throw new IllegalArgumentException("mAction shouldn't be null");
            }
            sendEvent(action, category, label, value, params);

            // If sendEvent throws, this line is skipped and the event still counts as unsent.
            sent = true;
        }

        /**
         * params are not included in the text.
         */
        @Override
        public String toString() {
            return "Event{" +
                    "mCategory='" + category + '\'' +
                    ", mAction='" + action + '\'' +
                    ", mLabel='" + label + '\'' +
                    ", mValue=" + value +
                    '}';
        }

        /**
         * Runs only if and when the garbage collector finalizes the builder, so a lost-event
         * warning may come late or not at all.
         */
        @Override
        protected void finalize() throws Throwable {
            if (!sent) {
                String msg = "Analytics event lost: " + toString();
                Logger.warning(LogScopes.SESSION, "AnalyticsManager", msg);
            }

            super.finalize();
        }
    }
}
