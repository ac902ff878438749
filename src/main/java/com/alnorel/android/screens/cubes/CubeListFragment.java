/*
 * Abstract screen that shows a vertically scrolling, paginated list of cubes and forwards user
 * actions to a presenter supplied by the subclass. In onViewCreated the presenter is fetched,
 * given this view and asked for the first load. After that, onStart and onStop start and stop its
 * polling, and onDestroy destroys it. The items list is owned here and shared with the adapter, so
 * each change of its size is followed by the matching notify call. Rows scrolling in or out are
 * registered with or dropped from status polling, and statuses come back through updateCubeStatus
 * as partial row refreshes.
 */
package com.alnorel.android.screens.cubes;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.R;
import com.alnorel.android.helpers.EndlessRecyclerViewScrollListener;
import com.alnorel.android.helpers.PlaceholderIndicator;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.screens.BasePaginableDataFragment;
import com.alnorel.android.screens.profile.UserProfileActivity;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class CubeListFragment<T extends CubeModel> extends BasePaginableDataFragment
        implements CubeListContract.View<T> {

    private View rootView;

    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;

    private CubeListAdapter adapter;
    private LinearLayoutManager layoutManager;

    protected final PlaceholderIndicator placeholderIndicator = PlaceholderIndicator.Factory.create();

    private final View.OnClickListener retryClickListener = new OnRetryClickListener();

    private CubeListNavigationListener navigationListener;
    /**
     * Handed to the adapter by reference. Only clearItems and addItems change its size, and each
     * follows the change with a range notification.
     */
    protected final List<T> items = new ArrayList<>();

    private CubeListContract.Presenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Navigation is optional: if the host does not implement the listener, openCube logs an
        // error and returns.
        if (context instanceof CubeListNavigationListener) {
            navigationListener = (CubeListNavigationListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout from getLayoutResId must contain views with the ids cube_list_swipe_refresh
        // and cube_list_rv. The adapter is built over the shared items list before the scroll
        // listeners are attached.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        Context context = getContext();
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.cube_list_swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.cube_list_rv);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter(items);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
        );
        divider.setDrawable(ContextCompat.getDrawable(
                context,
                R.drawable.layer_list_cube_item_divider_bottom
        ));
        recyclerView.addItemDecoration(divider);
        setupScrollListeners();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRetryListener(retryClickListener);
        placeholderIndicator.bindViews(view);
        // Subclasses opt into placeholder clicks by overriding getPlaceholderClickListener. The
        // default null leaves the placeholder without a click handler.
        if (getPlaceholderClickListener() != null) {
            placeholderIndicator
                    .getView()
                    .setOnClickListener(getPlaceholderClickListener());
        }
        // The presenter is created here, so it is null before onViewCreated. It must exist before
        // onStart, which calls startPolling on it.
        presenter = providePresenter();
        if (presenter == null) {
            throw new IllegalArgumentException("#providePresenter() shouldn't return null");
        }
        presenter.setView(this);
        presenter.loadCubes();
    }

    public abstract CubeListContract.Presenter providePresenter();

    public int getLayoutResId() {
        return R.layout.fragment_cube_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.startPolling();
    }

    @Override
    public void onStop() {
        recyclerView.removeCallbacks(null);
        presenter.stopPolling();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The null check makes a repeated destroy harmless. Nulling the field also makes a posted
        // visibility runnable stop early.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    public abstract CubeListAdapter createAdapter(List<T> list);

    public void setupScrollListeners() {
        EndlessRecyclerViewScrollListener endlessScrollListener
                = EndlessRecyclerViewScrollListener.attach(recyclerView, layoutManager);
        // Reaching the end of the list asks the presenter for more. The visibility listener
        // registers rows as they appear and releases them as they disappear.
        endlessScrollListener.onLoadMoreListener = new OnLoadMoreCubesListener();
        recyclerView.addOnScrollListener(new ItemsVisibilityChangeListenerImpl(layoutManager));
    }

    @Override
    public final void clearItems() {
        // The count is read before clearing because the removal notification needs the old size.
        // An already empty list sends no notification.
        int itemsCount = items.size();
        if (itemsCount > 0) {
            items.clear();
            adapter.notifyItemRangeRemoved(0, itemsCount);
        }
    }

    @Override
    public final void addItems(List<T> list) {
        int newItemsNumber = list.size();
        recyclerView.setVisibility(View.VISIBLE);
        // The inserted range starts at the old size: with 10 items and 5 new ones, the list grows
        // to 15 and rows 10 to 14 are announced. The visible rows are then registered for status
        // updates from a runnable posted to the view, so it runs later than this call.
        if (newItemsNumber > 0) {
            items.addAll(list);
            adapter.notifyItemRangeInserted(items.size() - newItemsNumber, newItemsNumber);
            recyclerView.post(new AddCurrentVisibleItemsForUpdatingRunnable());
        }
        // An empty result on an empty list replaces the list with the empty placeholder. This
        // check runs after the recycler was made visible, so the empty state wins.
        if (items.isEmpty()) {
            showEmptyState();
        }
    }

    protected final void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        placeholderIndicator.setImage(getEmptyDrawable());
        placeholderIndicator.setText(getEmptyText());
        placeholderIndicator.show();
    }

    public abstract Drawable getEmptyDrawable();

    public abstract String getEmptyText();

    public View.OnClickListener getPlaceholderClickListener() {
        return null;
    }

    @Override
    public final void updateCubeStatus(long cubeId, CubeStatusType cubeStatusType) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Cube id can't be less than 1");
        }
        if (cubeStatusType == null) {
            throw new IllegalArgumentException("CubeStatusType can't be null");
        }
        // Every item with a matching id is updated, not just the first. For example, id 7 at
        // positions 2 and 5 notifies both positions. Each notification carries the status as a
        // payload, so the adapter refreshes only the status views.
        int position = 0;
        for (T model : items) {
            if (model.getId() == cubeId) {
                model.setCubeStatusType(cubeStatusType);
                adapter.notifyItemChanged(position, cubeStatusType);
            }
            position++;
        }
    }

    @Override
    public final void showProgress() {
        // While the pull-to-refresh spinner is already showing, the base progress is not added on
        // top and the placeholder is left as it is.
        if (!swipeRefreshLayout.isRefreshing()) {
            super.showProgress();
            placeholderIndicator.hide();
        }
    }

    @Override
    public final void hideProgress() {
        super.hideProgress();
        // Clears both the base progress and the pull-to-refresh spinner, whichever one started the
        // load.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void showRetriableMessage(String error, Runnable r) {
        showErrorMessage(error);
        // Uses INVISIBLE rather than GONE, so the list keeps its space while the error is shown.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    public final void showPageLoading() {
        //no op
    }

    public final void hidePageLoading() {
        //no op
    }

    @Override
    public final void showRetrySnackbar(String errorMessage) {
        // Shows an indefinite snackbar whose retry action reuses the retry listener, which asks
        // the presenter to load again.
        SnackbarHelper.show(
                rootView,
                errorMessage,
                Snackbar.LENGTH_INDEFINITE,
                getString(R.string.retry),
                retryClickListener
        );
    }

    @Override
    public final void openCube(long cubeId, int position) {
        if (navigationListener == null) {
            Logger.error(LogScopes.CUBES, "CubeListFragment", "NavigationListener is null");
            return;
        }
        navigationListener.openCube(cubeId, position);
    }

    @Override
    public void showUserProfile(int userId) {
        // Ids of zero or below throw. The intent combines the user id with the subclass's
        // getProfileIntent.
        if (userId <= 0) {
            throw new IllegalArgumentException("invalid userId: " + userId);
        }
        Context context = getContext();
        context.startActivity(
                UserProfileActivity.createIntent(
                    context,
                    userId,
                    getProfileIntent()
                )
        );
    }

    public abstract Intent getProfileIntent();

    private final class OnLoadMoreCubesListener implements EndlessRecyclerViewScrollListener.OnLoadMoreListener {

        @Override
        public final void onLoadMore(int page) {
            presenter.loadCubes();
        }
    }

    private final class OnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public final void onRefresh() {
            // Clears the presenter's state first, then requests a load, as one pull-to-refresh
            // action.
            presenter.clearCubes();
            presenter.loadCubes();
        }
    }

    private class OnRetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            presenter.loadCubes();
        }
    }

    private class AddCurrentVisibleItemsForUpdatingRunnable implements Runnable {

        @Override
        public void run() {
            // Runs some time after it was posted, so the fragment may have been torn down by then,
            // and these checks stop it in that case.
            if (layoutManager == null) {
                return;
            }
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            // NO_POSITION means no row is visible, so nothing is registered. Each visible index
            // below the list size goes to refreshCube, which the presenter counts per cube id.
            if (firstVisible != RecyclerView.NO_POSITION
                    && lastVisible != RecyclerView.NO_POSITION) {
                for (int i = firstVisible; i <= lastVisible; i++) {
                    if (presenter == null) {
                        return;
                    }
                    if (i < items.size()) {
                        presenter.refreshCube(items.get(i));
                    }
                }
            }
        }
    }

    private final class ItemsVisibilityChangeListenerImpl extends ItemsVisibilityChangeListener {

        private ItemsVisibilityChangeListenerImpl(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public final void onItemsHidden(int position) {
            // Positions at or beyond the current list size are ignored. A hidden row releases one
            // status registration through removeCube, and a shown row adds one through
            // refreshCube.
            if (position < items.size()) {
                Logger.info(LogScopes.CUBES, "CubeListFragment", "onItemBecameInvisible(): " + position);
                T item = items.get(position);
                presenter.removeCube(item);
            }
        }

        @Override
        public final void onItemsShown(int position) {
            if (position < items.size()) {
                Logger.info(LogScopes.CUBES, "CubeListFragment", "onItemBecameVisible(): " + position);
                T item = items.get(position);
                presenter.refreshCube(item);
            }
        }
    }

}
