/*
 * Shows the posts for one hashtag in the shared feed list. newInstance stores the hashtag in the
 * fragment arguments. initialize assembles the DI component and injects presenter and
 * accountManager. onCreate then reads the hashtag back and asks the presenter to load it, so
 * injection must already have happened by then. Rows are drawn by a FeedAdapter that gets the
 * current user's id and uses this fragment as its post action listener.
 */
package com.alnorel.android.screens.feed;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsModule;
import com.alnorel.android.model.MappersComponent;

import dagger.internal.Preconditions;

import java.util.List;

public class FeedByHashtagFragment extends BaseFeedFragment implements FeedByHashtagContract.View {

    /**
     * Set by the members injector; null until initialize has run.
     */
    FeedByHashtagContract.Presenter presenter;
    AccountManager accountManager;

    public static FeedByHashtagFragment newInstance(String hashtag) {
        if (TextUtils.isEmpty(hashtag)) {
            throw new IllegalArgumentException("hashtag can't be empty or null");
        }
        FeedByHashtagFragment fragment = new FeedByHashtagFragment();
        final Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putString("ARGUMENT_HASHTAG", hashtag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initialize() {
        DaggerFeedByHashtagComponent.Builder builder = DaggerFeedByHashtagComponent.builder();
        // Both parent components are required; the modules below get default instances when none
        // were set.
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        if (builder.feedByHashtagModule == null) {
            builder.feedByHashtagModule = new FeedByHashtagModule();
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
        // Builds the component from the builder and injects this fragment's fields in one step.
        new DaggerFeedByHashtagComponent(builder, (byte) 0).inject(this);
    }

    @Override
    final BaseFeedContract.Presenter createPresenter() {
        // Returns the injected presenter, so it is null if called before initialize.
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException("args shouldn't be null");
        }
        final String hashtag = args.getString("ARGUMENT_HASHTAG");
        if (TextUtils.isEmpty(hashtag)) {
            throw new IllegalArgumentException("hashtag argument shouldn't be absent");
        }
        // Needs presenter already injected; otherwise it throws a NullPointerException here.
        presenter.loadHashtag(hashtag);
    }

    @Override
    protected final String getSourceName() {
        return getContext().getString(R.string.ga_labels_type_feed);
    }

    @Override
    final RecyclerView.Adapter createAdapter(List posts) {
        // The adapter throws IllegalArgumentException unless the profile's user id is at least 1.
        return new FeedAdapter(getContext(), posts, this, accountManager.getUserProfile().getUserId());
    }

    public final void onFeedRefresh() {
    }

    @Override
    public final void showRetriableMessage(String text, Runnable retryAction) {
    }

    public final void hideLoading2() {
    }

    @Override
    final int getLayoutResId() {
        return R.layout.fragment_base_feed_list;
    }
}
