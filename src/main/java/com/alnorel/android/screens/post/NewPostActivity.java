/*
 * Hosts the new-post screen. It sets the layout, toolbar, title and screen tracking, then places a
 * NewPostFragment carrying the optional photo URI from the launching intent. The fragment is added
 * only on first creation, and back navigation finishes the activity.
 */
package com.alnorel.android.screens.post;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.screens.BaseActivity;

public class NewPostActivity extends BaseActivity {

    private static final String EXTRA_PHOTO_PATH = "EXTRA_PHOTO_PATH";

    /**
     * Callers launch the screen through this intent. photoUri may be null, and then the fragment
     * starts without a preselected image.
     */
    public static Intent createIntent(Context context, @Nullable Uri photoUri) {
        final Intent intent = new Intent(context, NewPostActivity.class);
        intent.putExtra(EXTRA_PHOTO_PATH, photoUri);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_post_layout);
        setupToolbar();

        setTitle(R.string.new_post_screen_title);

        AnalyticsManager.getInstance().trackScreen(getString(R.string.ga_screen_new_post));

        // On recreation the fragment manager restores the existing fragment. Skipping the
        // transaction here keeps a second NewPostFragment from being placed over it.
        if (savedInstanceState == null) {
            Uri photoUri = null;
            final Intent intent = getIntent();
            if (intent != null) {
                photoUri = intent.getParcelableExtra(EXTRA_PHOTO_PATH);
            }

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.new_post_fragment_container, NewPostFragment.newInstance(photoUri))
                    .commit();
        }
    }

    @Override
    protected final void setupViews() {
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        finish();
    }
}
