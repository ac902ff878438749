/*
 * Builds a chooser around an email-sending intent that reports a Bluetooth test result to support,
 * taking all visible text from string resources.
 */
package com.alnorel.android.setup.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.screens.tutorial.btqr.DeviceResources;

public class ReportSupportIntentBuilder {

    /**
     * The subject argument goes into the message body as the details line, while the email subject
     * is formatted from the device name for deviceType. The body has four newline-terminated
     * lines: username, test code, details and a closing request. username must be non-empty;
     * subject is not checked.
     */
    public static Intent buildSupportIntent(@NonNull final Context context,
                                            @NonNull final String username,
                                            @NonNull final DeviceType deviceType,
                                            @NonNull final int testCode,
                                            @NonNull final String subject) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (TextUtils.isEmpty(username)) {
            throw new IllegalArgumentException("Usename can't be null or empty");
        }

        if (deviceType == null) {
            throw new IllegalArgumentException("DeviceType can't be null");
        }

        // ACTION_SENDTO targets the recipient URI read from the support address string resource.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(context.getString(R.string.support_email_address)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.bt_test_helper_email_subject, DeviceResources.getDeviceName(context, deviceType)));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.bt_test_helper_username, username) + "\n"
                + context.getString(R.string.bt_test_helper_test_code, String.valueOf(testCode)) + "\n"
                + context.getString(R.string.bt_test_helper_details, subject) + "\n"
                + context.getString(R.string.bt_test_helper_improve) + "\n");

        return Intent.createChooser(intent, context.getString(R.string.bt_test_helper_choose_email_client));
    }
}
