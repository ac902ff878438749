/*
 * Gson model of a web callback message, with its action and parameters read from the JSON keys
 * "action" and "parameters".
 */
package com.alnorel.android.screens.care;

import com.google.gson.annotations.SerializedName;

public class WebCallbackResponse {

    @SerializedName(value="action")
    WebAction action;

    @SerializedName(value="parameters")
    WebCallbackParameters parameters;

}
