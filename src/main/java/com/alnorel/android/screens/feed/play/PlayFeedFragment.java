/*
 * Shows the play feed: an app bar holding two horizontal cube lists (shelter and shared, added as
 * child fragments) above a three-column grid of public cubes that starts with one full-width
 * header row. Public cubes are requested through the presenter on every resume, retry and
 * pull-to-refresh. showCubes does not fill the grid; it records the cubes by id and asks the
 * presenter to refresh each one. The grid then grows or shrinks as updateCubeStatus reports
 * statuses. Status polling is started or resumed in onStart and paused and disposed in onStop.
 * Grid visibility decides which cubes keep being refreshed, and taps either show a cube's status
 * or open its owner's profile.
 */
package com.alnorel.android.screens.feed.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.helpers.PlaceholderIndicator;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.cubes.CubeListType;
import com.alnorel.android.screens.cubes.ItemsVisibilityChangeListener;
import com.alnorel.android.screens.cubes.horizontal.HorizontalCubeListFragment;
import com.alnorel.android.screens.cubes.horizontal.HorizontalCubesAdapter;
import com.alnorel.android.screens.profile.UserProfileActivity;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayFeedFragment extends BaseLoadDataFragment implements PlayFeedContract.View {

    private static final String TAG = "PlayFeedFragment";
    // The adapter shows one header item at position 0, before the cubes
    private static final int HEADER_COUNT = 1;

    /**
     * Filled by injectFragment in initialize. onViewCreated, onStart and onStop dereference it and
     * reach directly into its use cases and polling subscriber. onDestroy sets it to null after
     * calling destroy().
     */
    PlayFeedPresenter presenter;
    private AppBarLayout appBarLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private View rootView;
    private GridLayoutManager layoutManager;
    private PublicCubesAdapter adapter;
    private final PlaceholderIndicator placeholderIndicator = PlaceholderIndicator.Factory.create();
    private NavigationListener navigationListener;
    /**
     * Cubes currently shown in the grid, in the order their ONLINE or BUSY status arrived. A cube
     * at index i sits at adapter position i + HEADER_COUNT. Every change here is followed by a
     * matching adapter notify call that uses that offset.
     */
    private List<CubeModel> cubes = new ArrayList<>();
    @SuppressLint("UseSparseArrays")
    private Map<Long, CubeModel> cubesById = new HashMap<>();
    /**
     * Last vertical offset reported by the app bar. It is 0 when the app bar is fully expanded and
     * negative as it collapses.
     */
    private int scrollOffset;

    @Override
    protected final void initialize() {
        // Sets presenter through the members injector. This must happen before onViewCreated and
        // onStart use presenter.
        DaggerPlayFeedComponent.builder()
                .setApplicationComponent(getAlnorelApplicationComponent2())
                .setMappersComponent(getMappersComponent())
                .setSchedulerComponent(DaggerSchedulerComponent.create())
                .build()
                .injectFragment(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context without the listener is only logged. startGame then logs an error instead of
        // navigating.
        if (context instanceof NavigationListener) {
            navigationListener = (NavigationListener) context;
        } else {
            Logger.e(LogScopes.FEED, TAG, "Context doesn't implement NavigationListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and play_menu never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.play_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_play_feed, container, false);
        final Context context = getContext();

        appBarLayout = rootView.findViewById(R.id.play_feed_app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new OnOffsetChangesSaver());

        swipeRefreshLayout = rootView.findViewById(R.id.play_feed_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener());
        // Lets the app bar offset decide whether pull-to-refresh may start, instead of the grid's
        // own scroll state.
        swipeRefreshLayout.setOnChildScrollUpCallback(new OnChildCanScrollUpCallback());

        recyclerView = rootView.findViewById(R.id.horizontal_cube_list_rv);
        // Three columns. HeaderSpanSizeLookup gives position 0 all three spans, so the header
        // fills a row by itself.
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup());

        adapter = new PublicCubesAdapter(context, cubes, new OnCubeItemClickListenerImpl());
        recyclerView.setAdapter(adapter);

        View header = inflater.inflate(R.layout.view_play_feed_header, container, false);
        adapter.headerView = header;
        // The header is attached after the adapter is set, so the RecyclerView has to be told that
        // position 0 now exists. Cubes then occupy positions 1 and up.
        adapter.notifyItemInserted(0);
        // GridLayoutManager extends LinearLayoutManager, so the grid's manager can drive the
        // visibility listener.
        recyclerView.addOnScrollListener(new ItemsVisibilityChangeListenerImpl(layoutManager));
        TextView titleTv = header.findViewById(R.id.horizontal_cube_list_title_tv);
        titleTv.setText(R.string.cube_list_type_public_caps);

        // Only on a fresh creation. After recreation, the child fragment manager restores the list
        // fragments it already holds.
        if (savedInstanceState == null) {
            addCubeListFragments();
        }

        return rootView;
    }

    private void addCubeListFragments() {
        // replace, not add, so a call from onRefresh swaps new fragments into the same two
        // containers instead of stacking them. The commit is allowed even after state has been
        // saved, in which case it is not kept across restore.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.play_feed_shelter_cubes_fragment_container, HorizontalCubeListFragment.create(CubeListType.SHELTER))
                .replace(R.id.play_feed_shared_cubes_fragment_container, HorizontalCubeListFragment.create(CubeListType.SHARED))
                .commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        placeholderIndicator.bindViews(view);
        setRetryListener(new OnRetryClickListener());

        // loadPublicCubes calls presenter.getView(), so the view must be set here before onResume
        // runs.
        presenter.setView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start polling cube statuses unless a polling subscriber is still active
        if (presenter.cubeStatusPollingSubscriber == null
                || presenter.queueInfoUseCase.isDisposed()) {
            // On the first start the subscriber is null. After onStop the use case is disposed, so
            // each later start builds a new subscriber and executes it again.
            presenter.cubeStatusPollingSubscriber = presenter.new CubeStatusPollingSubscriber();
            presenter.queueInfoUseCase.execute(presenter.cubeStatusPollingSubscriber);
        }
        // Runs on every start, whether or not a new subscriber was created above.
        presenter.queueInfoUseCase.resume();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPublicCubes();
    }

    @Override
    public void onStop() {
        // Pause first, then dispose only if a subscriber exists and the use case is still live.
        // This leaves polling fully stopped while the fragment is stopped, and onStart starts it
        // fresh.
        presenter.queueInfoUseCase.pause();
        if (presenter.cubeStatusPollingSubscriber != null
                && !presenter.queueInfoUseCase.isDisposed()) {
            presenter.queueInfoUseCase.dispose();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // presenter is null if injection never ran or this already ran, so destroy() is called at
        // most once.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public final void showErrorMessage(String errorMessage) {
        super.showErrorMessage(errorMessage);
        // Hides the grid so the base class's error state is not covered by stale cubes.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void hideProgress() {
        super.hideProgress();
        // A pull-to-refresh shows its own spinner, so it is ended here together with the base
        // progress indicator.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void showProgress() {
        // Clears any previous error first. The base progress is shown only when the swipe spinner
        // is not already running, so two indicators never show at once.
        super.hideErrorState();
        if (!swipeRefreshLayout.isRefreshing()) {
            super.showProgress();
        }
    }

    @Override
    public final void showCubes(List<CubeModel> cubes) {
        // Removes the cubes shown now before taking the new batch. The range starts at 1 to skip
        // the header: with 4 cubes shown, positions 1 to 4 are removed.
        final int previousItemCount = this.cubes.size();
        cubesById.clear();
        if (previousItemCount > 0) {
            this.cubes.clear();
            adapter.notifyItemRangeRemoved(1, previousItemCount);
        }
        if (cubes.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // Keying by id first drops duplicate ids, so each cube is refreshed once. None is
            // added to the grid here; a cube appears only after updateCubeStatus reports ONLINE or
            // BUSY for it.
            for (CubeModel cube : cubes) {
                cubesById.put(cube.getId(), cube);
            }
            for (CubeModel cube : cubesById.values()) {
                presenter.refreshCube(cube);
            }
        } else {
            // An empty result hides the grid and shows the placeholder text and image instead.
            recyclerView.setVisibility(View.GONE);
            placeholderIndicator.setText(getString(R.string.play_feed_public_placeholder_text));
            placeholderIndicator.setImage(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_recent_placeholder));
            placeholderIndicator.show();
        }
    }

    @Override
    public final void startGame(long cubeId, int gameOptionsFlags) {
        if (navigationListener != null) {
            final String source = getString(R.string.ga_labels_fromPlay);
            navigationListener.onGameStart(cubeId, gameOptionsFlags, source);
            // Sends a game event labelled as a public cube, with the cube id as its value, after
            // navigation has been requested.
            AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newGameEvent()
                    .setActionRes(R.string.ga_actions_game_started)
                    .setLabelRes(R.string.ga_labels_public_cube);
            builder.value = cubeId;
            builder.send();
        } else {
            Logger.e(LogScopes.FEED, TAG, "NavigationListener is null");
        }
    }

    @Override
    public final void updateCubeStatus(long cubeId, CubeStatusType status) {
        // Rejects ids below 1 and a null status with IllegalArgumentException.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Cube id can't be less than 1");
        }
        if (status == null) {
            throw new IllegalArgumentException("CubeStatusType can't be null");
        }
        // The id must come from the latest showCubes call; for any other id this lookup returns
        // null.
        CubeModel cube = cubesById.get(cubeId);
        cube.setCubeStatusType(status);
        // ONLINE or BUSY appends the cube if it is absent. After appending the third cube, size 3
        // gives adapter position 3 + 1 - 1 = 3. Any other status removes it if present: index 2 is
        // removed at adapter position 3.
        if (status == CubeStatusType.ONLINE || status == CubeStatusType.BUSY) {
            if (!cubes.contains(cube)) {
                cubes.add(cube);
                adapter.notifyItemInserted(cubes.size() + HEADER_COUNT - 1);
            }
        } else {
            if (cubes.contains(cube)) {
                int indexToRemove = cubes.indexOf(cube);
                cubes.remove(indexToRemove);
                adapter.notifyItemRemoved(indexToRemove + HEADER_COUNT);
            }
        }
    }

    /**
     * Stops refreshing every cube of the previous batch before a new request. Those cubes stay in
     * the grid until showCubes clears them.
     */
    private void loadPublicCubes() {
        for (CubeModel cube : cubesById.values()) {
            presenter.removeCube(cube);
        }
        presenter.getView().showProgress();
        // Cancels any load still running, so the results of an older request cannot arrive after
        // this one. The new request is limited to 30 cubes.
        presenter.publicCubesUseCase.unsubscribe();
        presenter.publicCubesUseCase.setLimit(30);
        presenter.publicCubesUseCase.execute(presenter.new LoadPublicCubesSubscriber());
    }

    private class OnRetryClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            loadPublicCubes();
        }
    }

    private class OnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public final void onRefresh() {
            // Replaces the two horizontal list fragments with new instances and reloads the grid.
            addCubeListFragments();
            loadPublicCubes();
        }
    }

    private class OnChildCanScrollUpCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {
        @Override
        public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
            // Any non-zero offset means the app bar is partly collapsed. Returning true then
            // blocks the refresh gesture until the app bar is fully expanded again. The offset is
            // negative when collapsed, hence Math.abs.
            return Math.abs(scrollOffset) > 0;
        }
    }

    private final class OnCubeItemClickListenerImpl implements HorizontalCubesAdapter.OnCubeItemClickListener {
        @Override
        public final void onCubeCoverClicked(int cubePosition) {
            Logger.debug(LogScopes.FEED, TAG, "onCubeClicked(): " + cubePosition);
            // Position 0 is the header and is ignored; cube positions run from 1 to cubes.size().
            // With 2 cubes, positions 1 and 2 map to indexes 0 and 1, and position 3 is ignored.
            if (cubePosition > 0 && cubePosition < cubes.size() + HEADER_COUNT) {
                CubeModel cube = cubes.get(cubePosition - 1);
                presenter.showCubeStatus(cube);
            }
        }

        @Override
        public final void onCubeNameClicked(int cubePosition) {
            Logger.debug(LogScopes.FEED, TAG, "onNameClicked(): " + cubePosition);
            if (cubePosition > 0 && cubePosition < cubes.size() + HEADER_COUNT) {
                CubeModel cube = cubes.get(cubePosition - 1);
                startActivity(UserProfileActivity.createIntent(getContext(), cube.getOwner().getId(), null));
            }
        }
    }

    private final class ItemsVisibilityChangeListenerImpl extends ItemsVisibilityChangeListener {
        ItemsVisibilityChangeListenerImpl(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public final void onItemsHidden(int position) {
            Logger.debug(LogScopes.FEED, TAG, "onItemBecameInvisible(): " + position);
            // A cube that scrolls out of view stops being refreshed and is refreshed again once it
            // scrolls back in. The same header-offset range check applies.
            if (position > 0 && position < cubes.size() + HEADER_COUNT) {
                CubeModel cube = cubes.get(position - 1);
                presenter.removeCube(cube);
            }
        }

        @Override
        public final void onItemsShown(int position) {
            Logger.debug(LogScopes.FEED, TAG, "onItemBecameVisible(): " + position);
            if (position > 0 && position < cubes.size() + HEADER_COUNT) {
                CubeModel cube = cubes.get(position - 1);
                presenter.refreshCube(cube);
            }
        }
    }

    /**
     * The header spans all 3 columns and every cube takes 1, giving three cubes per row. The 3
     * here must match the span count set in onCreateView.
     */
    private static class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            if (position == 0) {
                return 3;
            } else {
                return 1;
            }
        }
    }

    private class OnOffsetChangesSaver implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            scrollOffset = verticalOffset;
        }
    }

    /**
     * Must be implemented by the hosting context. startGame passes the cube id, the game option
     * flags and an analytics label string as the source.
     */
    public interface NavigationListener {
        void onGameStart(long cubeId, int gameOptionsFlags, String source);
    }
}
