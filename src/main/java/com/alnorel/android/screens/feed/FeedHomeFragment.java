/*
 * Shows the home feed and a button for writing a new post. initialize builds a
 * DaggerFeedHomeComponent from the application and mappers components and injects presenter and
 * accountManager, so it must run before createPresenter or createAdapter read those fields.
 * createAdapter builds the list adapter with the signed-in user's id taken from accountManager.
 * The new-post button starts NewPostActivity with request code 1, and an OK result for that code
 * makes the presenter reload the feed.
 */
package com.alnorel.android.screens.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.analytics.AnalyticsModule;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.post.NewPostActivity;

import java.util.List;

import dagger.internal.Preconditions;

public class FeedHomeFragment extends BaseFeedFragment implements FeedHomeContract.View {

    /**
     * Set by injection in initialize; null before that.
     */
    FeedHomeContract.Presenter presenter;
    AccountManager accountManager;

    public static FeedHomeFragment newInstance() {
        FeedHomeFragment fragment = new FeedHomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final String getSourceName() {
        return getContext().getString(R.string.ga_labels_type_feed);
    }

    @Override
    final BaseFeedContract.Presenter createPresenter() {
        return presenter;
    }

    @Override
    final RecyclerView.Adapter createAdapter(List feeds) {
        // getUserProfile must return a profile at this point, because its user id is read without
        // a check.
        return new FeedAdapter(getContext(), feeds, this, accountManager.getUserProfile().getUserId());
    }

    @Override
    protected final void initialize() {
        // Fills the builder's fields directly. Missing modules default to new FeedHomeModule and
        // AnalyticsModule instances, while the application and mappers components are required.
        // The built component then injects into this fragment.
        DaggerFeedHomeComponent.Builder builder = DaggerFeedHomeComponent.builder();
        // checkNotNull throws a NullPointerException right here if either component getter returns
        // null.
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        if (builder.feedHomeModule == null) {
            builder.feedHomeModule = new FeedHomeModule();
        }
        if (builder.analyticsModule == null) {
            builder.analyticsModule = new AnalyticsModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.mappersComponent == null) {
            throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerFeedHomeComponent(builder, (byte) 0).inject(this);
    }

    public final void onFeedsEmpty() {
        //do nothing
    }

    public final void onFeedsLoaded() {
        //do nothing
    }

    @Override
    final int getLayoutResId() {
        return R.layout.fragment_feed_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view must contain a FloatingActionButton with this id, or the cast or the
        // listener call fails.
        FloatingActionButton addPostButton = (FloatingActionButton) view.findViewById(R.id.feed_fragment_new_post_button);
        addPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance()
                        .newPostEvent()
                        .setActionRes(R.string.ga_actions_button_pressed)
                        .setLabelRes(R.string.ga_labels_feed)
                        .send();
                // Request code 1 must match the check in onActivityResult, or a successful new
                // post will not trigger a reload.
                startActivityForResult(NewPostActivity.createIntent(getContext(), null), 1);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 reloads the feed; a cancelled result leaves
        // the list as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Both calls go to the injected presenter, refresh first and then next page.
            presenter.refreshPosts();
            presenter.loadNextPage();
        }
    }
}
