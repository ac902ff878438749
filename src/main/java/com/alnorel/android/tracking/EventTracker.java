/*
 * Records an analytics event described by an action, a category and one value string.
 */
package com.alnorel.android.tracking;

public interface EventTracker {
    public void track(String action, String category, String value);
}
