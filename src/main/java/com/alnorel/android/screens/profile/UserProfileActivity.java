package com.alnorel.android.screens.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NavUtils;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

public class UserProfileActivity extends BaseActivity {
    private static final String EXTRA_UP_INTENT = "UP_INTENT";
    private static final String EXTRA_USER_ID = "USER_ID";

    public Intent upIntent;

    /**
     * upIntent may be null. Up navigation then goes through NavUtils.navigateUpFromSameTask, which
     * uses the parent activity declared in the manifest.
     */
    public static Intent createIntent(@NonNull final Context context, @Nullable final Intent upIntent) {
        final Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_UP_INTENT, upIntent);
        return intent;
    }

    /**
     * The form the feed and social screens call: the screen shows the signed-in user's profile, so
     * the user id only travels in the Intent.
     */
    public static Intent createIntent(@NonNull final Context context, final long userId, @Nullable final Intent upIntent) {
        return createIntent(context, upIntent).putExtra(EXTRA_USER_ID, userId);
    }

    @Override
    public void injectDependencies() { }

    @Override
    public void onNavigateBack() {
        if (upIntent == null) {
            NavUtils.navigateUpFromSameTask(this);
        } else {
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // The Intent is kept through recreation, so upIntent is read on every creation.
        upIntent = getIntent().getParcelableExtra(EXTRA_UP_INTENT);
        // On recreation the FragmentManager restores the fragment, so it is added only on first
        // creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.user_profile_fragment_container, new UserHomeFragment())
                    .commit();
        }
    }
}
