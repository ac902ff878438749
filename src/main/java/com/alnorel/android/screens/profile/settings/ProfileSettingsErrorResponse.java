/*
 * Gson target for an error body; getErrors returns null when the JSON has no "errors" key.
 */
package com.alnorel.android.screens.profile.settings;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ProfileSettingsErrorResponse {

    @SerializedName("errors")
    private Map<String, Object> errors;

    public Map<String, Object> getErrors() {
        return errors;
    }
}
