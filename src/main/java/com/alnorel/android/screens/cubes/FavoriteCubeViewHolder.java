/*
 * A list row for a favorite cube that a swipe opens to show a delete button. A click on that
 * button closes the swipe and reports the row's adapter position to the listener's onDeleteClick;
 * every other click goes to the base row handling.
 */
package com.alnorel.android.screens.cubes;

import android.view.View;
import android.widget.ImageButton;

import com.alnorel.android.R;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.widgets.SwipeLayout;

final class FavoriteCubeViewHolder extends CubeViewHolder {

    private final FavoriteCubeListAdapter.OnCubeItemClickListener itemClickListener;

    private final SwipeLayout swipeLayout;

    FavoriteCubeViewHolder(View itemView, FavoriteCubeListAdapter.OnCubeItemClickListener listener) {
        super(itemView, listener);

        if (listener == null) {
            throw new IllegalArgumentException("OnCubeItemClickListener can't be null");
        }
        this.itemClickListener = listener;

        // The row layout must contain these two views; the casts and setOnClickListener fail
        // otherwise.
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.favorite_cube_item_swipe_layout);

        final ImageButton deleteBtn = (ImageButton) itemView.findViewById(R.id.favorite_cube_item_delete_btn);
        deleteBtn.setOnClickListener(this);
    }

    @Override
    public void bind(CubeModel item) {
        super.bind(item);
        // Recycled rows may still be swiped open from their old item, so each bind closes them.
        swipeLayout.close();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.favorite_cube_item_delete_btn) {
            swipeLayout.close();
            // getAdapterPosition can be -1 (RecyclerView.NO_POSITION) while the row waits for a
            // layout pass; it is passed on unchanged.
            itemClickListener.onDeleteClick(getAdapterPosition());
        } else {
            super.onClick(view);
        }
    }
}
