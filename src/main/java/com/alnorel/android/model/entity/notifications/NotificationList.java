/*
 * Gson wrapper that holds the notifications listed under the JSON key items.
 */
package com.alnorel.android.model.entity.notifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationList {

    @SerializedName(value = "items")
    public List<Notification> items;
}
