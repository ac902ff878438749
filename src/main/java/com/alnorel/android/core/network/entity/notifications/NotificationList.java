package com.alnorel.android.core.network.entity.notifications;

import com.symetec.JsonFieldName;

import java.util.List;

/**
 * mTotalItems is read on its own, not counted from mItems, so it need not equal the list size.
 */
public class NotificationList {

    @JsonFieldName("items")
    private List<Notification> mItems;
    @JsonFieldName("totalItems")
    private int mTotalItems;

    public List<Notification> getItems() {
        return mItems;
    }

    public int getTotalItems() {
        return mTotalItems;
    }

}
