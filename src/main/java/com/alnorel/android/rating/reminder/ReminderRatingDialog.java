/*
 * Builds a two-step rating reminder dialog from ReminderRatingDialogData. The first view's three
 * buttons share one listener, which tracks each button's action and then either dismisses the
 * dialog or swaps in a second view. That second view's rate button opens the market URL, or falls
 * back to the web URL. The dialog is not cancelable, so back presses and outside touches don't
 * close it.
 */
package com.alnorel.android.rating.reminder;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.helpers.IntentHelper;
import com.alnorel.android.rating.model.ButtonModel;
import com.alnorel.android.tracking.EventTracker;

public class ReminderRatingDialog implements ReminderRatingContract.View {
    final ReminderRatingDialogData data;
    public AlertDialog dialog;
    Context context;
    private final EventTracker tracker;
    private View reminderView;
    private View rateView;

    public ReminderRatingDialog(Context context, ReminderRatingDialogData data, EventTracker tracker) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (data == null) {
            throw new IllegalArgumentException("data == null");
        }
        this.context = context;
        this.data = data;
        this.tracker = tracker;
        reminderView = LayoutInflater.from(this.context).inflate(R.layout.dialog_camerarating_reminder_view, null);
        ThanksClickListener thanksClickListener = new ThanksClickListener();
        ((TextView)reminderView.findViewById(R.id.title))
                            .setText(this.data.title);
        // All three buttons share this listener. Each button's action travels in its tag, so
        // onClick can track it without knowing which model it came from.
        bindButton(((Button)reminderView.findViewById(R.id.cancel_button)),
                      this.data.cancelButton,
                      thanksClickListener);
        bindButton(((Button)reminderView.findViewById(R.id.remind_button)),
                       this.data.remindButton,
                       thanksClickListener);
        bindButton(((Button)reminderView.findViewById(R.id.rate_button)),
                       this.data.rateButton,
                       thanksClickListener);
        rateView =  LayoutInflater.from(this.context).inflate(R.layout.dialog_apprating_important_view, null);
        // This button has its own listener instead of ThanksClickListener, so its click is not
        // tracked.
        rateView.findViewById(R.id.rate_button)
                .setOnClickListener(view -> {
                    // dialog is assigned only after this lambda is created. The lambda runs only
                    // on a click, by which time the constructor has set it.
                    dialog.dismiss();
                    String marketUrl = this.data.marketUrl;
                    // The market URL is used only if it is non-empty and IntentHelper reports an
                    // app that can handle it. For example, an empty marketUrl goes straight to
                    // url.
                    if (!TextUtils.isEmpty(marketUrl) && IntentHelper.canHandleUrl(this.context, marketUrl)) {
                        this.context.startActivity(IntentHelper.createUrlIntent(this.data.marketUrl));
                    } else {
                        this.context.startActivity(IntentHelper.createUrlIntent(this.data.url.toString()));
                    }
                });
        dialog = new AlertDialog.Builder(this.context)
                .setView(reminderView)
                .setCancelable(false)
                .create();
    }

    private static void bindButton(final Button button, ButtonModel model, View.OnClickListener listener) {
        button.setOnClickListener(listener);
        button.setText(model.text);
        // A layout resource id serves as the tag key, since setTag(int, Object) needs an app
        // resource id. onClick reads the action back with the same key.
        button.setTag(R.layout.dialog_camerarating_reminder_view, model.action);
    }

    private class ThanksClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final Object action = v.getTag(R.layout.dialog_camerarating_reminder_view);
            if (action != null) {
                tracker.track(action.toString(), "device_rating_reminder", "");
            }
            switch (v.getId()) {
                case R.id.rate_button:
                    // Replaces the dialog's content with the rate view instead of closing it, so
                    // the dialog stays open for the second step.
                    ReminderRatingDialog.this.dialog.setContentView(rateView);
                    return;
                // Remind and cancel both only dismiss the dialog. They differ only in the tracked
                // action.
                case R.id.remind_button:
                    ReminderRatingDialog.this.dialog.dismiss();
                    return;
                case R.id.cancel_button:
                    ReminderRatingDialog.this.dialog.dismiss();
                    return;
            }

        }
    }
}
