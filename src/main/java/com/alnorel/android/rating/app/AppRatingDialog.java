/*
 * Builds a rating dialog with three screens from the three models and switches between them when
 * buttons are clicked. The constructor inflates the question, thanks and tell-us views up front.
 * For each button it sets the text, the click listener and the action tag, then creates a
 * non-cancelable AlertDialog that starts on the question view. Each listener first sends the
 * clicked button's action tag to the event tracker under "app_rating", then switches on the view
 * id. The question screen either swaps to thanks, swaps to tell-us or dismisses. Thanks either
 * dismisses or opens the market url. Tell-us either dismisses or opens an email to the model
 * address or to a fallback address.
 */
package com.alnorel.android.rating.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnorel.ErrorReporter;
import com.alnorel.ExceptionFactory;
import com.alnorel.android.R;
import com.alnorel.android.helpers.EmailUtils;
import com.alnorel.android.helpers.ReportSupportIntentBuilder;
import com.alnorel.android.rating.model.AppRatingModel;
import com.alnorel.android.rating.model.ButtonModel;
import com.alnorel.android.rating.model.ThanksModel;
import com.alnorel.android.rating.model.WhatIsWrongModel;
import com.alnorel.android.tracking.EventTracker;

public class AppRatingDialog implements AppRatingContract.View {

    private final AppRatingModel appRatingModel;
    private final ThanksModel thanksModel;
    final WhatIsWrongModel whatIsWrongModel;

    /**
     * Used to inflate all three views and to start the support email. The rate path instead starts
     * its activity from the clicked view's own context.
     */
    private Context context;
    /**
     * Shown first. The thanks and tell-us views replace it through setContentView, and no listener
     * puts it back.
     */
    public View questionView;
    private View thanksView;
    private View tellUsView;

    /**
     * Created in the constructor but never shown here, so the caller must call show. Every
     * listener dismisses or swaps content on this same instance.
     */
    public AlertDialog dialog;
    private EventTracker eventTracker;

    /**
     * Rejects a null context or null data. eventTracker is not checked, but each listener calls
     * track on it whenever the clicked button carries a non-null action tag. Views are inflated
     * with a null parent, so they are attached only when the dialog displays them.
     */
    public AppRatingDialog(Context context, AppRatingDialogData appRatingDialogData, EventTracker eventTracker) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (appRatingDialogData == null) {
            throw new IllegalArgumentException("data == null");
        }
        this.eventTracker = eventTracker;
        this.context = context;
        this.appRatingModel = appRatingDialogData.appRatingModel;
        this.thanksModel = appRatingDialogData.thanksModel;
        this.whatIsWrongModel = appRatingDialogData.whatIsWrongModel;

        questionView = LayoutInflater.from(this.context).inflate(R.layout.dialog_apprating_question_view, null);
        final QuestionClickListener questionClickListener = new QuestionClickListener();
        ((TextView) questionView.findViewById(R.id.title)).setText(appRatingModel.getTitle());
        bindButton((Button) questionView.findViewById(R.id.love_it_button), appRatingModel.loveIt, questionClickListener);
        bindButton((Button) questionView.findViewById(R.id.could_be_better_button), appRatingModel.couldBeBetter, questionClickListener);
        bindButton((Button) questionView.findViewById(R.id.dismiss_button), appRatingModel.dismiss, questionClickListener);

        thanksView = LayoutInflater.from(this.context).inflate(R.layout.dialog_apprating_thanks_view, null);
        final ThanksClickListener thanksClickListener = new ThanksClickListener();
        ((TextView) thanksView.findViewById(R.id.title)).setText(thanksModel.getTitle());
        ((TextView) thanksView.findViewById(R.id.description)).setText(thanksModel.getDescription());
        bindButton((Button) thanksView.findViewById(R.id.cancel_button), thanksModel.primaryButton, thanksClickListener);
        bindButton((Button) thanksView.findViewById(R.id.rate_button), thanksModel.secondaryButton, thanksClickListener);

        tellUsView = LayoutInflater.from(this.context).inflate(R.layout.dialog_tell_what_is_wrong_view, null);
        final TellUsClickListener tellUsClickListener = new TellUsClickListener();
        ((TextView) tellUsView.findViewById(R.id.title)).setText(whatIsWrongModel.getTitle());
        ((TextView) tellUsView.findViewById(R.id.description)).setText(whatIsWrongModel.getDescription());
        bindButton((Button) tellUsView.findViewById(R.id.cancel_button), whatIsWrongModel.sendButton, tellUsClickListener);
        bindButton((Button) tellUsView.findViewById(R.id.write_us_button), whatIsWrongModel.cancelButton, tellUsClickListener);

        // Not cancelable, so back presses and touches outside do not close it. Only the button
        // handlers dismiss it.
        dialog = new AlertDialog.Builder(this.context)
                .setView(questionView)
                .setCancelable(false)
                .create();
    }

    /**
     * model must be non-null, because its text and action are read directly. The listeners read
     * the tag back with this same layout-id key, so the key must stay identical in both places.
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
            // A button whose model action was null carries no tag and produces no tracking event.
            // Tracking runs before the switch, so even a dismiss is recorded.
            Object actionTag = v.getTag(R.layout.dialog_apprating_question_view);
            if (actionTag != null) {
                eventTracker.track(actionTag.toString(), "app_rating", "");
            }

            // Ids not listed here do nothing beyond the tracking above.
            switch (v.getId()) {
                case R.id.dismiss_button:
                    dialog.dismiss();
                    break;
                case R.id.love_it_button:
                    // Swaps the dialog body in place. The dialog stays open and the thanks view
                    // built in the constructor is reused.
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
                eventTracker.track(actionTag.toString(), "app_rating", "");
            }
            switch (v.getId()) {
                case R.id.cancel_button:
                    dialog.dismiss();
                    break;
                case R.id.rate_button:
                    // Dismisses first, then opens the market url string resource as an ACTION_VIEW
                    // intent, using the clicked view's context.
                    dialog.dismiss();
                    Context context = v.getContext();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(context.getString(R.string.application_market_url)));
                    context.startActivity(intent);
                    break;
            }
        }
    }

    class TellUsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Object actionTag = v.getTag(R.layout.dialog_apprating_question_view);
            if (actionTag != null) {
                eventTracker.track(actionTag.toString(), "app_rating", "");
            }
            switch (v.getId()) {
                case R.id.cancel_button:
                    dialog.dismiss();
                    break;
                case R.id.write_us_button:
                    // Dismisses before choosing an address, so the dialog closes whichever address
                    // ends up being used.
                    dialog.dismiss();

                    String validEmailAddress = whatIsWrongModel.email;
                    final boolean isEmailInAppValid = EmailUtils.isValidEmail(validEmailAddress);

                    // The factory only builds an IllegalStateException that names the address.
                    // What check does with a false condition is left to ErrorReporter.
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

                    // Example: a model email that fails isValidEmail is replaced by the
                    // trouble_email_address resource. The intent is then built with that address
                    // and the tell-us title, and started from the stored context.
                    context.startActivity(ReportSupportIntentBuilder.createEmailIntent(
                            v.getContext(),
                            validEmailAddress,
                            whatIsWrongModel.getTitle()));

                    break;
            }
        }
    }
}
