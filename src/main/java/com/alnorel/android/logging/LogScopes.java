package com.alnorel.android.logging;

import com.hl.symetec.LogScope;

/**
 * App-wide log scopes. Static fields and blocks run top to bottom when the class first loads, so
 * the unkept feed, social and crash scopes are created in between.
 */
public class LogScopes {

    public static final LogScope setupScope = LogScope.create("setup", LogScope.DEFAULT_TAG);

    public static final LogScope profileScope = LogScope.create("profile", LogScope.DEFAULT_TAG);

    public static final LogScope notificationScope = LogScope.create("notification", LogScope.DEFAULT_TAG);

    /**
     * Unlike the other scopes, this one passes null as the tag instead of LogScope.DEFAULT_TAG.
     */
    public static final LogScope cameraScope = LogScope.create("camera", null);

    public static final LogScope playScope = LogScope.create("play", LogScope.DEFAULT_TAG);

    // These scopes are created but not kept in a field
    static {
        LogScope.create("feed", LogScope.DEFAULT_TAG);
        LogScope.create("social", LogScope.DEFAULT_TAG);
    }

    public static final LogScope loginScope = LogScope.create("login", LogScope.DEFAULT_TAG);

    public static final LogScope splashScope = LogScope.create("splash", LogScope.DEFAULT_TAG);

    public static final LogScope careVideoViewScope = LogScope.create("care_video_view", LogScope.DEFAULT_TAG);

    public static final LogScope searchScope = LogScope.create("search", LogScope.DEFAULT_TAG);

    public static final LogScope homeScope = LogScope.create("home", LogScope.DEFAULT_TAG);

    public static final LogScope devicePreviewScope = LogScope.create("device_preview", LogScope.DEFAULT_TAG);

    public static final LogScope careTimelineScope = LogScope.create("care_timeline", LogScope.DEFAULT_TAG);

    public static final LogScope browserScope = LogScope.create("browser", LogScope.DEFAULT_TAG);

    // This scope is created but not kept in a field
    static {
        LogScope.create("crash", LogScope.DEFAULT_TAG);
    }

    public static final LogScope commonScope = LogScope.create("common", LogScope.DEFAULT_TAG);

    public static final LogScope alexaScope = LogScope.create("alexa", LogScope.DEFAULT_TAG);

    public static final LogScope settingsScope = LogScope.create("settings", LogScope.DEFAULT_TAG);

    public static final LogScope supportChatScope = LogScope.create("support_chat", LogScope.DEFAULT_TAG);

    public static final LogScope metricsScope = LogScope.create("metrics", LogScope.DEFAULT_TAG);

    public static final LogScope servicesScope = LogScope.create("services", LogScope.DEFAULT_TAG);

    public static final LogScope announcementScope = LogScope.create("announcement", LogScope.DEFAULT_TAG);

    public static final LogScope superappScope = LogScope.create("superapp", LogScope.DEFAULT_TAG);

    public static final LogScope motionZoneScope = LogScope.create("motion_zone", LogScope.DEFAULT_TAG);
}
