/*
 * Shows the cubes of followed users. initialize builds DaggerFollowingCubeListComponent from the
 * application, mapper and scheduler components plus default modules, and injects the presenter.
 * Clicks on the adapter's rows go to the presenter: a tap opens the cube, and a long press opens
 * the owner's profile. The empty state uses a find-friends drawable and text, and getProfileIntent
 * opens the full list in FOLLOWING mode.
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

import java.util.List;

import dagger.internal.Preconditions;

public class FollowingCubeListFragment extends CubeListFragment<CubeModel> {

    /**
     * Set by initialize through the members injector. Until then providePresenter returns null.
     */
    FollowingCubeListPresenter presenter;

    @Override
    protected final void initialize() {
        DaggerFollowingCubeListComponent.Builder builder = DaggerFollowingCubeListComponent.builder();
        // Preconditions.checkNotNull throws NullPointerException right here if any of these three
        // getters returns null.
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        // The modules need no arguments, so defaults are created when the builder has none.
        if (builder.followingCubeListModule == null) {
            builder.followingCubeListModule = new FollowingCubeListModule();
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
        new DaggerFollowingCubeListComponent(builder).inject(this);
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
        // The listener indexes the fragment's inherited items field, not this method's items
        // argument.
        return new CubeListAdapter<>(getContext(), items, new OnCubeItemClickListenerImpl());
    }

    @Override
    public final Drawable getEmptyDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_find_friends);
    }

    @Override
    public final String getEmptyText() {
        return getString(R.string.following_placeholder_text);
    }

    @Override
    public final Intent getProfileIntent() {
        return ViewAllCubesActivity.createIntent(getContext(), CubeListType.FOLLOWING);
    }

    private final class OnCubeItemClickListenerImpl implements CubeListAdapter.OnCubeItemClickListener {
        @Override
        public void onItemClick(int position) {
            // Negative positions are rejected here. A position at or past the list size makes
            // items.get throw IndexOutOfBoundsException.
            if (position < 0)
                throw new IllegalArgumentException("position can't be less than 0");
            presenter.onCubeClick(items.get(position));
        }

        @Override
        public void onItemLongClick(int position) {
            if (position < 0)
                throw new IllegalArgumentException("position can't be less than 0");
            // The profile opened is that of the cube's owner, found through getOwner().getId().
            presenter.openUserProfile(items.get(position).getOwner().getId());
        }
    }
}
