/*
 * Serializable Gson model of a subscription status that maps the JSON keys name, message and
 * action. statusName is public, while message and action are package-visible.
 */
package com.alnorel.android.screens.care;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.screens.care.model.CareStatusName;

import java.io.Serializable;

public class SubscriptionStatus implements Serializable {

    @SerializedName("name")
    public CareStatusName statusName;

    @SerializedName("message")
    String message;

    @SerializedName("action")
    String action;
}
