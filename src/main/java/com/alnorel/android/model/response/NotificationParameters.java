package com.alnorel.android.model.response;

import androidx.annotation.Nullable;

import com.symetec.JsonFieldName;

/**
 * Notification parameters
 */

public class NotificationParameters {

    /**
     * The ids are primitives, so an absent key leaves 0, not null.
     */
    @JsonFieldName("id")
    private long id;

    @JsonFieldName("icon")
    @Nullable
    private String icon;

    @JsonFieldName("image_url")
    @Nullable
    private String imageUrl;

    @JsonFieldName("player_id")
    private long playerId;

    @JsonFieldName("alnorel_id")
    private long alnorelId;

    @JsonFieldName("pl_id")
    private long playlistId;

    @JsonFieldName("soft_ver")
    @Nullable
    private String softVersion;

    @JsonFieldName("type")
    @Nullable
    private Type type;

    /**
     * Constants are matched by the JSON name on each, not by the enum name; for example
     * "motiondetection" maps to MOTION.
     */
    @SuppressWarnings("NullableProblems")
    public enum Type {
        @JsonFieldName("game") GAME,
        @JsonFieldName("motiondetection") MOTION,
        @JsonFieldName("sounddetection") SOUND,
        @JsonFieldName("dailydiary") DAILY_DIARY,
        @JsonFieldName("premotion") PREMOTION,
        @JsonFieldName("glass_breaking") GLASS_BREAKING,
        @JsonFieldName("alarm_sound") ALARM_SOUND,
    }

    /**
     * Returns the "type" field, which is null when the payload had none.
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
