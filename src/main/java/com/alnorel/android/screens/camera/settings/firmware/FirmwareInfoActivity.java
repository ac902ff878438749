/*
 * Hosts the firmware info screen. createIntent puts a notification id of at least 1 into the
 * launch Intent. onCreate reads the id back, checks it again and, on first creation only, passes
 * it to a new FirmwareInfoFragment through the fragment's arguments. After recreation no fragment
 * is added, because the fragment manager restores the earlier one.
 */
package com.alnorel.android.screens.camera.settings.firmware;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

public class FirmwareInfoActivity extends BaseActivity {

    /**
     * Must equal FirmwareInfoFragment's key, because onCreate copies the value into the fragment
     * arguments under this same name.
     */
    private static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";

    /**
     * Creates an Intent for this Activity.
     *
     * @throws IllegalArgumentException if {@param context} is null
     * @throws IllegalArgumentException if {@param notificationId} is &lt; 1
     */
    public static Intent createIntent(@NonNull Context context,
                                      @IntRange(from = 1) final long notificationId) {
        // Checked at run time as well, because @NonNull only warns and does not stop a null from
        // being passed.
        if (context == null) throw new IllegalArgumentException("context shouldn't be null");
        if (notificationId < 1) {
            throw new IllegalArgumentException("notificationId can't be less than 1: " + notificationId);
        }

        final Intent intent = new Intent(context, FirmwareInfoActivity.class);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        return intent;
    }

    @Override
    public final void setupViews() {
        // stub
    }

    @Override
    public final void onNavigateBack() {
        // The toolbar's back action behaves exactly like the system back button.
        onBackPressed();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_firmware_info);
        setupToolbar();

        // The default of -1 makes an Intent built without createIntent fail the check below, for
        // example one with no extra at all.
        final long notificationId = getIntent().getLongExtra(EXTRA_NOTIFICATION_ID, -1);
        if (notificationId < 1) {
            throw new IllegalArgumentException("notificationId can't be less than 1: " + notificationId);
        }
        // Adding the fragment only when there is no saved state keeps a restored fragment from
        // being replaced or stacked twice on rotation.
        if (savedInstanceState == null) {
            if (notificationId < 1) {
                throw new IllegalArgumentException("notificationId can't be less than 1: " + notificationId);
            }
            // The capacity of 1 matches the single id entry.
            final Bundle arguments = new Bundle(1);
            arguments.putLong(EXTRA_NOTIFICATION_ID, notificationId);
            final Fragment fragment = new FirmwareInfoFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentFirmwareInfoContainer, fragment)
                    .commit();
        }
    }
}
