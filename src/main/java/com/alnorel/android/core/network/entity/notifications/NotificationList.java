/*
 * Holds a list of notifications and a separate total item count, both read by Gson. The total is
 * its own field and need not equal the list's size.
 */
package com.alnorel.android.core.network.entity.notifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationList {

    @SerializedName("items")
    private List<Notification> mItems;
    @SerializedName("totalItems")
    private int mTotalItems;

    public List<Notification> getItems() {
        return mItems;
    }

    public int getTotalItems() {
        return mTotalItems;
    }

}
