/*
 * Points the base loader indicator at the pagination progress bar, and hides it with GONE so that
 * it frees its layout space.
 */
package com.alnorel.android.helpers;

import android.view.View;

import com.alnorel.android.R;

class PaginationLoaderIndicator extends BaseProgressBarLoaderIndicator {

    @Override
    public final void hide() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected final int getProgressBarId() {
        return R.id.pagination_view_pb;
    }

}
