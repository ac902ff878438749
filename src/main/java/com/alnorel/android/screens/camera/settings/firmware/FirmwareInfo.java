/*
 * Holds a firmware title, description and creation time as raw strings, filled by Gson from the
 * JSON keys "title", "description" and "created_at".
 */
package com.alnorel.android.screens.camera.settings.firmware;

import com.google.gson.annotations.SerializedName;

public class FirmwareInfo {

    @SerializedName(value = "title")
    String title;

    @SerializedName(value = "description")
    String description;

    @SerializedName(value = "created_at")
    String createdAt;
}
