/*
 * Carries the fields of one notification parsed by Gson: numeric ids, optional icon, image URL and
 * software version strings, and a Type chosen from the JSON type key. Numeric keys absent from the
 * JSON leave 0, and string keys leave null.
 */
package com.alnorel.android.model.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Notification parameters
 */

public class NotificationParameters {

    @SerializedName("id")
    private long id;

    @SerializedName("icon")
    @Nullable
    private String icon;

    @SerializedName("image_url")
    @Nullable
    private String imageUrl;

    @SerializedName("player_id")
    private long playerId;

    @SerializedName("alnorel_id")
    private long alnorelId;

    @SerializedName("pl_id")
    private long playlistId;

    @SerializedName("soft_ver")
    @Nullable
    private String softVersion;

    @SerializedName("type")
    @Nullable
    private Type type;

    /**
     * Gson matches each constant by its SerializedName string, so the wire value motiondetection
     * maps to MOTION, not to the constant name.
     */
    @SuppressWarnings("NullableProblems")
    public enum Type {
        @SerializedName("game") GAME,
        @SerializedName("motiondetection") MOTION,
        @SerializedName("sounddetection") SOUND,
        @SerializedName("dailydiary") DAILY_DIARY,
        @SerializedName("premotion") PREMOTION,
        @SerializedName("glass_breaking") GLASS_BREAKING,
        @SerializedName("alarm_sound") ALARM_SOUND,
    }

    /**
     * Returns the value parsed from the type key, or null when that key is absent.
     */
    @Nullable
    public Type getCareNotificationType() {
        return type;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    public long getAlnorelId() {
        return alnorelId;
    }

    public long getPlayerId() {
        return playerId;
    }

    public long getPlaylistId() {
        return playlistId;
    }

    @Nullable
    public String getSoftVersion() {
        return softVersion;
    }
}
