/*
 * Gson wrapper that reads the Subscription stored under the JSON key "subscription".
 */
package com.alnorel.android.screens.care;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.screens.care.model.Subscription;

public class SubscriptionHolder {
    @SerializedName("subscription")
    public Subscription subscription;
}
