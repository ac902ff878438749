/*
 * Hosts the notifications screen. onCreate sets the layout, toolbar and title, then places a
 * NotificationsFragment in the content container. Up navigation returns to the parent activity
 * through NavUtils.
 */
package com.alnorel.android.screens.notifications;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.NavUtils;

import com.alnorel.logger.Logger;
import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BaseActivity;

public class NotificationsActivity extends BaseActivity {

    public static final int defaultIndex = 0;

    @Override
    public final void setupViews() {
        // not used here
    }

    @Override
    public final void onNavigateBack() {
        // navigateUpFromSameTask needs a parent activity declared for this activity.
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications_activity);
        setupToolbar();
        setTitle(R.string.activity_title_notifications_screen);

        // Runs only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that restored state.
        if (savedInstanceState == null) {
            Logger.debug(LogScopes.notificationScope,
                    "NotificationsActivity",
                    "create new fragment",
                    null
            );
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(
                            R.id.content,
                            NotificationsFragment.newInstance(null))
                    .commit();
        }

    }
}
