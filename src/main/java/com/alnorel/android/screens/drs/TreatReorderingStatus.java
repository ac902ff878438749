/*
 * Lists the reorder statuses, each paired with a lowercase code that getStatusByState matches,
 * while Gson maps the uppercase JSON names through the annotations.
 */
package com.alnorel.android.screens.drs;

import com.google.gson.annotations.SerializedName;

public enum TreatReorderingStatus {
    @SerializedName(value = "NONE")
    NONE("none"),

    @SerializedName(value = "READY")
    READY("ready"),

    @SerializedName(value = "COMPLETED")
    COMPLETED("completed"),

    @SerializedName(value = "CANCELED")
    CANCELED("canceled"),

    @SerializedName(value = "CREATED")
    CREATED("created"),

    @SerializedName(value = "PLACED")
    PLACED("placed"),

    @SerializedName(value = "IN_PROGRESS")
    IN_PROGRESS("in_progress");

    private final String type;

    TreatReorderingStatus(String type) {
        this.type = type;
    }

    /**
     * Linear scan with an exact, case-sensitive match on the lowercase code; anything else,
     * including null, gives NONE. Example: "in_progress" yields IN_PROGRESS, but "IN_PROGRESS"
     * yields NONE.
     */
    public static TreatReorderingStatus getStatusByState(String type) {
        for (TreatReorderingStatus state : TreatReorderingStatus.values()) {
            if (state.getType().equals(type)) {
                return state;
            }
        }

        return TreatReorderingStatus.NONE;
    }

    public final String getType() {
        return type;
    }
}
