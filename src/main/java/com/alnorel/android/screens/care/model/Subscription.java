/*
 * Holds a subscription's id, status and name as Gson reads them; CareData parcels it as a Java
 * Serializable.
 */
package com.alnorel.android.screens.care.model;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.screens.care.SubscriptionStatus;

import java.io.Serializable;

public class Subscription implements Serializable {
    @SerializedName("id")
    public long subscriptionId;

    @SerializedName("status")
    public SubscriptionStatus status;

    @SerializedName("name")
    public String name;
}
