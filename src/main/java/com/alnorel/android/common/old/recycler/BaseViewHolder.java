/*
 * Wraps a RecyclerView row view together with a fixed integer index set at construction; the
 * one-argument constructor uses zero.
 */
package com.alnorel.android.common.old.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final int index;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.index = 0;
    }

    public BaseViewHolder(View itemView, int index) {
        super(itemView);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
