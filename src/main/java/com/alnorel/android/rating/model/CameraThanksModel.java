/*
 * Adds a link, an optional note and a remind-later button to the thanks content. The superclass
 * validates title and description first, and only then are url and remindLater checked for null.
 */
package com.alnorel.android.rating.model;

import java.net.URL;

public class CameraThanksModel extends ThanksModel {
    public final String note;
    public final ButtonModel remindLater;
    public URL url;

    public CameraThanksModel(String title, String description, URL url, String note, ButtonModel rateOnMarket, ButtonModel rateOnWebsite, ButtonModel remindLater) {
        super(title, description, rateOnMarket, rateOnWebsite);
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        }
        if (remindLater == null) {
            throw new IllegalArgumentException("remindLater == null");
        }
        this.url = url;
        // note is not checked, so it may be null or empty.
        this.note = note;
        this.remindLater = remindLater;
    }
}
