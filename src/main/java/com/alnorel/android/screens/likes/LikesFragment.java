/*
 * Shows the paged list of likes on one post and hands every load to LikesPresenter. The post id
 * goes from newInstance into the fragment arguments and is read back in onViewCreated, which gives
 * it to the presenter and starts loading from offset 0. Pull-to-refresh, the retry listener and
 * the endless scroll listener all end in presenter.loadLikes: the first two pass 0, and scrolling
 * passes the offset the helper reports. The presenter answers through the LikesContract.View
 * methods here, which change the likes list, tell the adapter which range changed, and switch list
 * visibility and loading indicators.
 */
package com.alnorel.android.screens.likes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.R;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.helpers.EndlessRecyclerViewScrollListener;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.screens.BasePaginableDataFragment;
import com.alnorel.android.screens.profile.UserProfileActivity;

import java.util.ArrayList;
import java.util.List;

public class LikesFragment extends BasePaginableDataFragment
        implements SwipeRefreshLayout.OnRefreshListener, LikesContract.View {

    /**
     * Filled through the Dagger component in initialize. onViewCreated and the listeners below use
     * it, and onDestroy sets it back to null.
     */
    LikesPresenter presenter;

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private LikesAdapter adapter;
    /**
     * Created once in the constructor, so it outlives any re-created view. The adapter is built on
     * it, and clearLikes and showLikes change it and then report the affected range.
     */
    private List<LikeModel> likes;

    public LikesFragment() {
        likes = new ArrayList<>();
    }

    /**
     * Ids below 1 are rejected here as well as in onViewCreated, so a bad id fails when the
     * fragment is created rather than when its view appears.
     */
    public static LikesFragment newInstance(final long postId) {
        if (postId < 1) {
            throw new IllegalArgumentException("Post id can't be less than 1");
        }

        final Bundle args = new Bundle();
        args.putLong("ARGUMENT_POST_ID", postId);

        final LikesFragment fragment = new LikesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initialize() {
        // Builds the likes component from the application, mappers and scheduler components and
        // injects presenter into this fragment.
        DaggerLikesComponent
                .builder()
                .applicationComponent(getAlnorelApplicationComponent2())
                .mappersComponent(getMappersComponent())
                .schedulerComponent(DaggerSchedulerComponent.create())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_likes, container, false);
        final Context context = getContext();

        // SwipeRefreshLayout
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.likes_swipe_refresh);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.color_dark_action_accent));
        swipeRefresh.setOnRefreshListener(this);

        // RecyclerView
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView = (RecyclerView) v.findViewById(R.id.likes_list_rv);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // The click listener looks rows up in the same likes list by index, so adapter positions
        // must match list positions.
        adapter = new LikesAdapter(context, likes, new OnLikeItemClickListenerImpl());
        recyclerView.setAdapter(adapter);
        // Load-more events from the helper go to OnLoadMoreLikesListener, which passes the given
        // offset on to the presenter.
        EndlessRecyclerViewScrollListener
                .attach(recyclerView, layoutManager).onLoadMoreListener = new OnLoadMoreLikesListener();

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle arguments = getArguments();

        // The arguments are set only by newInstance, so a fragment created any other way stops
        // here.
        if (arguments == null
                || !arguments.containsKey("ARGUMENT_POST_ID")) {
            throw new IllegalArgumentException("Create LikesFragment via #createInstance(context,postId)");
        }

        final long postId = arguments.getLong("ARGUMENT_POST_ID");

        // Retry goes through the offset 0 path, so a failure is followed by a full reload of the
        // first page.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadLikes(0);
            }
        });

        // The view must be attached before loadLikes, which calls getView().showProgress at once.
        // postId must also be set first, because at its default of 0 loadLikes throws.
        presenter.setView(this);
        if (postId < 1) {
            throw new IllegalArgumentException("Post id can't be less than 1");
        }
        presenter.postId = postId;
        presenter.loadLikes(0);
    }

    @Override
    public void onDestroy() {
        // The check covers a presenter that was never injected and a second onDestroy.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public final void clearLikes() {
        // All old rows are reported as one removed range, for example 15 rows as
        // notifyItemRangeRemoved(0, 15). An empty list sends no notification.
        final int count = likes.size();
        if (count > 0) {
            likes.clear();
            adapter.notifyItemRangeRemoved(0, count);
        }
    }

    @Override
    public final void showLikes(List<LikeModel> list) {
        // New items go after the existing ones. With 15 rows and a page of 15, the adapter is told
        // of 15 rows inserted at position 15.
        if (!list.isEmpty()) {
            final int insertStart = likes.size();
            likes.addAll(list);
            adapter.notifyItemRangeInserted(insertStart, list.size());
        }
        // Makes the list visible again once it has any rows, undoing the INVISIBLE set by the
        // error and empty-state methods.
        if (!likes.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showError(String message) {
        // Used for a failed first page: the list is hidden and the base class shows its error. The
        // retry listener set in onViewCreated then reloads offset 0.
        recyclerView.setVisibility(View.INVISIBLE);
        super.showErrorMessage(message);
    }

    @Override
    public final void showErrorMessage(String errorMessage) {
        // A failed later page shows a snackbar. The list is hidden here only while it is empty.
        if (likes.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        SnackbarHelper.showError(getView(), errorMessage);
    }

    @Override
    public final void showEmptyState() {
        // The list stays hidden while there is nothing in it.
        if (likes.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void showProgress() {
        // While the pull-to-refresh spinner is already showing, the base progress indicator is
        // skipped, so only one indicator appears.
        if (!swipeRefresh.isRefreshing()) {
            super.showProgress();
        }
    }

    @Override
    public final void hideLoading() {
        // Clears both indicators, because either one may be showing for a first-page load.
        swipeRefresh.setRefreshing(false);
        super.hideProgress();
    }

    @Override
    public final void onRefresh() {
        // Refreshing is set before loadLikes, which calls showProgress right away.
        swipeRefresh.setRefreshing(true);
        presenter.loadLikes(0);
    }

    private class OnLoadMoreLikesListener implements EndlessRecyclerViewScrollListener.OnLoadMoreListener {
        @Override
        public final void onLoadMore(int offset) {
            presenter.loadLikes(offset);
        }
    }

    private final class OnLikeItemClickListenerImpl implements LikesAdapter.OnLikeItemClickListener {
        @Override
        public final void onLikeClick(final int index) {
            // Builds an intent for this post's likes screen and hands it to the profile screen as
            // its back intent, along with the id of the user in the tapped row.
            final long postId = getArguments().getLong("ARGUMENT_POST_ID");
            final Context context = getContext();
            final Intent backIntentForUserProfile = LikesActivity.createIntent(context, postId);
            final int userId = likes.get(index).user.id;
            startActivity(UserProfileActivity.createIntent(context, userId, backIntentForUserProfile));
        }
    }
}
