/*
 * Shows the shared cubes list inside the generic cube list screen. initialize assembles a Dagger
 * component from the application, mappers and scheduler components and injects the presenter,
 * which providePresenter then hands to the base fragment. The adapter built in createAdapter sends
 * taps to that presenter through an inner listener that looks up the fragment's item list by
 * adapter position: a tap opens the cube, and a long press opens its owner's profile.
 */
package com.alnorel.android.screens.cubes;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.MappersComponent;

import java.util.List;

import dagger.internal.Preconditions;

public class SharedCubeListFragment extends CubeListFragment<CubeModel> {

    SharedCubeListPresenter presenter;

    @Override
    protected final void initialize() {
        DaggerSharedCubeListComponent.Builder builder = DaggerSharedCubeListComponent.builder();
        // Preconditions.checkNotNull throws a NullPointerException right here if the application
        // component is missing; the next two lines do the same for theirs.
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        // Modules that take no arguments get a default instance when none was supplied.
        if (builder.sharedCubeListModule == null) {
            builder.sharedCubeListModule = new SharedCubeListModule();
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
        // Injection fills the presenter field; it must finish before providePresenter is read, or
        // that method returns null.
        new DaggerSharedCubeListComponent(builder, (byte) 0).inject(this);
    }

    @Override
    public final CubeListContract.Presenter providePresenter() {
        return presenter;
    }

    @Override
    public final CubeListAdapter createAdapter(List<CubeModel> items) {
        // A null list is rejected with IllegalArgumentException; an empty list is passed on to the
        // adapter.
        if (items == null) {
            throw new IllegalArgumentException("CubeModels list can't be null");
        }
        return new CubeListAdapter<>(
                getContext(), items,
                new OnCubeItemClickListenerImpl()
        );
    }

    @Override
    public final String getEmptyText() {
        return getString(R.string.shared_placeholder_text);
    }

    @Override
    public final Drawable getEmptyDrawable() {
        // Returns null, so no drawable is given for the empty state.
        return null;
    }

    /**
     * Opens the full list of SHARED cubes.
     */
    @Override
    public final Intent getProfileIntent() {
        return ViewAllCubesActivity.createIntent(
                getContext(), CubeListType.SHARED
        );
    }

    /**
     * Maps adapter positions to entries of the fragment's items list and forwards them to the
     * presenter, so positions must index that same list.
     */
    private class OnCubeItemClickListenerImpl implements CubeListAdapter.OnCubeItemClickListener {

        @Override
        public final void onItemClick(int position) {
            // Negative positions are rejected; a position past the end is left to List.get, which
            // throws IndexOutOfBoundsException.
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
            // A long press opens the profile of the cube's owner, by owner id, not the cube
            // itself.
            presenter.openUserProfile(items.get(position).getOwner().getId());
        }
    }
}
