/*
 * Opens the single post screen. createIntent checks the context and a positive post id, stores
 * them as extras, and can add an analytics tag. onCreate sets the layout, toolbar, title and
 * screen tracking. On first creation it reads the extras back and puts a SinglePostFragment in the
 * container. When the activity is recreated, the fragment manager restores the existing fragment.
 */
package com.alnorel.android.screens.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.screens.BaseActivity;

public class SinglePostActivity extends BaseActivity {

    private static final String ARGUMENT_POST_ID = "ARGUMENT_POST_ID";
    private static final String ANALYTICS_TAG = "ANALYTICS_TAG";

    /**
     * Rejects a null context and any id of 0 or below at the call site, so a bad id never reaches
     * onCreate through this path.
     */
    public static Intent createIntent(Context context, long postId) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (postId <= 0) {
            throw new IllegalArgumentException("postId can't be less or equal to 0, was: " + postId);
        }
        Intent intent = new Intent(context, SinglePostActivity.class);
        intent.putExtra(ARGUMENT_POST_ID, postId);
        return intent;
    }

    /**
     * Delegates to the two-argument form, so the same checks apply. A null tag is stored as-is,
     * and the fragment then receives null as its label.
     */
    public static Intent createIntent(Context context, long postId, String analyticsTag) {
        return createIntent(context, postId).putExtra(ANALYTICS_TAG, analyticsTag);
    }

    @Override
    protected final void setupViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_post);
        setupToolbar();
        setTitle(R.string.single_post_title);
        AnalyticsManager.getInstance()
                .trackScreen(getString(R.string.ga_screen_single_post));

        // Runs only on first creation. After a configuration change the fragment manager already
        // holds the restored fragment, and replacing it here would discard that state.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent == null) {
                throw new IllegalArgumentException("Starter intent can't be null. Start SinglePostActivity via #createIntent() intent");
            }

            // -1 is the default when the extra is absent, so a missing id fails the same
            // positive-id check as a bad one.
            long postId = intent.getLongExtra(ARGUMENT_POST_ID, -1);
            if (postId <= 0) {
                throw new IllegalArgumentException("Post id can't be less or equal to 0, was: " + postId);
            }

            String analyticsTag = intent.getStringExtra(ANALYTICS_TAG);
            // commitAllowingStateLoss lets the transaction go ahead even after state has been
            // saved, at the cost of possibly losing it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.single_post_fragment_container, SinglePostFragment.newInstance(postId, analyticsTag))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Calls finish after the base handling, so navigating back closes this screen.
     */
    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        finish();
    }
}
