/*
 * Base screen for a scrolling list of posts. It keeps its own posts list in step with a
 * RecyclerView adapter and hands loading and post actions to a presenter. The presenter is created
 * in onCreate, bound in onViewCreated, resumed in onResume and destroyed in onDestroy. It pushes
 * results back through the View methods, which change the posts list and then notify the adapter
 * at the same positions. Item callbacks arrive by position, are bounds-checked against the list,
 * and become presenter calls or screen launches. Subclasses supply the adapter, presenter and a
 * source name passed to opened screens.
 */
package com.alnorel.android.screens.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.R;
import com.alnorel.android.helpers.EmptyView;
import com.alnorel.android.helpers.EndlessRecyclerViewScrollListener;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.types.InappropriateType;
import com.alnorel.android.screens.BasePaginableDataFragment;
import com.alnorel.android.screens.comments.CommentsActivity;
import com.alnorel.android.screens.likes.LikesActivity;
import com.alnorel.android.screens.post.PostMenuHolder;
import com.alnorel.android.screens.post.SinglePostActivity;
import com.alnorel.android.screens.profile.UserProfileActivity;
import com.alnorel.android.screens.users.find.FindFriendsActivity;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

abstract class BaseFeedFragment extends BasePaginableDataFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseFeedContract.View, PostActionsListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private EmptyView emptyView;
    private RecyclerView recyclerView;
    private PostMenuHolder postMenuHolder;

    /**
     * Built over the same posts list instance, so every change to posts must be followed by the
     * matching notify call or the adapter's view of the list goes stale.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Recreated in onCreateView; every position lookup and bounds check runs against this list.
     */
    private List<PostModel> posts;

    /**
     * Created once in onCreate, before any view exists, and kept until onDestroy.
     */
    private BaseFeedContract.Presenter presenter;

    /**
     * Must wrap the given list rather than copy it, since later inserts and removals happen only
     * on that list and are merely announced to the adapter.
     */
    abstract RecyclerView.Adapter createAdapter(List<PostModel> posts);
    abstract BaseFeedContract.Presenter createPresenter();
    protected abstract String getSourceName();

    @Override
    protected abstract void initialize();

    int getLayoutResId() {
        return R.layout.fragment_base_feed_list;
    }

    /**
     * Override this method to apply a RecyclerView.RecycledViewPool to the RecyclerView
     */
    void setupRecyclerPool(RecyclerView recyclerView) {
        // Called from onCreateView after the recyclerView field is assigned, which this default
        // body relies on.
        this.recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
    }

    LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        View root = inflater.inflate(getLayoutResId(), container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.feed_list_swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The empty view's action button opens FindFriendsActivity.
        emptyView = EmptyView.Factory.create();
        emptyView.bindViews(root);
        emptyView.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FindFriendsActivity.createIntent(getContext()));
            }
        });

        recyclerView = (RecyclerView) root.findViewById(R.id.feed_list_rv);

        setupRecyclerPool(recyclerView);

        final LinearLayoutManager layoutManager = createLayoutManager();

        recyclerView.setLayoutManager(layoutManager);

        // A fresh list per view creation means a new view starts empty and is refilled by the
        // presenter calls made in onViewCreated.
        posts = new ArrayList<>();

        adapter = createAdapter(posts);
        recyclerView.setAdapter(adapter);

        // Scrolling toward the end fires OnLoadMoreListener, which shows the pagination loader and
        // asks the presenter for the next page.
        EndlessRecyclerViewScrollListener scrollListener = EndlessRecyclerViewScrollListener
                .attach(recyclerView, layoutManager);
        scrollListener.onLoadMoreListener = new OnLoadMoreListener();

        return root;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRetryListener(new RetryOnClickListener());

        // Built on the inflated view with a dispatcher that routes menu choices to the presenter;
        // it is released in onDestroy.
        postMenuHolder = new PostMenuHolder(view, new PostMenuDispatcherImpl());

        // The view is attached before loading starts, so results have somewhere to go. showProgress
        // also hides the list until posts arrive.
        presenter.setView(this);
        showProgress();
        presenter.refreshPosts();
        presenter.loadNextPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onDestroy() {
        // The menu holder is released and the presenter destroyed before the superclass teardown
        // runs.
        postMenuHolder.release();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the same pair of calls as the first load, refresh and then a
        // page; the spinner is stopped later in hideProgress.
        presenter.refreshPosts();
        presenter.loadNextPage();
    }

    /**
     * Linear scan that returns the first index with that id, or NO_POSITION (-1). For example, ids
     * [5, 9, 9] and id 9 give 1, and id 4 gives -1.
     */
    private int findPositionById(long postId) {
        for (int i = 0; i < posts.size(); i++) {
            if (postId == posts.get(i).id) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result first, whatever the request code.
        presenter.onActivityResult(requestCode, resultCode, data);

        // The single post screen reports with result code 2 that the post has to be removed
        if (requestCode == 2 && resultCode == 2) {
            // The id is read as an int with 0 as the default and widened to long for the lookup;
            // if no post matches, the miss is logged and the list is left unchanged.
            int postId = data.getIntExtra("ARGUMENT_POST_ID", 0);
            int position = findPositionById(postId);
            if (position == RecyclerView.NO_POSITION) {
                Logger.e(LogScopes.FEED, "BaseFeedFragment", "Post with id=" + postId + " not found to remove");
                return;
            }
            posts.remove(position);
            // The adapter is notified only after the item is gone from the list, so both agree on
            // positions.
            adapter.notifyItemRemoved(position);

        }
    }

    @Override
    public void updatePost(PostModel post) {
        checkPostNotNull(post);
        int position = findPositionById(post.id);
        if (position != RecyclerView.NO_POSITION) {
            posts.set(position, post);
            // Passing the post as payload allows a partial rebind of that row; a post that is not
            // in the list is ignored.
            adapter.notifyItemChanged(position, post);
        }
    }

    @Override
    public void removePost(PostModel post) {
        checkPostNotNull(post);
        int position = findPositionById(post.id);
        if (position != RecyclerView.NO_POSITION) {
            posts.remove(position);
            // Unknown posts are ignored, so a duplicate removal does nothing.
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onPostReported(PostModel post) {
        checkPostNotNull(post);
        // The success text goes through the snackbar path of showErrorMessage.
        showErrorMessage(getString(R.string.report_submitted_successfully));
    }

    @Override
    public void startShareIntent(Intent shareIntent) {
        if (shareIntent == null) {
            throw new IllegalArgumentException("shareIntent shouldn't be null");
        }
        startActivity(shareIntent);
    }

    @Override
    public void addPosts(Collection<PostModel> posts) {
        if (posts == null) {
            throw new IllegalArgumentException("Posts collection can't be null");
        }
        // An empty batch inserts nothing and leaves the list hidden if showProgress hid it, but
        // the empty view below is still updated.
        if (!posts.isEmpty()) {
            final int currentLastPosition = this.posts.size();
            this.posts.addAll(posts);
            // The parameter shadows the field, so posts.size() here is the batch size. For
            // example, with 10 posts held and 5 added, this calls notifyItemRangeInserted(10, 5),
            // covering positions 10 to 14.
            adapter.notifyItemRangeInserted(currentLastPosition, posts.size());
            // Shows the list again after showProgress hid it.
            setListEnabled(true);
        }
        // The empty view follows the whole list, not the batch, so an empty page after earlier
        // posts keeps it hidden.
        if (this.posts.isEmpty()) {
            emptyView.show();
        } else {
            emptyView.hide();
        }
    }

    @Override
    public void clearPosts() {
        final int currentFirstPosition = 0;
        final int currentSize = posts.size();
        // Notifies only when something was removed; 7 posts give notifyItemRangeRemoved(0, 7). The
        // empty view is left as it is.
        if (currentSize > 0) {
            posts.clear();
            adapter.notifyItemRangeRemoved(currentFirstPosition, currentSize);
        }
    }

    private void setListEnabled(boolean isEnabled) {
        recyclerView.setEnabled(isEnabled);
        // INVISIBLE rather than GONE keeps the list's layout space while it is hidden.
        recyclerView.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        setListEnabled(false);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Also stops the pull-to-refresh spinner, so a finished refresh clears it.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorMessage(String message) {
        final View parentView = getView();
        // With no view, for example after the view is destroyed, the message is dropped.
        if (parentView != null) {
            SnackbarHelper.show(parentView, message);
        }
    }

    @Override
    public void showErrorWithRetry(String message) {
        final View parentView = getView();
        if (parentView != null) {
            // Retry here only asks for the next page again; the posts already shown stay in place.
            SnackbarHelper.showWithAction(
                    parentView,
                    message,
                    -2, // Snackbar.LENGTH_INDEFINITE
                    getString(R.string.retry),
                    new RetryPaginationOnClickListener()
            );
        }
    }

    @Override
    public void showRetriableMessage(String message, Runnable action) {
        // The action is ignored
        hideProgress();
        // The list is hidden and the message goes through the superclass rather than this class's
        // snackbar override.
        setListEnabled(false);
        super.showErrorMessage(message);
    }

    @Override
    public void onPostLiked(final int position) {
        if (isValidPosition(position)) {
            // Opens the post menu for this post; choices come back through PostMenuDispatcherImpl.
            postMenuHolder.showPostMenu(posts.get(position));
        }
    }

    @Override
    public void onPostDisliked(final int position) {
        if (isValidPosition(position)) {
            final Context context = getContext();
            // Opens LikesActivity for this post's id.
            startActivity(LikesActivity.createIntent(context, posts.get(position).id));
        }
    }

    @Override
    public void onLikeStateChanged(final int position, final boolean isLiked) {
        if (isValidPosition(position)) {
            presenter.setPostLiked(posts.get(position), isLiked);
        }
    }

    @Override
    public void onPostReported(final int position) {
        if (isValidPosition(position)) {
            final UserModel ownerModel = posts.get(position).ownerModel;
            final int ownerId = ownerModel.getId();
            // Opens the profile of the post's owner, by the owner's id.
            startActivity(UserProfileActivity.createIntent(getContext(), ownerId, null));
        }
    }

    public void onPostFadeClicked(final int position) {
        if (isValidPosition(position)) {
            final long postId = posts.get(position).id;
            final Intent intent = SinglePostActivity.createIntent(getContext(), postId, getSourceName());
            // Request code 2 ties this launch to the removal branch in onActivityResult.
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onPostDeleted(final int position) {
        if (isValidPosition(position)) {
            final PostModel post = posts.get(position);
            final Context context = getContext();
            // The third argument is true only when the post's owner id equals the current user's
            // id.
            final Intent intent = CommentsActivity.createIntent(
                    context,
                    post.id,
                    post.ownerModel.getId() == presenter.getCurrentUser().getId(),
                    true,
                    getSourceName()
            );
            startActivity(intent);
        }
    }

    @Override
    public void onPostShared(final int position) {
        if (isValidPosition(position)) {
            // The post goes to presenter.deletePost; this method does not change the list itself.
            presenter.deletePost(posts.get(position));
        }
    }

    @Override
    public void onItemBound(final int position) {
        if (isValidPosition(position)) {
            // Each bound row passes its post to presenter.hidePost.
            presenter.hidePost(posts.get(position));
        }
    }

    private boolean isValidPosition(final int position) {
        // Guards against stale positions: with 3 posts only 0 to 2 pass, and -1 or 3 are ignored.
        return position >= 0 && position < posts.size();
    }

    private static void checkPostNotNull(PostModel post) {
        if (post == null) {
            throw new IllegalArgumentException("PostModel can't be null");
        }
    }

    private class OnLoadMoreListener implements EndlessRecyclerViewScrollListener.OnLoadMoreListener {
        @Override
        public final void onLoadMore(final int emptyPosition) {
            showPaginationLoader();
            presenter.loadNextPage();
        }
    }

    private class RetryOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            // Starts over: hides the list, empties it with adapter notification, then repeats the
            // refresh and page load.
            showProgress();
            clearPosts();
            onRefresh();
        }
    }

    private class RetryPaginationOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            presenter.loadNextPage();
        }
    }

    /**
     * Receives choices from the post menu. deletePost forwards to presenter.sharePost, reportPost
     * requires a non-null type, and the current user is read from the presenter.
     */
    private final class PostMenuDispatcherImpl implements PostMenuHolder.PostMenuDispatcher {
        @Override
        public final void deletePost(PostModel post) {
            checkPostNotNull(post);
            presenter.sharePost(post);
        }

        @Override
        public final void reportPost(PostModel post, InappropriateType inappropriateType) {
            checkPostNotNull(post);
            if (inappropriateType == null) {
                throw new IllegalArgumentException("InappropriateType can't be null");
            }
            presenter.reportPost(post, inappropriateType);
        }

        @Override
        public final UserModel getCurrentUser() {
            return presenter.getCurrentUser();
        }
    }
}
