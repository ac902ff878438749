/*
 * Shows one horizontally scrolling, snapping row of cubes for a given CubeListType and keeps it in
 * step with a presenter. The static factory picks a concrete subclass and stores the type in the
 * arguments. onCreate reads the type back, initialize injects the presenter, and onViewCreated
 * hands this view to it. Over the lifecycle, onStart starts or resumes status polling, onResume
 * reloads the list, onStop pauses and tears polling down, and onDestroy releases the presenter.
 * The presenter pushes data back through showCubes, updateCubeStatus and showEmptyState, while
 * scroll listeners ask it to refresh or drop cubes as they enter or leave view and drive a page
 * indicator of three cubes per page.
 */
package com.alnorel.android.screens.cubes.horizontal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.helpers.PlaceholderIndicator;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.cubes.CubeListModule;
import com.alnorel.android.screens.cubes.CubeListType;
import com.alnorel.android.screens.cubes.ItemsVisibilityChangeListener;
import com.alnorel.android.screens.profile.UserProfileActivity;
import com.alnorel.android.widgets.PageIndicator;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import dagger.internal.Preconditions;

public abstract class HorizontalCubeListFragment extends BaseLoadDataFragment implements HorizontalCubeContract.View {

    /**
     * Arguments key under which create stores the CubeListType that onCreate reads back.
     */
    private static final String ARGUMENT_CUBE_LIST_TYPE = "ARGUMENT_CUBE_LIST_TYPE";
    private static final String TAG = "HorizontalCubeList";

    /**
     * Filled by the members injector during initialize and set to null in onDestroy, so code that
     * can run after destruction must check it.
     */
    HorizontalCubeListPresenter presenter;

    /**
     * Set in onAttach only when the host context implements the interface; while it is null,
     * showCubeUpdate does nothing.
     */
    private NavigationListener navigationListener;

    private RecyclerView recyclerView;
    private HorizontalCubesAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View rootView;
    private PageIndicator pageIndicator;
    private TextView viewAllText;
    private final PlaceholderIndicator placeholderIndicator = PlaceholderIndicator.Factory.create();

    /**
     * Backing list handed to the adapter in onCreateView; every notify call below uses indexes
     * into this list, so each change to it is paired with the matching notify call.
     */
    private List<CubeModel> cubes = new ArrayList<>();
    private CubeListType listType;
    /**
     * Replaced on each showCubes that shows the indicator, so only one such listener stays
     * attached and its cached scroll range starts fresh for the new list.
     */
    private PageIndicatorOnScrollListener pageIndicatorListener;
    /**
     * ceil(size / 3) from the last showCubes that showed the indicator; the scroll listener maps
     * scroll progress onto pages 0 to pageCount - 1.
     */
    private int pageCount;

    /**
     * Maps each supported list type to its subclass; any other value throws. The type travels in
     * the fragment arguments, which Android restores when it recreates the fragment, so onCreate
     * reads it from there rather than from a constructor parameter.
     */
    public static HorizontalCubeListFragment create(CubeListType listType) {
        HorizontalCubeListFragment fragment;
        switch (listType) {
            case PUBLIC:
                fragment = new PublicHorizontalCubeListFragment();
                break;
            case FOLLOWING:
                fragment = new FollowingHorizontalCubeListFragment();
                break;
            case RECENTLY_PLAYED:
                fragment = new RecentlyPlayedHorizontalCubeListFragment();
                break;
            case FAVORITES:
                fragment = new FavoritesHorizontalCubeListFragment();
                break;
            case SHARED:
                fragment = new SharedHorizontalCubeListFragment();
                break;
            case SHELTER:
                fragment = new ShelterHorizontalCubeListFragment();
                break;
            default:
                throw new IllegalArgumentException("Type not supported: " + listType.name());
        }

        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_CUBE_LIST_TYPE, listType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is only logged, and game start requests are
        // then dropped.
        if (context instanceof NavigationListener) {
            navigationListener = (NavigationListener) context;
        } else {
            Logger.error(LogScopes.CUBE_LIST, TAG, "Context doesn't implement NavigationListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        //noinspection ConstantConditions
        if (args == null || !args.containsKey(ARGUMENT_CUBE_LIST_TYPE)) {
            throw new IllegalArgumentException("Create HorizontalCubeListFragment via #createInstance(CubeListType)");
        }
        listType = (CubeListType) args.getSerializable(ARGUMENT_CUBE_LIST_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cube_list_horizontal, container, false);
        Context context = getContext();
        placeholderIndicator.bindViews(rootView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.horizontal_cube_list_rv);
        // Horizontal, non-reversed layout; the snap helper settles each fling on an item, and the
        // visibility listener reports items entering and leaving view to the presenter.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new ItemsVisibilityChangeListenerImpl(layoutManager));

        pageIndicator = (PageIndicator) rootView.findViewById(R.id.horizontal_cube_list_page_indicator);
        // Builds indicator options with spacing 3, a default renderer, and colours and item size
        // from resources, then copies each option onto the indicator below.
        PageIndicator.IndicatorOptions.Builder builder = PageIndicator.IndicatorOptions.builder(context);
        PageIndicator.IndicatorOptions.Builder.validateSpacing(3);
        builder.spacing = 3;
        PageIndicator.Renderer renderer = PageIndicator.Renderer.Factory.create();
        PageIndicator.IndicatorOptions.Builder.validateRenderer(renderer);
        builder.renderer = renderer;
        builder.currentPageColor = ContextCompat.getColor(builder.context, R.color.color_indicator_current_page);
        builder.pageColor = ContextCompat.getColor(builder.context, R.color.color_indicator_page);
        builder.itemSize = builder.context.getResources().getDimension(R.dimen.horizontal_cube_list_indicator_item_size);
        PageIndicator.IndicatorOptions.Builder.validateSpacing(builder.spacing);
        PageIndicator.IndicatorOptions indicatorOptions = new PageIndicator.IndicatorOptions(builder);

        // A color of 1 means none was set, so the defaults are used
        pageIndicator.currentPagePaint.setAntiAlias(true);
        int currentPageColor = indicatorOptions.currentPageColor != 1 ? indicatorOptions.currentPageColor : -3355444;
        pageIndicator.currentPagePaint.setColor(currentPageColor);
        pageIndicator.pagePaint.setAntiAlias(true);
        int pageColor = indicatorOptions.pageColor != 1 ? indicatorOptions.pageColor : -1;
        pageIndicator.pagePaint.setColor(pageColor);
        // A value of -1 marks an unset size or spacing, in which case the indicator keeps its own
        // value.
        if (indicatorOptions.itemSize != -1.0F) {
            pageIndicator.itemSize = indicatorOptions.itemSize;
        }
        if (indicatorOptions.spacing != -1.0F) {
            pageIndicator.spacing = indicatorOptions.spacing;
        }
        // Falls back to a new default renderer when the options carry none.
        if (indicatorOptions.renderer != null) {
            pageIndicator.renderer = indicatorOptions.renderer;
        } else {
            pageIndicator.renderer = PageIndicator.Renderer.Factory.create();
        }
        pageIndicator.startPadding = indicatorOptions.startPadding;
        pageIndicator.endPadding = indicatorOptions.endPadding;

        // The adapter shares the cubes list with this fragment and reports clicks by position into
        // it.
        adapter = new HorizontalCubesAdapter(context, cubes, new OnCubeItemClickListenerImpl());
        recyclerView.setAdapter(adapter);

        TextView title = (TextView) rootView.findViewById(R.id.horizontal_cube_list_title_tv);
        viewAllText = (TextView) rootView.findViewById(R.id.horizontal_cube_list_view_all_tv);

        // The title text resource comes from the list type read in onCreate.
        title.setText(listType.titleRes);

        viewAllText.setOnClickListener(new OnActionClickListener());

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Retry reloads the same list type. setView comes last, so the presenter only gets a view
        // whose widgets are already bound.
        setRetryListener(new OnRetryClickListener());

        presenter.setView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new subscriber is made only when none exists or the last one was unsubscribed, so
        // repeated onStart calls do not execute polling twice; resume runs either way.
        if (presenter.cubeStatusPollingSubscriber == null
                || presenter.cubeStatusPollingSubscriber.isUnsubscribed()) {
            presenter.cubeStatusPollingSubscriber = presenter.new CubeStatusPollingSubscriber();
            presenter.cubeStatusPollingUseCase.execute(presenter.cubeStatusPollingSubscriber);
        }
        presenter.cubeStatusPollingUseCase.resume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen refreshes the row.
        presenter.loadCubes(listType);
    }

    @Override
    public void onStop() {
        recyclerView.removeCallbacks(null);
        // Pauses and clears polling and cancels the cube load. The polling subscriber is then
        // unsubscribed and nulled, so the next onStart builds and executes a fresh one.
        presenter.cubeStatusPollingUseCase.pause();
        presenter.cubeStatusPollingUseCase.clear();
        presenter.cubesUseCase.unsubscribe();
        if (presenter.cubeStatusPollingSubscriber != null
                && !presenter.cubeStatusPollingSubscriber.isUnsubscribed()) {
            presenter.cubeStatusPollingSubscriber.unsubscribe();
            presenter.cubeStatusPollingSubscriber = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The null check makes a second call a no-op; clearing the field lets a still-posted
        // runnable see that the presenter is gone.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected final void initialize() {
        // Builds the component from the application, mappers and scheduler components, fills in
        // default modules, then injects the presenter into this fragment.
        DaggerHorizontalCubeListComponent.Builder builder = DaggerHorizontalCubeListComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        if (builder.cubeListModule == null) {
            builder.cubeListModule = new CubeListModule();
        }
        if (builder.horizontalCubeListModule == null) {
            builder.horizontalCubeListModule = new HorizontalCubeListModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.mappersComponent == null) {
            throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.schedulerComponent == null) {
            throw new IllegalStateException(SchedulerComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerHorizontalCubeListComponent(builder, (byte) 0).inject(this);
    }

    /**
     * Text and icon for the placeholder shown when showCubes receives an empty list.
     */
    protected abstract String getEmptyText();

    /**
     * isListEmpty is true for 0 cubes and isListFull for 9 or more; a null or empty result
     * disables the view-all link.
     */
    protected abstract String getViewAllText(boolean isListEmpty, boolean isListFull);

    /**
     * Receives the same two flags, computed from the current list at click time.
     */
    protected abstract void onViewAllClicked(boolean isListEmpty, boolean isListFull);

    protected abstract Drawable getEmptyIcon();

    @Override
    public final void showEmptyState() {
        // Removes all items and notifies the removed range. An already empty list causes no notify
        // call, and no placeholder is shown here.
        int previousSize = cubes.size();
        if (previousSize > 0) {
            cubes.clear();
            adapter.notifyItemRangeRemoved(0, previousSize);
        }
    }

    @Override
    public final void updateCubeStatus(long cubeId, CubeStatusType cubeStatusType) {
        // Ids below 1 and a null status are rejected before any item is touched.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Cube id can't be less than 1");
        }

        if (cubeStatusType == null) {
            throw new IllegalArgumentException("CubeStatusType can't be null");
        }

        int position = 0;
        // The loop does not stop at the first match, so every entry with that id is updated. The
        // status goes as the change payload, which lets the adapter rebind only part of the item.
        for (CubeModel c : cubes) {
            if (c.getId() == cubeId) {
                c.setCubeStatusType(cubeStatusType);
                adapter.notifyItemChanged(position, cubeStatusType);
            }
            position++;
        }
    }

    @Override
    public void showCubes(List<CubeModel> cubes) {
        if (cubes == null) {
            throw new IllegalArgumentException("Cube list can't be null");
        }

        int listSize = cubes.size();

        // Old items are removed and notified before the new ones are inserted, so the adapter
        // never sees positions from both lists at once.
        int previousSize = this.cubes.size();
        if (previousSize > 0) {
            this.cubes.clear();
            adapter.notifyItemRangeRemoved(0, previousSize);
        }

        int addedCount = cubes.size();
        if (addedCount > 0) {
            this.cubes.addAll(cubes);
            // The list was cleared above, so the new items start at position 0.
            adapter.notifyItemRangeInserted(0, addedCount);
            // Posted so it runs after layout, when the layout manager can report which positions
            // are visible.
            recyclerView.post(new AddCurrentVisibleItemsForUpdatingRunnable());
        } else {
            // An empty result shows the placeholder with the subclass text and icon.
            placeholderIndicator.setText(getEmptyText());
            placeholderIndicator.setImage(getEmptyIcon());
            placeholderIndicator.show();
        }

        // The indicator shows only for more than three cubes. For example, 7 cubes give ceil(7 /
        // 3.0) = 3 pages, while 3 cubes hide it.
        if (listSize > 3) {
            pageIndicator.setVisibility(View.VISIBLE);
            pageCount = (int) Math.ceil(((double) listSize) / 3);
            pageIndicator.setPageCount(pageCount);
            recyclerView.removeOnScrollListener(pageIndicatorListener);
            pageIndicatorListener = new PageIndicatorOnScrollListener();
            recyclerView.addOnScrollListener(pageIndicatorListener);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }

        // For example, 9 cubes give (false, true), 0 cubes give (true, false) and 5 cubes give
        // (false, false).
        String viewAllTextStr = getViewAllText(listSize == 0, listSize >= 9);
        viewAllText.setText(viewAllTextStr);
        viewAllText.setEnabled(!TextUtils.isEmpty(viewAllTextStr));
    }

    @Override
    public final void showCubeUpdate(long cubeId, int gameType) {
        // Without a listener, neither the navigation nor the analytics event happens.
        if (navigationListener != null) {
            navigationListener.onStartGameRequested(cubeId, gameType, getString(R.string.ga_labels_fromHome));
            AnalyticsManager.getInstance().newGameEvent().setActionRes(R.string.ga_actions_game_started).setLabelRes(R.string.ga_labels_public_cube).putParam("id", cubeId).send();
        }
    }

    /**
     * Clears both the base class error state and the empty-list placeholder.
     */
    public final void hidePlaceholder() {
        hideErrorState();
        placeholderIndicator.hide();
    }

    /**
     * Implemented by the host to start a game; source is the label passed from this screen.
     */
    public interface NavigationListener {
        void onStartGameRequested(long cubeId, int gameType, String source);
    }

    private class OnRetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            presenter.loadCubes(listType);
        }
    }

    private final class OnCubeItemClickListenerImpl implements HorizontalCubesAdapter.OnCubeItemClickListener {
        @Override
        public final void onCubeCoverClicked(int position) {
            // A cover click asks the presenter to refresh that cube's status, and a name click
            // opens the owner's profile.
            presenter.refreshCubeStatus(cubes.get(position));
        }

        @Override
        public final void onCubeNameClicked(int position) {
            CubeModel cube = cubes.get(position);
            startActivity(UserProfileActivity.createIntent(getContext(), cube.getOwner().getId(), null));
        }
    }

    private final class OnActionClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            int listSize = cubes.size();
            onViewAllClicked(listSize == 0, listSize >= 9);
        }
    }

    private class AddCurrentVisibleItemsForUpdatingRunnable implements Runnable {
        @Override
        public void run() {
            // The layout manager is created in onCreateView, so a runnable that runs before then
            // does nothing.
            if (layoutManager == null) {
                return;
            }
            final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            final int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // -1 is RecyclerView.NO_POSITION, meaning nothing is laid out or visible.
            if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
                return;
            }

            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (presenter == null) {
                    // The presenter is released in onDestroy()
                    return;
                }
                // The list may have changed between posting and running, so positions outside it
                // are skipped.
                if (i < 0 || i >= cubes.size()) {
                    continue;
                }
                presenter.refreshCube(cubes.get(i));
            }
        }
    }

    /**
     * Turns visibility changes into presenter calls: a hidden item is removed and a shown item is
     * refreshed, and positions outside the list are ignored.
     */
    private final class ItemsVisibilityChangeListenerImpl extends ItemsVisibilityChangeListener {

        private ItemsVisibilityChangeListenerImpl(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public final void onItemsHidden(int firstPosition) {
            Logger.debug(LogScopes.CUBE_LIST, TAG, "onItemBecameInvisible(): " + firstPosition);
            if (firstPosition >= 0 && firstPosition < cubes.size()) {
                presenter.removeCube(cubes.get(firstPosition));
            }
        }

        @Override
        public final void onItemsShown(int firstPosition) {
            Logger.debug(LogScopes.CUBE_LIST, TAG, "onItemBecameVisible(): " + firstPosition);
            if (firstPosition >= 0 && firstPosition < cubes.size()) {
                presenter.refreshCube(cubes.get(firstPosition));
            }
        }
    }

    private final class PageIndicatorOnScrollListener extends RecyclerView.OnScrollListener {

        /**
         * -1 means not yet measured. It is set once on the first scroll to the total range minus
         * the visible extent, which is the largest reachable offset.
         */
        private int scrollRange = -1;

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (scrollRange == -1) {
                scrollRange = HorizontalCubeListFragment.this.recyclerView.computeHorizontalScrollRange()
                        - HorizontalCubeListFragment.this.recyclerView.computeHorizontalScrollExtent();
            }

            // Scales scroll progress onto pages. For example, with 3 pages, a range of 1000 and an
            // offset of 750, the result is 0.75 * 2 = 1.5.
            final float scrollPosition =
                    (float) HorizontalCubeListFragment.this.recyclerView.computeHorizontalScrollOffset() / scrollRange
                            * (pageCount - 1);

            // The integer part is the current page and the fraction is the offset toward the next
            // one, so 1.5 gives page 1 and offset 0.5; invalidate redraws the indicator.
            int pageForIndicator = (int) scrollPosition;
            pageIndicator.currentPage = pageForIndicator;
            pageIndicator.pageOffset = scrollPosition - pageForIndicator;
            pageIndicator.invalidate();
        }
    }
}
