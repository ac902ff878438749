/*
 * Hosts a feed for a single hashtag. createIntent puts the hashtag into an extra; onCreate reads
 * it back, checks it, and places a FeedByHashtagFragment built for that hashtag in the container.
 * The title is formatted with the hashtag on each resume, and back navigation just finishes the
 * activity.
 */
package com.alnorel.android.screens.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

public class FeedByHashtagActivity extends BaseActivity {

    private String hashtag;

    public static Intent createIntent(Context context, String hashtag) {
        if (context == null) {
            throw new IllegalArgumentException(" context shouldn't be null");
        }
        if (TextUtils.isEmpty(hashtag)) {
            throw new IllegalArgumentException("hashtag can't be empty or null");
        }
        final Intent intent = new Intent(context, FeedByHashtagActivity.class);
        // This key must match the one read in onCreate.
        intent.putExtra("EXTRA_HASHTAG", hashtag);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_by_hashtag);
        final Intent intent = getIntent();
        if (intent == null) {
            throw new IllegalArgumentException("intent shouldn't be null");
        }

        hashtag = intent.getStringExtra("EXTRA_HASHTAG");
        if (TextUtils.isEmpty(hashtag)) {
            throw new IllegalArgumentException("hashtag extra shouldn't be absent");
        }

        setupToolbar();
        // replace swaps out any fragment already in the container instead of stacking another one;
        // commitAllowingStateLoss avoids the exception that a commit after saved state would
        // throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.feed_by_hashtag_fragment_container, FeedByHashtagFragment.newInstance(hashtag)).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, after onCreate has already set up the toolbar.
        setTitle(getString(R.string.feed_by_hashtag_title_format, hashtag));
    }

    @Override
    protected final void onNavigateBack() {
        finish();
    }

    @Override
    protected final void setupViews() {
        // do nothing
    }
}
