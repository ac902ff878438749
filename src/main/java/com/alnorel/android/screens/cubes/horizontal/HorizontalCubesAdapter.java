/*
 * RecyclerView adapter for horizontal cube cards. Each holder looks up its views once, and its two
 * tap areas report the adapter position at tap time to the listener. A full bind loads the cover
 * through Glide over a placeholder, sets the name and shows a status. A payload bind touches only
 * the status indicator and text.
 */
package com.alnorel.android.screens.cubes.horizontal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.adapters.BaseViewHolder;
import com.alnorel.android.helpers.glide.GlideApp;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.CubeStatusType;

import java.util.List;

/**
 * Binds a list owned by the caller (the caller notifies after each change): one cube card each,
 * whose cover and name taps go to the listener as adapter positions. A CubeStatusType payload
 * rebinds only the status.
 */
public class HorizontalCubesAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Read directly on every bind and count. Entries changed in the caller's list show up only
     * after the caller notifies the adapter.
     */
    private final List<CubeModel> items;
    private final OnCubeItemClickListener listener;

    public HorizontalCubesAdapter(Context context, List<CubeModel> items, OnCubeItemClickListener listener) {
        // Both checks fail at construction, so bind and click code never has to test for null.
        if (items == null) {
            throw new IllegalArgumentException("list can't be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("OnCubeItemClickListener can't be null");
        }
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the layout params of view_cube apply. attachToRoot is false
        // because RecyclerView attaches the view itself.
        return new CubeViewHolder(inflater.inflate(R.layout.view_cube, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((CubeViewHolder) holder).bind(items.get(position));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // RecyclerView passes an empty payload list when the whole item must be redrawn, so this
        // falls back to the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // Payloads are applied in order, so with two statuses queued the last one shown wins.
        // Payloads of any other type are ignored and leave the card unchanged.
        for (Object payload : payloads) {
            if (payload instanceof CubeStatusType) {
                ((CubeViewHolder) holder).bindStatus((CubeStatusType) payload);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives adapter positions, not models; the receiver looks the cube up in the same list it
     * gave the adapter.
     */
    public interface OnCubeItemClickListener {
        void onCubeCoverClicked(int position);

        void onCubeNameClicked(int position);
    }

    private final class CubeViewHolder extends BaseViewHolder {
        private final ImageView coverImage;
        private final ImageView indicatorImage;
        private final TextView nameView;
        private final TextView statusView;

        CubeViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cube_item_cover_iv);
            indicatorImage = itemView.findViewById(R.id.cube_item_indicator_iv);
            nameView = itemView.findViewById(R.id.cube_item_name_tv);
            statusView = itemView.findViewById(R.id.cube_item_status_tv);
            // The position is read when the tap happens, not at bind time, so it follows moves.
            // RecyclerView reports NO_POSITION (-1) when the position can't be determined, for
            // example while a removal is pending.
            itemView.findViewById(R.id.cube_item_overlay_view).setOnClickListener(v -> listener.onCubeCoverClicked(getAdapterPosition()));
            itemView.findViewById(R.id.cube_item_info_block).setOnClickListener(v -> listener.onCubeNameClicked(getAdapterPosition()));
        }

        void bind(CubeModel cube) {
            // A recycled holder would otherwise keep the previous cube's cover while the new image
            // loads, or forever when the new cube has no URL.
            coverImage.setImageResource(R.drawable.ic_placeholder);
            // TextUtils.isEmpty treats both null and "" as empty, so neither starts a Glide
            // request.
            if (!TextUtils.isEmpty(cube.getCoverPhotoUrl())) {
                GlideApp.with(coverImage.getContext()).load(cube.getCoverPhotoUrl()).centerCrop().into(coverImage);
            }
            nameView.setText(cube.getName());
            // A cube that can't be played shows LOCKED whatever its own status is. A later payload
            // bind can still replace the shown status.
            bindStatus(cube.isCanPlay() ? cube.getCubeStatusType() : CubeStatusType.LOCKED);
        }

        /**
         * Both the icon and the text come from resources held by the status value, so adding a
         * status needs no change here.
         */
        void bindStatus(CubeStatusType status) {
            indicatorImage.setImageResource(status.getDrawableRes());
            statusView.setText(status.getTitleRes());
        }
    }
}
