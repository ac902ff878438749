/*
 * Builds a four-screen rating dialog. It works like the app rating dialog, but the thanks screen
 * adds a remind-later button and routes rating through an extra screen. The constructor inflates
 * the question, thanks, tell-us and important views and binds each tracked button's text, listener
 * and action tag. It then creates a non-cancelable AlertDialog on the question view. Listeners
 * track under "device_rating" and switch on the view id. The important screen's rate button is
 * wired separately: it opens the thanks model's note when that target can be opened, and its url
 * otherwise.
 */
package com.alnorel.android.rating.camera;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnorel.ErrorReporter;
import com.alnorel.ExceptionFactory;
import com.alnorel.android.R;
import com.alnorel.android.helpers.EmailUtils;
import com.alnorel.android.helpers.IntentHelper;
import com.alnorel.android.helpers.ReportSupportIntentBuilder;
import com.alnorel.android.rating.model.ButtonModel;
import com.alnorel.android.rating.model.CameraRatingModel;
import com.alnorel.android.rating.model.CameraThanksModel;
import com.alnorel.android.rating.model.WhatIsWrongModel;
import com.alnorel.android.tracking.EventTracker;

public class CameraRatingDialog implements CameraRatingContract.View {

    private final CameraRatingModel cameraRatingModel;
    final CameraThanksModel thanksModel;
    final WhatIsWrongModel whatIsWrongModel;

    /**
     * Used for inflating, for the support email and for the important screen's rate target. Only
     * the view-based ids use the clicked view's context.
     */
    Context context;
    public View questionView;
    private View thanksView;
    private View tellUsView;
    /**
     * Reached only from the thanks screen's rate button, which swaps it in as the dialog content.
     */
    private View importantView;
    public AlertDialog dialog;

    private EventTracker eventTracker;

    /**
     * Rejects a null context or null data. eventTracker is not checked, but every tracked click
     * goes through it whenever the button's action tag is non-null.
     */
    public CameraRatingDialog(Context context, CameraRatingDialogData cameraRatingDialogData, EventTracker eventTracker) {

        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (cameraRatingDialogData == null) {
            throw new IllegalArgumentException("data == null");
        }

        this.context = context;
        this.cameraRatingModel = cameraRatingDialogData.cameraRatingModel;
        this.thanksModel = cameraRatingDialogData.thanksModel;
        this.whatIsWrongModel = cameraRatingDialogData.whatIsWrongModel;

        this.eventTracker = eventTracker;

        questionView = LayoutInflater.from(this.context).inflate(R.layout.dialog_apprating_question_view, null);
        final QuestionClickListener questionClickListener = new QuestionClickListener();
        ((TextView) questionView.findViewById(R.id.title)).setText(cameraRatingModel.getTitle());
        bindButton((Button) questionView.findViewById(R.id.love_it_button), cameraRatingModel.loveIt, questionClickListener);
        bindButton((Button) questionView.findViewById(R.id.could_be_better_button), cameraRatingModel.couldBeBetter, questionClickListener);
        bindButton((Button) questionView.findViewById(R.id.dismiss_button), cameraRatingModel.dismiss, questionClickListener);

        thanksView = LayoutInflater.from(this.context).inflate(R.layout.dialog_camerarating_thanks_view, null);
        final ThanksClickListener thanksClickListener = new ThanksClickListener();
        ((TextView) thanksView.findViewById(R.id.title)).setText(thanksModel.getTitle());
        ((TextView) thanksView.findViewById(R.id.description)).setText(thanksModel.getDescription());
        bindButton((Button) thanksView.findViewById(R.id.cancel_button), thanksModel.primaryButton, thanksClickListener);
        bindButton((Button) thanksView.findViewById(R.id.remind_button), thanksModel.remindLater, thanksClickListener);
        bindButton((Button) thanksView.findViewById(R.id.rate_button), thanksModel.secondaryButton, thanksClickListener);

        tellUsView = LayoutInflater.from(this.context).inflate(R.layout.dialog_tell_what_is_wrong_view, null);
        final TellUsClickListener tellUsClickListener = new TellUsClickListener();
        ((TextView) tellUsView.findViewById(R.id.title)).setText(whatIsWrongModel.getTitle());
        ((TextView) tellUsView.findViewById(R.id.description)).setText(whatIsWrongModel.getDescription());
        bindButton((Button) tellUsView.findViewById(R.id.cancel_button), whatIsWrongModel.sendButton, tellUsClickListener);
        bindButton((Button) tellUsView.findViewById(R.id.write_us_button), whatIsWrongModel.cancelButton, tellUsClickListener);

        // This button is not passed through bindButton, so it gets no model text and no action
        // tag, and its click is never tracked.
        importantView = LayoutInflater.from(this.context).inflate(R.layout.dialog_apprating_important_view, null);
        importantView.findViewById(R.id.rate_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, so the dialog closes whichever target is opened.
                        dialog.dismiss();
                        // Prefer the alternate target when it can be opened, else use the default url
                        String alternateImportantUrl = thanksModel.note;
                        // isEmpty covers both null and empty notes. Example: an empty note, or a
                        // note that isResolvable rejects, skips this branch and falls through to
                        // the url.
                        if (!TextUtils.isEmpty(alternateImportantUrl) && IntentHelper.isResolvable(CameraRatingDialog.this.context, alternateImportantUrl)) {
                            CameraRatingDialog.this.context.startActivity(IntentHelper.createIntent(thanksModel.note));
                            return;
                        }
                        // Reached only when the note path was skipped. thanksModel.url must then
                        // be non-null, because toString is called on it.
                        CameraRatingDialog.this.context.startActivity(IntentHelper.createIntent(thanksModel.url.toString()));
                    }
                });

        // Not cancelable, so only the button handlers close the dialog. The caller must call show.
        dialog = new AlertDialog.Builder(this.context)
                .setView(questionView)
                .setCancelable(false)
                .create();
    }

    /**
     * The listeners read the action back with this same layout-id key, so the key must match in
     * both places. model must be non-null.
     */
    private static void bindButton(Button button, ButtonModel model, View.OnClickListener listener) {
        button.setOnClickListener(listener);
        button.setText(model.text);
        // The tracked action name is stored under the layout id as tag key
        button.setTag(R.layout.dialog_apprating_question_view, model.action);
    }


    private class QuestionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Tracking runs before the switch, so every tagged button is recorded, including
            // dismiss and remind.
            Object actionTag = v.getTag(R.layout.dialog_apprating_question_view);
            if (actionTag != null) {
                eventTracker.track(actionTag.toString(), "device_rating", "");
            }

            switch (v.getId()) {
                case R.id.dismiss_button:
                    dialog.dismiss();
                    break;
                case R.id.love_it_button:
                    // Swaps the content in place and keeps the dialog open, reusing the thanks
                    // view built once in the constructor.
                    dialog.setContentView(thanksView);
                    break;
                case R.id.could_be_better_button:
                    dialog.setContentView(tellUsView);
                    break;
            }
        }
    }

    private class ThanksClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Object actionTag = v.getTag(R.layout.dialog_apprating_question_view);
            if (actionTag != null) {
                eventTracker.track(actionTag.toString(), "device_rating", "");
            }
            switch (v.getId()) {
                case R.id.cancel_button:
                    dialog.dismiss();
                    break;
                case R.id.rate_button:
                    // Unlike the app dialog, rating does not leave here. It shows the important
                    // view, whose own listener opens the target.
                    dialog.setContentView(importantView);
                    break;
                // Behaves the same as cancel. Only the tracked action tag tells the two apart.
                case R.id.remind_button:
                    dialog.dismiss();
                    break;
            }
        }
    }

    class TellUsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Object actionTag = v.getTag(R.layout.dialog_apprating_question_view);
            if (actionTag != null) {
                eventTracker.track(actionTag.toString(), "device_rating", "");
            }
            switch (v.getId()) {
                case R.id.cancel_button:
                    dialog.dismiss();
                    break;
                case R.id.write_us_button:
                    // Dismisses before choosing an address, so the dialog closes whichever address
                    // is used.
                    dialog.dismiss();

                    String validEmailAddress = whatIsWrongModel.email;
                    final boolean isEmailInAppValid = EmailUtils.isValidEmail(validEmailAddress);

                    // The factory only builds an IllegalStateException naming the model address.
                    // How a false condition is reported is left to ErrorReporter.
                    ErrorReporter.check(isEmailInAppValid, new ExceptionFactory() {
                        @Override
                        public RuntimeException create() {
                            return new IllegalStateException("Invalid email: " + whatIsWrongModel.email);
                        }
                    });

                    // Fall back to the default support address
                    if (!isEmailInAppValid) {
                        validEmailAddress = v.getContext().getString(R.string.trouble_email_address);
                    }

                    // Example: an invalid model email is replaced by the trouble_email_address
                    // resource. The intent then carries that address and the tell-us title, and is
                    // started from the stored context.
                    context.startActivity(ReportSupportIntentBuilder.createEmailIntent(
                            v.getContext(),
                            validEmailAddress,
                            whatIsWrongModel.getTitle()));

                    break;
            }
        }
    }
}
