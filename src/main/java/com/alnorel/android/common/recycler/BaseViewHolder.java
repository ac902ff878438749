/*
 * RecyclerView view holder that also records the view type it was created for.
 */
package com.alnorel.android.common.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public final int viewType;

    /**
     * Without an explicit type, viewType is 0.
     */
    public BaseViewHolder(final View itemView) {
        super(itemView);
        viewType = 0;
    }

    public BaseViewHolder(final View itemView, final int viewType) {
        super(itemView);
        this.viewType = viewType;
    }
}
