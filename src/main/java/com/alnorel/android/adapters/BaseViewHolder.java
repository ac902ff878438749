/*
 * RecyclerView holder that records the view type it was created for, or 0 when built with the
 * one-argument constructor.
 */
package com.alnorel.android.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public final int viewType;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.viewType = 0;
    }

    public BaseViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

}
