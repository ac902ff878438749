/*
 * Hosts the comments screen. Callers build the launch intent with createIntent, and onCreate reads
 * those extras to add a CommentsFragment for the post. The post id is validated on both ends, so
 * an intent built without createIntent, or one with no id, fails immediately.
 */
package com.alnorel.android.screens.comments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.screens.BaseActivity;

public class CommentsActivity extends BaseActivity {

    private static final String EXTRA_POST_ID = "EXTRA_POST_ID";
    private static final String EXTRA_OPEN_KEYBOARD = "EXTRA_OPEN_KEYBOARD";
    private static final String EXTRA_IS_IT_MY_POST = "EXTRA_IS_IT_MY_POST";
    private static final String ANALYTICS_LABEL = "ANALYTICS_LABEL";

    /**
     * Shorthand that opens the screen with the keyboard not shown.
     */
    public static Intent createIntent(Context context, long postId, boolean isMyPost, String analyticsLabel) {
        return createIntent(context, postId, isMyPost, false, analyticsLabel);
    }

    public static Intent createIntent(Context context,
                                      long postId,
                                      boolean isMyPost,
                                      boolean openKeyboard,
                                      String analyticsLabel
    ) {
        // Ids below 1 are rejected. onCreate uses -1 as the default for a missing extra, so the
        // same rule there also catches an absent id.
        if (postId < 1) {
            throw new IllegalArgumentException("Post id can't be less than 1");
        }
        final Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra(EXTRA_POST_ID, postId);
        intent.putExtra(EXTRA_IS_IT_MY_POST, isMyPost);
        intent.putExtra(EXTRA_OPEN_KEYBOARD, openKeyboard);
        intent.putExtra(ANALYTICS_LABEL, analyticsLabel);
        return intent;
    }

    @Override
    protected final void setupViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        setupToolbar();
        setTitle(R.string.comments_title);

        AnalyticsManager.getInstance().trackScreen(getString(R.string.ga_screen_comments));

        // Runs only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that fragment's state.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            if (intent == null) {
                throw new IllegalArgumentException("Start CommentsActivity via intent " +
                        "returned by #createIntent(context,postId)");
            }
            final long postId = intent.getLongExtra(EXTRA_POST_ID, -1);
            if (postId < 1) {
                throw new IllegalArgumentException("postId can't be less than 1: " + postId);
            }
            final boolean openKeyboard = intent.getBooleanExtra(EXTRA_OPEN_KEYBOARD, false);

            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost of the transaction possibly being lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.comments_fragment_container,
                            CommentsFragment.newInstance(postId,
                                    intent.getBooleanExtra(EXTRA_IS_IT_MY_POST, false),
                                    openKeyboard,
                                    intent.getStringExtra(ANALYTICS_LABEL)))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();

        finish();
    }
}
