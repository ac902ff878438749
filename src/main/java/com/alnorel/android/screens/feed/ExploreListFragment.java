/*
 * Shows explore posts as a list, with this fragment as the adapter's events listener. initialize
 * injects the presenter from a freshly built explore component, and createAdapter reads the
 * current user's id from that presenter, so initialize must have run before the adapter is made.
 * The options menu reveals the action_explore_grid item.
 */
package com.alnorel.android.screens.feed;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.model.PostModel;

import java.util.List;

public class ExploreListFragment extends BaseFeedFragment implements ExploreContract.View {

    ExplorePresenter presenter;

    @Override
    protected final void initialize() {
        // The application component comes from the base fragment's getter, the mappers component
        // likewise.
        ExploreComponent component = DaggerExploreComponent
                .builder()
                .setApplicationComponent(getAlnorelApplicationComponent2())
                .setMappersComponent(getMappersComponent())
                .build();

        component.inject(this);
    }

    /**
     * Null until initialize has injected the presenter.
     */
    @Override
    final BaseFeedContract.Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.explore_menu, menu);
        menu.findItem(R.id.action_explore_grid).setVisible(true);
    }

    /**
     * The empty and loaded callbacks do nothing on this screen.
     */
    public final void onFeedsEmpty() {
    }

    public final void onFeedsLoaded() {
    }

    @Override
    final RecyclerView.Adapter createAdapter(List<PostModel> posts) {
        // presenter.currentUser must be non-null here, since its id is handed to the adapter.
        return new FeedAdapter(getContext(), posts, /* eventsListener= */this, presenter.currentUser.getId());
    }
}
