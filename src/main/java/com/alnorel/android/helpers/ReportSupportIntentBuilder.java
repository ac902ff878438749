/*
 * Builds the Intents the app uses to open an email app for support. The two failed-setup methods
 * check their arguments, address the message to a support address taken from a string resource,
 * and put the device's display name in the subject. They put the user name, an optional error code
 * and server message, and a closing prompt in the body. createEmailIntent instead writes to a
 * caller-supplied address with only a subject. Every method returns a chooser wrapping the email
 * Intent rather than the Intent itself.
 */
package com.alnorel.android.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;

public class ReportSupportIntentBuilder {
    /**
     * The body is four lines, each ended by "\n": the user name, the error code written as decimal
     * text, the server message, then the prompt asking what went wrong. The code is formatted with
     * String.valueOf, so a code of 42 is passed to the resource as the text "42".
     */
    public static Intent createFailedSetupEmailIntentWithErrorCode(
            Context context,
            String username,
            DeviceType deviceType,
            int errorCode,
            String ServerErrorMessage
    ) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (TextUtils.isEmpty(username)) {
            throw new IllegalArgumentException("Usename can't be null or empty");
        }

        if (deviceType == null) {
            throw new IllegalArgumentException("DeviceType can't be null");
        }

        // The address resource is parsed as the Intent's data URI, and ACTION_SENDTO sends the
        // message to that URI.
        final Intent intent = new Intent(
                Intent.ACTION_SENDTO, Uri.parse(context.getString(R.string.trouble_email_address))
        );
        final String subject = context.getString(
                R.string.trouble_email_subject_failed_to_setup,
                getDeviceTypeName(context, deviceType)
        );
        final String text = context.getString(R.string.trouble_email_user_name, username) + "\n" +
                context.getString(R.string.trouble_email_error_code,String.valueOf(errorCode)) + "\n" +
                context.getString(R.string.trouble_email_error_message,ServerErrorMessage) + "\n" +
                context.getString(R.string.trouble_email_whats_wrong) + "\n";

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        // The caller gets a chooser titled with the send resource string, so the user picks the
        // email app each time.
        return Intent.createChooser(intent, context.getString(R.string.trouble_email_send));
    }

    /**
     * Same checks, recipient and subject as the error-code variant, but the body has only the
     * user-name line and the prompt line.
     */
    public static Intent createFailedSetupEmailIntent(Context context, String username, DeviceType deviceType) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (TextUtils.isEmpty(username)) {
            throw new IllegalArgumentException("Usename can't be null or empty");
        }

        if (deviceType == null) {
            throw new IllegalArgumentException("DeviceType can't be null");
        }

        final Intent intent = new Intent(
                Intent.ACTION_SENDTO, Uri.parse(context.getString(R.string.trouble_email_address))
        );
        final String subject = context.getString(
                R.string.trouble_email_subject_failed_to_setup,
                getDeviceTypeName(context, deviceType)
        );
        final String text = context.getString(R.string.trouble_email_user_name, username) + "\n" +
                context.getString(R.string.trouble_email_whats_wrong) + "\n";

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        return Intent.createChooser(intent, context.getString(R.string.trouble_email_send));
    }

    /**
     * The address must pass EmailUtils.isValidEmail and the title must be non-empty before
     * anything is built; either failure throws with the bad value in the message.
     */
    public static Intent createEmailIntent(Context context, String emailAdress, String title) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (!EmailUtils.isValidEmail(emailAdress)) {
            throw new IllegalArgumentException("invalid email: " + emailAdress);
        }

        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Incorrect title: " + title);
        }

        // Uri.fromParts builds the mailto URI from the raw address, and only the subject extra is
        // set, so the body starts empty.
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAdress, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);

        return Intent.createChooser(intent, context.getString(R.string.trouble_email_send));
    }

    /**
     * Maps CAMERA, PLAY and BITES to their display-name resources. Any other constant throws, so a
     * failed-setup email can be built only for these three types.
     */
    private static String getDeviceTypeName(Context context, DeviceType deviceType) {
        switch (deviceType) {
            case CAMERA: {
                return context.getString(R.string.alnorel_camera);
            }
            case PLAY: {
                return context.getString(R.string.alnorel_play);
            }
            case BITES: {
                return context.getString(R.string.alnorel_bites);
            }
            default:
                throw new IllegalArgumentException("Unsupported DeviceType:" + deviceType);
        }
    }
}
