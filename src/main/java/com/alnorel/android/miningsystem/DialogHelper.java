/*
 * Shows a chain of non-cancelable rating dialogs and records each choice in a
 * MiningSystemController. The first dialog has three buttons. Positive opens a second dialog
 * asking for a store rating, neutral opens a second dialog asking for email feedback, and negative
 * records WAIT_AFTER_IGNORE. In the second dialogs, accepting opens the store link or an email
 * chooser and records ACTION_APP_RATED, while declining records WAIT_AFTER_LIKE or
 * WAIT_AFTER_DISLIKE. Every dialog is built through createDialogBuilder, so none can be dismissed
 * without pressing a button.
 */
package com.alnorel.android.miningsystem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alnorel.android.R;

public class DialogHelper {

    /**
     * The class holds no state; its methods are static.
     */
    DialogHelper() {}

    /**
     * Both arguments are checked up front because the listeners capture them and use them later,
     * when a button is pressed.
     */
    public static void showMarkApplicationDialog(final Context context,
                                                 final MiningSystemController miningSystemController) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (miningSystemController == null) {
            throw new IllegalArgumentException("miningSystemController shouldn't be null");
        }
        DialogInterface.OnClickListener onLikeAlnoRelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                DialogInterface.OnClickListener onLikeAppClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The state is recorded before startActivity, so ACTION_APP_RATED is saved
                        // even if starting the market activity throws.
                        final Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(context.getString(R.string.application_market_url)));
                        miningSystemController.transitionTo(State.ACTION_APP_RATED);
                        context.startActivity(i);
                    }
                };
                DialogInterface.OnClickListener onDislikeAppClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        miningSystemController.transitionTo(State.WAIT_AFTER_LIKE);
                    }
                };
                createDialogBuilder(context.getString(R.string.rate_us_title),
                        context.getString(R.string.rate_us_message), context)
                        .setPositiveButton(R.string.rate_us_positive_btn, onLikeAppClickListener)
                        .setNegativeButton(R.string.rate_us_negative_btn, onDislikeAppClickListener)
                        .create()
                        .show();
            }
        };
        DialogInterface.OnClickListener onNeutralAlnoRelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                DialogInterface.OnClickListener onLikeAppClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Intent.createChooser lets the user pick a mail app, and this feedback
                        // path also marks the app as rated. Unlike the rating path, the activity
                        // starts before the transition, so an exception from startActivity leaves
                        // the state unchanged.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(context.getString(R.string.trouble_email_address)));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_email_subject));
                        emailIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.feedback_email_begins));
                        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.feedback_email_choose_header)));
                        miningSystemController.transitionTo(State.ACTION_APP_RATED);
                    }
                };
                DialogInterface.OnClickListener onDislikeAppClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        miningSystemController.transitionTo(State.WAIT_AFTER_DISLIKE);
                    }
                };
                createDialogBuilder(context.getString(R.string.give_feedback_title),
                        context.getString(R.string.give_feedback_message), context)
                        .setPositiveButton(R.string.give_feedback_positive_btn, onLikeAppClickListener)
                        .setNegativeButton(R.string.give_feedback_negative_btn, onDislikeAppClickListener)
                        .create()
                        .show();
            }
        };
        DialogInterface.OnClickListener onDislikeAlnoRelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The negative button of the first dialog only records the ignore; no follow-up
                // dialog is shown.
                miningSystemController.transitionTo(State.WAIT_AFTER_IGNORE);
            }
        };

        AlertDialog.Builder builder =
                createDialogBuilder(context.getString(R.string.mark_application_title),
                        context.getString(R.string.mark_application_message), context)
                        .setPositiveButton(R.string.mark_application_positive_btn, onLikeAlnoRelClickListener)
                        .setNeutralButton(R.string.mark_application_neutral_btn, onNeutralAlnoRelClickListener)
                        .setNegativeButton(R.string.mark_application_negative_btn, onDislikeAlnoRelClickListener);
        // The second-level dialogs are created inside the first dialog's listeners, so each is
        // built only when its button is pressed.
        builder.create().show();
    }

    private static AlertDialog.Builder createDialogBuilder(
            String title, String message, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message);
        // setCancelable(false) blocks the back button and outside taps, so the controller's state
        // changes only through a button listener.
        builder.setCancelable(false);
        builder.setInverseBackgroundForced(false);
        return builder;
    }
}
