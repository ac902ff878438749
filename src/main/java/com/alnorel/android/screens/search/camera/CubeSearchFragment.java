/*
 * Shows camera search results by reusing the cube list screen. initialize() builds the search
 * component and injects the presenter, which the base class then reaches through
 * providePresenter(). Results arrive through showResults and replace the current items. Taps and
 * long presses are turned into presenter calls for the CubeModel at that position. Pull-to-refresh
 * is turned off once the view exists.
 */
package com.alnorel.android.screens.search.camera;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.cubes.CubeListAdapter;
import com.alnorel.android.screens.cubes.CubeListContract;
import com.alnorel.android.screens.cubes.CubeListFragment;
import com.alnorel.android.screens.cubes.CubeListModule;
import com.alnorel.android.screens.cubes.CubeViewHolder;
import com.alnorel.android.screens.search.SearchActivity;

import java.util.List;

import dagger.internal.Preconditions;

public class CubeSearchFragment extends CubeListFragment<CubeModel> implements CubeSearchContract.View {

    /**
     * Package-visible so the members injector can assign it. It stays null until initialize() has
     * injected this fragment, and the click listener and providePresenter() return or use that
     * value.
     */
    CubeSearchContract.Presenter presenter;

    public static Fragment newInstance() {
        return new CubeSearchFragment();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the base class has finished its own setup of the view before the
        // refresh container is disabled.
        view.findViewById(R.id.cube_list_swipe_refresh).setEnabled(false);
    }

    @Override
    public final boolean isLoading() {
        return getView() != null;
    }

    @Override
    public final void showResults(List<CubeModel> results) {
        // Clearing first makes each result set replace the last one instead of appending to it. An
        // empty list leaves the screen with no items.
        clearItems();
        addItems(results);
    }

    @Override
    public final void showLoading() {
        showProgress();
    }

    @Override
    protected final void initialize() {
        // The builder's package-visible fields are filled directly. Then the same defaults and
        // checks a builder method would apply are run: each module gets a fresh instance when
        // unset, and each required component must be non-null.
        DaggerCubeSearchComponent.Builder builder = DaggerCubeSearchComponent.builder();
        // Preconditions.checkNotNull throws a NullPointerException here, so a missing component
        // stops at this point rather than at the IllegalStateException checks below.
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        if (builder.cubeListModule == null) {
            builder.cubeListModule = new CubeListModule();
        }
        if (builder.camerasSearchModule == null) {
            builder.camerasSearchModule = new CamerasSearchModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.schedulerComponent == null) {
            throw new IllegalStateException(SchedulerComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.mappersComponent == null) {
            throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
        }
        // The byte argument only selects the package-visible constructor. That constructor builds
        // the whole provider graph, and inject then assigns presenter from it.
        new DaggerCubeSearchComponent(builder, (byte) 0).inject(this);
    }

    @Override
    public final CubeListContract.Presenter providePresenter() {
        return presenter;
    }

    @Override
    public final CubeListAdapter<CubeViewHolder, CubeModel> createAdapter(List<CubeModel> items) {
        // Row clicks go to the inner listener, which looks up the CubeModel by position in the
        // fragment's items.
        return new CubeListAdapter<>(
                getContext(),
                items,
                new OnCubeItemClickListenerImpl());
    }

    @Override
    public final Drawable getEmptyDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_image_no_results);
    }

    @Override
    public final String getEmptyText() {
        return getString(R.string.no_results);
    }

    @Override
    public final Intent getProfileIntent() {
        return SearchActivity.createIntent(getContext());
    }

    @Override
    public final void hideLoading() {
        // Hides both the placeholder indicator and the list progress, while showLoading() only
        // shows progress. A show/hide pair therefore also removes the placeholder.
        placeholderIndicator.hide();
        hideProgress();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_cube_search;
    }

    /**
     * Turns adapter positions into presenter calls. A negative position is rejected with
     * IllegalArgumentException before any lookup in items.
     */
    private final class OnCubeItemClickListenerImpl implements CubeListAdapter.OnCubeItemClickListener {
        @Override
        public final void onItemClick(int position) {
            if (position < 0) {
                throw new IllegalArgumentException("position can't be less than 0");
            }
            // A tap asks the presenter to open the tapped cube.
            presenter.onCubeClick(items.get(position));
        }

        @Override
        public final void onItemLongClick(int position) {
            if (position < 0) {
                throw new IllegalArgumentException("position can't be less than 0");
            }
            // A long press opens the profile of the cube's owner, passing only the owner's id to
            // the presenter.
            presenter.openUserProfile(items.get(position).getOwner().getId());
        }
    }
}
