/*
 * Pairs a button's visible label with an action string; both must be non-empty, so a null or ""
 * value for either throws at construction.
 */
package com.alnorel.android.rating.model;

import android.text.TextUtils;

public class ButtonModel {
    public String text;
    public String action;

    public ButtonModel(String text, String action) {
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("Text button can't be empty: " + text);
        }
        if (TextUtils.isEmpty(action)) {
            throw new IllegalArgumentException("action can't be empty: " + action);
        }
        this.text = text;
        this.action = action;
    }
}
