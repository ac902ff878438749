/*
 * Reports content as inappropriate, sending the reason as a "type" string.
 */
package com.alnorel.android.model.request;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.model.types.InappropriateType;

public class InappropriateContentRequest {

    @SerializedName("type")
    private String type;

    public InappropriateContentRequest(InappropriateType inappropriateType) {
        if (inappropriateType == null) {
            throw new IllegalArgumentException("InappropriateType can't be null");
        }
        // Sends the enum's value field rather than its constant name, so the JSON carries that
        // wire string.
        this.type = inappropriateType.value;
    }
}
