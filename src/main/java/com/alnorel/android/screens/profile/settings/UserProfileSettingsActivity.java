/*
 * Hosts the profile settings screen by setting the layout and placing a
 * UserProfileSettingsFragment in the container view. Back navigation goes up to the parent
 * activity within the same task.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.NavUtils;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

public class UserProfileSettingsActivity extends BaseActivity {

    @Override
    protected void injectDependencies() {}

    @Override
    protected void onNavigateBack() {
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_settings);
        setupViews();
        // Only on first creation; after recreation the fragment manager restores the fragment
        // already in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new UserProfileSettingsFragment())
                    .commit();
        }
    }

    /**
     * Starts this screen with no extras, since onCreate reads none.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, UserProfileSettingsActivity.class);
    }
}
