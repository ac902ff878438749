/*
 * Declares empty View and Presenter roles; ReminderRatingDialog implements View.
 */
package com.alnorel.android.rating.reminder;

public interface ReminderRatingContract {
    interface View {
    }

    interface Presenter {
    }
}
