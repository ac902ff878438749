/*
 * Shows the user's favorite cubes and lets each one be opened, linked to its owner's profile, or
 * removed after a confirmation dialog. initialize builds the injection component by hand, filling
 * in missing modules and failing on missing parent components, and then injects the presenter.
 * createAdapter keeps the FavoriteCubeListAdapter so removeCube can notify it. A confirmed delete
 * sets the id on the presenter's delete use case, registers a subscriber with the presenter, and
 * runs the use case.
 */
package com.alnorel.android.screens.cubes;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.MappersComponent;

import dagger.internal.Preconditions;

import java.util.List;

public class FavoriteCubeListFragment extends CubeListFragment<CubeModel> implements FavoriteCubeListContract.View {

    FavoriteCubeListPresenter presenter;

    @Override
    protected final void initialize() {
        // The steps run in order: fill the Builder, add default modules, check, then inject;
        // presenter stays null until this returns.
        DaggerFavoriteCubeListComponent.Builder builder = DaggerFavoriteCubeListComponent.builder();
        // Each parent component is checked as it is assigned, so a null here throws
        // NullPointerException before the later must-be-set checks.
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        // The modules need no setup, so new ones are created when none was set.
        if (builder.cubeListModule == null) {
            builder.cubeListModule = new CubeListModule();
        }
        if (builder.favoriteCubeListModule == null) {
            builder.favoriteCubeListModule = new FavoriteCubeListModule();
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
        new DaggerFavoriteCubeListComponent(builder).inject(this);
    }

    @Override
    public final CubeListContract.Presenter providePresenter() {
        // This returns null if called before initialize has run.
        return presenter;
    }

    @Override
    public final Intent getProfileIntent() {
        // Opens the full list screen with the favorites type.
        return ViewAllCubesActivity.createIntent(getContext(), CubeListType.FAVORITES);
    }

    @Override
    public final void removeCube(CubeModel cubeModel) {
        // indexOf matches by equals, and a cube not in the list gives -1 and is ignored. For
        // example, removing index 2 of 5 items leaves 4, and the adapter animates row 2 away.
        int position = items.indexOf(cubeModel);
        if (position >= 0) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    /**
     * The adapter is kept so removeCube can notify the same adapter that createAdapter returned.
     */
    private FavoriteCubeListAdapter adapter;

    private final FavoriteCubeListAdapter.OnCubeItemClickListener onCubeItemClickListener =
            new OnCubeItemClickListenerImpl();

    @Override
    public final CubeListAdapter createAdapter(List<CubeModel> items) {
        if (items == null) throw new IllegalArgumentException("CubeModel list can't be null");
        // The adapter gets the fragment's listener, so delete taps open the confirmation dialog
        // below.
        adapter = new FavoriteCubeListAdapter(getContext(), items, onCubeItemClickListener);
        return adapter;
    }

    @Override
    public final Drawable getEmptyDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_favorites);
    }

    @Override
    public final String getEmptyText() {
        return getString(R.string.favorites_placeholder_text);
    }

    /**
     * Turns adapter callbacks into presenter calls; each position indexes the fragment's items
     * list.
     */
    private final class OnCubeItemClickListenerImpl implements FavoriteCubeListAdapter.OnCubeItemClickListener {

        @Override
        public final void onDeleteClick(final int position) {
            // The cube is looked up when the dialog opens, so later list changes do not alter it.
            final CubeModel clickedCube = items.get(position);
            // Cancel has a null listener, so it only dismisses the dialog without touching the
            // presenter.
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.are_you_sure_question)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            FavoriteCubeListPresenter cubeListPresenter = presenter;
                            CubeModel cubeModel = clickedCube;
                            // This guards against a null entry in the list before any id is read
                            // from it.
                            if (cubeModel == null) {
                                throw new IllegalArgumentException("CubeModel can't be null");
                            }
                            // Hand the cube id to the use case before running it
                            DeleteFavoriteCubeUseCase useCase = cubeListPresenter.deleteUseCase;
                            long cubeId = cubeModel.getId();
                            // The id is validated before it is assigned, so a bad one never
                            // reaches the use case; for example, id 0 throws here and cubeId keeps
                            // its old value.
                            DeleteFavoriteCubeUseCase.validateCubeId(cubeId);
                            // buildUseCaseObservable reads this field and resets it to -1 when the
                            // run ends, so it must be set for every delete.
                            useCase.cubeId = cubeId;
                            // The subscriber is bound to this presenter and carries the cube, and
                            // it is added to the presenter's list before execute is called.
                            FavoriteCubeListPresenter.DeleteFromFavoritesSubscriber subscriber =
                                    cubeListPresenter.new DeleteFromFavoritesSubscriber(cubeModel);
                            cubeListPresenter.deleteSubscribers.add(subscriber);
                            cubeListPresenter.deleteUseCase.execute(subscriber);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

        @Override
        public final void onItemClick(int position) {
            // Negative positions are rejected here; an index past the end fails in items.get with
            // IndexOutOfBoundsException.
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
            // A long press opens the profile of the cube's owner, identified by the owner's id.
            presenter.openUserProfile(items.get(position).getOwner().getId());
        }
    }
}
