/*
 * Carries the reminder dialog's text, links and three button models. url and all three buttons
 * must be non-null, while title and marketUrl are not checked.
 */
package com.alnorel.android.rating.reminder;

import com.alnorel.android.rating.model.ButtonModel;

import java.net.URL;

public class ReminderRatingDialogData {
    /**
     * These fields are package-private and final, so ReminderRatingDialog reads them directly and
     * they can't change after construction.
     */
    final String title;
    final URL url;
    /**
     * May be null or empty; ReminderRatingDialog then opens url instead, which is why url is the
     * required link.
     */
    final String marketUrl;
    final ButtonModel cancelButton;
    final ButtonModel rateButton;
    final ButtonModel remindButton;

    public ReminderRatingDialogData(String title, URL url, String marketUrl, ButtonModel cancelButton, ButtonModel rateButton, ButtonModel remindButton) {
        if(url == null) {
            throw new IllegalArgumentException("url == null");
        }
        if(cancelButton == null) {
            throw new IllegalArgumentException("cancelButtonModel == null");
        }
        if(rateButton == null) {
            throw new IllegalArgumentException("rateButtonModel == null");
        }
        if(remindButton == null) {
            throw new IllegalArgumentException("remindLater == null");
        }
        this.title = title;
        this.url = url;
        this.marketUrl = marketUrl;
        this.cancelButton = cancelButton;
        this.rateButton = rateButton;
        this.remindButton = remindButton;
    }
}
