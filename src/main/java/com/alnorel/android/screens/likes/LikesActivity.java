/*
 * Hosts the likes list for a single post. createIntent validates the post id and stores it under
 * EXTRA_POST_ID, and onCreate reads it back to add a LikesFragment on first creation only.
 */
package com.alnorel.android.screens.likes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

public class LikesActivity extends BaseActivity {

    public static Intent createIntent(Context context, long postId) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        // Rejects 0 and negative ids, so a valid intent always carries a positive id.
        if (postId < 1) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }

        final Intent intent = new Intent(context, LikesActivity.class);
        intent.putExtra("EXTRA_POST_ID", postId);

        return intent;
    }

    @Override
    protected final void setupViews() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes);

        setupToolbar();

        setTitle(R.string.likes_title);

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it would lose its state.
        if (savedInstanceState == null) {
            final Intent intent;
            intent = getIntent();
            if (intent == null) {
                throw new IllegalArgumentException(
                        "Start LikesActivity via #createIntent(context,postId) intent");
            }

            final long postId;
            // Falls back to -1 when the extra is missing; the value goes to the fragment
            // unchecked.
            postId = intent.getLongExtra("EXTRA_POST_ID", -1);

            // Committing while allowing state loss avoids an exception if state has already been
            // saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.likes_fragment_container, LikesFragment.newInstance(postId))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();

        // Closes the screen once the base class has handled back navigation.
        finish();
    }
}
