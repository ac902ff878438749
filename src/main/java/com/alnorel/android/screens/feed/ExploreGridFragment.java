/*
 * Shows explore posts as a three-column grid. initialize builds an explore component from the
 * application and mappers components and lets it inject the presenter, which createPresenter then
 * hands to the base feed fragment. createAdapter, createLayoutManager and setupRecyclerPool supply
 * the grid-specific list pieces, with this fragment as the adapter's actions listener. The options
 * menu inflates the explore menu and reveals the action_explore_list item, and onDestroy releases
 * the presenter.
 */
package com.alnorel.android.screens.feed;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.widgets.MarginItemDecorator;

import java.util.List;

public class ExploreGridFragment extends BaseFeedFragment implements
        ExploreContract.View,
        GridFeedAdapter.GridPostActionsListener {

    ExplorePresenter presenter;

    @Override
    protected final void initialize() {
        // A new component is built on each call, so the presenter comes from that component's
        // graph.
        ExploreComponent component = DaggerExploreComponent
                .builder()
                .setApplicationComponent(AlnorelApplication.getInstance().getApplicationComponent())
                .setMappersComponent(getMappersComponent())
                .build();

        component.inject(this);
    }

    /**
     * Returns null if called before initialize has injected the field or after onDestroy has
     * cleared it.
     */
    @Override
    final BaseFeedContract.Presenter createPresenter() {
        return presenter;
    }

    @Override
    final RecyclerView.Adapter createAdapter(List<PostModel> posts) {
        return new GridFeedAdapter(getContext(), posts, /* actionsListener= */this);
    }

    @Override
    final LinearLayoutManager createLayoutManager() {
        // Span count 3, so each row holds three posts.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    final void setupRecyclerPool(RecyclerView feedRecyclerView) {
        if (feedRecyclerView == null) {throw new IllegalArgumentException("RecyclerView can't be null");}

        // A pool owned by this list alone, keeping at most 21 recycled views of view type 1.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(1, 21);
        feedRecyclerView.setRecycledViewPool(viewPool);

        // The same pixel margin from resources is applied around every grid item.
        int margin = getResources().getDimensionPixelSize(R.dimen.grid_post_item_margin);
        feedRecyclerView.addItemDecoration(new MarginItemDecorator(margin));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        // Destroying once and then nulling the field makes a second onDestroy skip the presenter.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onPostReported(int position) {
        super.onPostReported(position);
        AnalyticsManager.getInstance().trackAvatarClicked();
    }

    @Override
    protected final String getSourceName() {
        return getContext().getString(R.string.ga_labels_type_explore);
    }

    /**
     * The empty, loaded and error-with-action callbacks do nothing on this screen.
     */
    public final void onFeedsEmpty() {
    }

    public final void onFeedsLoaded() {
    }

    public final void showErrorWithAction(String text, Runnable action) {
        //no op
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.explore_menu, menu);
        menu.findItem(R.id.action_explore_list).setVisible(true);
    }
}
