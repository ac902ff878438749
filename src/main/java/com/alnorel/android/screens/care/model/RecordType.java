/*
 * Lists the kinds of recording that CareVideo maps from record_type, with UNKNOWN for unrecognised
 * strings.
 */
package com.alnorel.android.screens.care.model;

import com.google.gson.annotations.SerializedName;

public enum RecordType {
    @SerializedName("GAME") GAME,
    @SerializedName("MOTION") MOTION,
    @SerializedName("SOUND") SOUND,
    @SerializedName("PREMOTION") PREMOTION,
    @SerializedName("UNKNOWN") UNKNOWN,
}
