/*
 * RecyclerView adapter for public cubes that can show an optional header view at position 0, ahead
 * of the cube rows from HorizontalCubesAdapter. When headerView is set, the item count grows by
 * one and every later position is shifted down by one before it reaches the parent. When
 * headerView is null, the adapter behaves exactly as the parent.
 */
package com.alnorel.android.screens.feed.play;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.adapters.BaseViewHolder;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.cubes.horizontal.HorizontalCubesAdapter;

import java.util.List;

class PublicCubesAdapter extends HorizontalCubesAdapter {
    // View type of the optional header shown at position 0
    private static final int VIEW_TYPE_HEADER = 2;

    /**
     * Must be set before the list asks for items; a non-null value turns the header row on.
     */
    View headerView;

    PublicCubesAdapter(Context context, List<CubeModel> models, OnCubeItemClickListener listener) {
        super(context, models, listener);

    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader()) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            } else {
                // Shift past the header: with a header, adapter position 3 maps to parent position
                // 2.
                return super.getItemViewType(position - 1);
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        if (hasHeader()) {
            itemCount += 1;
        }
        return itemCount;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // The header has nothing to bind; a cube row at adapter position 1 binds parent item 0
        // when a header is present.
        if (holder.viewType != VIEW_TYPE_HEADER) {
            super.onBindViewHolder(holder, hasHeader() ? position - 1 : position, payloads);
        }
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    private static final class HeaderViewHolder extends BaseViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView, VIEW_TYPE_HEADER);
        }
    }

}
