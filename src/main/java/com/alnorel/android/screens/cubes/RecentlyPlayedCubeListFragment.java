/*
 * Fragment that shows the recently played cubes in a list. initialize builds its injection
 * component and receives the presenter. The base fragment then asks it for the presenter, the
 * adapter, the empty-state drawable and text, and a view-all intent. Item clicks go to the
 * presenter: a tap opens the cube, and a long tap opens its owner's profile.
 */
package com.alnorel.android.screens.cubes;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.MappersComponent;

import dagger.internal.Preconditions;

import java.util.List;

public class RecentlyPlayedCubeListFragment extends CubeListFragment<CubeModel> {

    /**
     * Set by injection during initialize and null until then.
     */
    RecentlyPlayedCubeListPresenter presenter;

    @Override
    protected final void initialize() {
        // Builds the component with default modules and injects this fragment
        DaggerRecentlyPlayedCubeListComponent.Builder builder = DaggerRecentlyPlayedCubeListComponent.builder();
        // The application, mappers and scheduler components must all be non-null, and checkNotNull
        // throws NullPointerException at once if any getter returns null.
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        // Module instances are created with defaults only when they are not already set.
        if (builder.recentlyPlayedCubeListModule == null) {
            builder.recentlyPlayedCubeListModule = new RecentlyPlayedCubeListModule();
        }
        if (builder.cubeListModule == null) {
            builder.cubeListModule = new CubeListModule();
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
        // Building the component and injecting fills presenter, so initialize must run before
        // providePresenter returns anything but null.
        new DaggerRecentlyPlayedCubeListComponent(builder).inject(this);
    }

    @Override
    public final CubeListContract.Presenter providePresenter() {
        return presenter;
    }

    @Override
    public final CubeListAdapter createAdapter(List<CubeModel> items) {
        if (items == null) {
            throw new IllegalArgumentException("CubeModel list can't be null");
        }
        // Each adapter gets a new click listener that reads from this fragment's items list, so
        // click positions index into that list.
        return new CubeListAdapter<>(getContext(), items, new OnCubeItemClickListenerImpl());
    }

    @Override
    public final Drawable getEmptyDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_recent_placeholder);
    }

    @Override
    public final String getEmptyText() {
        return getString(R.string.recently_played_placeholder_text);
    }

    @Override
    public final Intent getProfileIntent() {
        // Returns an intent that opens the full list screen for the recently played type.
        return ViewAllCubesActivity.createIntent(getContext(), CubeListType.RECENTLY_PLAYED);
    }

    private final class OnCubeItemClickListenerImpl implements CubeListAdapter.OnCubeItemClickListener {
        @Override
        public final void onItemClick(int position) {
            // Negative positions are rejected before indexing, and the long-click path does the
            // same before it reads the owner's id.
            if (position < 0) {
                throw new IllegalArgumentException("position can't be less than 0");
            }
            presenter.onCubeClick(items.get(position));
        }

        @Override
        public final void onItemLongClick(int position) {
            if (position < 0) {
                throw new IllegalArgumentException("position can't be less than 0");
            }
            presenter.openUserProfile(items.get(position).getOwner().getId());
        }
    }
}
