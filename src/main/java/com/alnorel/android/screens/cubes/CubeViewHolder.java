/*
 * Fills one cube row with its cover image, name and a status indicator, and reports taps on two
 * regions of the row to a list listener by adapter position. The constructor looks up the views
 * once and registers the holder as click listener on the overlay and the info block. bind() is
 * then called for each item to refresh what the row shows.
 */
package com.alnorel.android.screens.cubes;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.adapters.BaseViewHolder;
import com.alnorel.android.helpers.glide.GlideApp;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.CubeStatusType;

public class CubeViewHolder extends BaseViewHolder implements View.OnClickListener {

    private final CubeListAdapter.OnCubeItemClickListener listener;

    private final ImageView coverImage;
    final ImageView indicatorImage;
    private final TextView nameView;
    final TextView statusView;

    protected CubeViewHolder(View itemView, CubeListAdapter.OnCubeItemClickListener listener) {
        super(itemView);
        // Rejecting a null listener here is what lets onClick call it later without a check.
        if (listener == null) {
            throw new IllegalArgumentException("OnCubeItemClickListener shouldn't be null");
        }
        this.listener = listener;
        View overlayView = itemView.findViewById(R.id.cube_item_overlay_view);
        View infoBlockView = itemView.findViewById(R.id.cube_item_info_block);
        coverImage = (ImageView) itemView.findViewById(R.id.cube_item_cover_iv);
        indicatorImage = (ImageView) itemView.findViewById(R.id.cube_item_indicator_iv);
        nameView = (TextView) itemView.findViewById(R.id.cube_item_name_tv);
        statusView = (TextView) itemView.findViewById(R.id.cube_item_status_tv);

        // Only these two views get this holder as click listener, so onClick only ever sees their
        // ids.
        overlayView.setOnClickListener(this);
        infoBlockView.setOnClickListener(this);
    }

    /**
     * A null model throws IllegalArgumentException instead of leaving the row half filled.
     */
    public void bind(CubeModel cube) {
        if (cube == null) {
            throw new IllegalArgumentException("CubeModel can't be null");
        }
        String avatarUrl = cube.getCoverPhotoUrl();
        // The placeholder is set before any load, so a reused row whose cube has a null or empty
        // URL does not keep the previous cube's cover.
        coverImage.setImageResource(R.drawable.ic_placeholder);
        if (!TextUtils.isEmpty(avatarUrl)) {
            GlideApp.with(coverImage.getContext()).load(avatarUrl).centerCrop().into(coverImage);
        }
        nameView.setText(cube.getName());
        // The model's own status type is read only for playable cubes, and its icon and title come
        // from the same enum value.
        if (cube.isCanPlay()) {
            CubeStatusType statusType = cube.getCubeStatusType();
            indicatorImage.setImageResource(statusType.getDrawableRes());
            statusView.setText(statusType.getTitleRes());
        } else {
            // Cubes without access are always shown as locked
            indicatorImage.setImageResource(CubeStatusType.LOCKED.getDrawableRes());
            statusView.setText(CubeStatusType.LOCKED.getTitleRes());
        }
    }

    /**
     * A tap on the overlay is reported through onItemLongClick and a tap on the info block through
     * onItemClick, both with the current adapter position. Any other id falls through the switch
     * with no call.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cube_item_overlay_view:
                listener.onItemLongClick(getAdapterPosition());
                break;
            case R.id.cube_item_info_block:
                listener.onItemClick(getAdapterPosition());
                break;
        }
    }
}
