/*
 * Shows favorite cubes using the favorite item layout with a delete action. It reuses
 * CubeListAdapter for the item list and hands each new view holder the extended listener, so
 * delete taps reach onDeleteClick.
 */
package com.alnorel.android.screens.cubes;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.R;
import com.alnorel.android.model.CubeModel;

import java.util.List;

class FavoriteCubeListAdapter extends CubeListAdapter {

    private final OnCubeItemClickListener onCubeItemClickListener;

    /**
     * This adds a delete callback to the base listener, passing the position of the tapped item.
     */
    interface OnCubeItemClickListener extends CubeListAdapter.OnCubeItemClickListener {
        void onDeleteClick(int position);
    }

    FavoriteCubeListAdapter(Context context, List<CubeModel> items, OnCubeItemClickListener onCubeItemClickListener) {
        super(context, items, onCubeItemClickListener);
        // The check comes after super because the super call must come first; a null listener
        // still fails construction with IllegalArgumentException.
        if (onCubeItemClickListener == null)
            throw new IllegalArgumentException("OnCubeItemClickListener can't be null");
        this.onCubeItemClickListener = onCubeItemClickListener;
    }

    @Override
    public CubeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the favorite layout.
        return createFavoriteViewHolder(parent);
    }

    public final CubeViewHolder onCreateCubeViewHolder(ViewGroup parent, int viewType) {
        return createFavoriteViewHolder(parent);
    }

    private FavoriteCubeViewHolder createFavoriteViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_cube_favorite, parent, false);
        return new FavoriteCubeViewHolder(view, onCubeItemClickListener);
    }

}
