/*
 * Central set of log scopes, each created once while the class initializes, by calling
 * LogScope.create with a scope name and a tag. Java runs field initializers and static blocks
 * strictly in source order, so scopes are created in the order they appear. A field can only
 * safely refer to fields declared above it. Callers read the public static fields, and some of
 * those fields are aliases that hold an instance created earlier instead of creating their own.
 */
package com.alnorel.android.logging;

import com.alnorel.logger.LogScope;

public class LogScopes {

    /**
     * Each lowercase field passes its snake_case name together with DEFAULT_TAG, except
     * cameraScope.
     */
    public static final LogScope setupScope = LogScope.create("setup", LogScope.DEFAULT_TAG);

    public static final LogScope profileScope = LogScope.create("profile", LogScope.DEFAULT_TAG);

    public static final LogScope notificationScope = LogScope.create("notification", LogScope.DEFAULT_TAG);

    /**
     * The only scope here created with a null tag instead of DEFAULT_TAG; whatever LogScope.create
     * does with a null tag applies to this scope alone.
     */
    public static final LogScope cameraScope = LogScope.create("camera", null);

    public static final LogScope playScope = LogScope.create("play", LogScope.DEFAULT_TAG);

    // These scopes are created but not kept in a field
    static {
        // This block runs between the playScope and loginScope initializers, so these two create
        // calls happen at exactly that point in class initialization.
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
        // Runs after browserScope and before commonScope, in line with the source-order rule.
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

    // Scopes named by the older screens; those that match a scope above share its instance.
    public static final LogScope SETUP = setupScope;
    /**
     * This alias and the others in this group must stay below the fields they copy. If one moved
     * above its field, it would read that field before the initializer ran and hold null.
     * Comparing an alias with its source by reference gives true, because both hold the same
     * object.
     */
    public static final LogScope SPLASH = splashScope;
    public static final LogScope HOME = homeScope;
    public static final LogScope LOGIN = loginScope;
    public static final LogScope SEARCH = searchScope;
    public static final LogScope COMMON = commonScope;
    public static final LogScope PLAY = playScope;
    public static final LogScope NOTIFICATIONS = notificationScope;

    /**
     * Declared after the aliases; nothing above refers to it, so its position only decides when
     * its create call runs.
     */
    public static final LogScope cubeScope = LogScope.create("cube", LogScope.DEFAULT_TAG);

    /**
     * From here on, each upper-case field is its own create call with DEFAULT_TAG and not an alias
     * of a field above; renaming one changes only that scope's name string.
     */
    public static final LogScope PETC = LogScope.create("petc", LogScope.DEFAULT_TAG);
    public static final LogScope VIDEO_QUALITY = LogScope.create("video_quality", LogScope.DEFAULT_TAG);
    public static final LogScope PETUS_CUBE_ACTION = LogScope.create("petus_cube_action", LogScope.DEFAULT_TAG);
    public static final LogScope SIGNALING = LogScope.create("signaling", LogScope.DEFAULT_TAG);
    public static final LogScope APP = LogScope.create("app", LogScope.DEFAULT_TAG);
    public static final LogScope FEED = LogScope.create("feed", LogScope.DEFAULT_TAG);
    public static final LogScope CARE = LogScope.create("care", LogScope.DEFAULT_TAG);
    public static final LogScope POST = LogScope.create("post", LogScope.DEFAULT_TAG);
    public static final LogScope PUSH = LogScope.create("push", LogScope.DEFAULT_TAG);
    public static final LogScope CUBE_LIST = LogScope.create("cube_list", LogScope.DEFAULT_TAG);
    public static final LogScope CAMERA_SETTINGS = LogScope.create("camera_settings", LogScope.DEFAULT_TAG);
    public static final LogScope SOCIAL = LogScope.create("social", LogScope.DEFAULT_TAG);
    public static final LogScope COMMENTS = LogScope.create("comments", LogScope.DEFAULT_TAG);
    public static final LogScope PJSIP = LogScope.create("pjsip", LogScope.DEFAULT_TAG);
    public static final LogScope FIND_FRIENDS = LogScope.create("find_friends", LogScope.DEFAULT_TAG);
    public static final LogScope BLUETOOTH = LogScope.create("bluetooth", LogScope.DEFAULT_TAG);
    public static final LogScope SYNC = LogScope.create("sync", LogScope.DEFAULT_TAG);
    public static final LogScope SESSION = LogScope.create("session", LogScope.DEFAULT_TAG);
    public static final LogScope TREAT_REORDERING = LogScope.create("treat_reordering", LogScope.DEFAULT_TAG);
    public static final LogScope PLAY_FEED = LogScope.create("play_feed", LogScope.DEFAULT_TAG);
    /**
     * A scope whose name is "default", created like the rest; it is separate from
     * LogScope.DEFAULT_TAG, which only fills the tag argument.
     */
    public static final LogScope DEFAULT = LogScope.create("default", LogScope.DEFAULT_TAG);
    public static final LogScope CUBES = LogScope.create("cubes", LogScope.DEFAULT_TAG);
    public static final LogScope AUTO_COMPLETE = LogScope.create("auto_complete", LogScope.DEFAULT_TAG);
    public static final LogScope TIMELINE = LogScope.create("timeline", LogScope.DEFAULT_TAG);
    public static final LogScope FAQ = LogScope.create("faq", LogScope.DEFAULT_TAG);
    public static final LogScope BITES = LogScope.create("bites", LogScope.DEFAULT_TAG);
    public static final LogScope QUEUE_INFO = LogScope.create("queue_info", LogScope.DEFAULT_TAG);
    public static final LogScope NETWORK = LogScope.create("network", LogScope.DEFAULT_TAG);
    public static final LogScope MINING_SYSTEM = LogScope.create("mining_system", LogScope.DEFAULT_TAG);
    public static final LogScope FRIENDS = LogScope.create("friends", LogScope.DEFAULT_TAG);
    public static final LogScope FOLLOW = LogScope.create("follow", LogScope.DEFAULT_TAG);
    public static final LogScope AUDIO = LogScope.create("audio", LogScope.DEFAULT_TAG);
    public static final LogScope API = LogScope.create("api", LogScope.DEFAULT_TAG);
    public static final LogScope ANALYTICS = LogScope.create("analytics", LogScope.DEFAULT_TAG);
    public static final LogScope USERS = LogScope.create("users", LogScope.DEFAULT_TAG);
    public static final LogScope PUSH_NOTIFICATIONS = LogScope.create("push_notifications", LogScope.DEFAULT_TAG);
    public static final LogScope GENERAL = LogScope.create("general", LogScope.DEFAULT_TAG);
    public static final LogScope FIRMWARE_UPDATE = LogScope.create("firmware_update", LogScope.DEFAULT_TAG);
    public static final LogScope CUBE_STATUS = LogScope.create("cube_status", LogScope.DEFAULT_TAG);
    public static final LogScope CUBE_SEARCH = LogScope.create("cube_search", LogScope.DEFAULT_TAG);
    public static final LogScope VIDEO = LogScope.create("video", LogScope.DEFAULT_TAG);
    public static final LogScope UI = LogScope.create("ui", LogScope.DEFAULT_TAG);
    public static final LogScope PECUBE_CONNECTION = LogScope.create("pecube_connection", LogScope.DEFAULT_TAG);
    public static final LogScope LIKES = LogScope.create("likes", LogScope.DEFAULT_TAG);
    public static final LogScope FRIENDS_SEARCH = LogScope.create("friends_search", LogScope.DEFAULT_TAG);
    public static final LogScope FIRMWARE = LogScope.create("firmware", LogScope.DEFAULT_TAG);
    public static final LogScope CUBE = LogScope.create("cube", LogScope.DEFAULT_TAG);
    public static final LogScope ADVERTISEMENT = LogScope.create("advertisement", LogScope.DEFAULT_TAG);
}
