/*
 * Feeds a RecyclerView with one row per CubeModel in a caller-supplied list, optionally followed
 * by a single trailing add-cube tile. getItemCount decides whether that tile exists,
 * getItemViewType marks it as type 2 at the position just past the last cube, and
 * onCreateViewHolder inflates a matching layout for each type. Cube rows report clicks to the
 * shared CubeItemClickListener, and the payload overload of onBindViewHolder refreshes status
 * values without a full rebind.
 */
package com.alnorel.android.screens.profile;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.alnorel.android.R;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.petc.api.PrivacyModeStatus;

import java.util.ArrayList;
import java.util.List;

public class CubesAdapter extends RecyclerView.Adapter<CubeItemViewHolder> {

    /**
     * Stored as passed in, not copied, so adapter positions index straight into the caller's list
     * and its size drives the item count.
     */
    public final List<CubeModel> cubes;
    public final CubeItemClickListener clickListener;
    public final int cameraLimit;
    public final boolean showAddCube;

    public CubesAdapter(@NonNull ArrayList<CubeModel> cubes,
                 @NonNull CubeItemClickListener clickListener,
                 @IntRange(from = 1) int cameraLimit,
                 boolean showAddCube) {
        // A limit below 1 is rejected up front; with a limit of 1 the add tile can never appear,
        // because any non-empty list already reaches it.
        if (cameraLimit < 1) {
            throw new IllegalArgumentException("invalid cameraLimit:" + cameraLimit);
        }
        this.cubes = cubes;
        this.clickListener = clickListener;
        this.cameraLimit = cameraLimit;
        this.showAddCube = showAddCube;
    }

    @Override
    public final int getItemCount() {
        // while below the camera limit, add 1 for the add-cube item
        final int curCount = cubes.size();
        // Example with showAddCube true and cameraLimit 4: 3 cubes give 4 items including the
        // tile, 4 cubes give 4 items with no tile, and an empty list gives 0, so the tile never
        // shows on its own.
        final boolean addItem = showAddCube && curCount > 0 && curCount < cameraLimit;
        return addItem ? curCount + 1 : curCount;
    }

    @Override
    public final int getItemViewType(int position) {
        // 2 is the trailing add-cube item, 1 is a cube
        if (position == cubes.size()) {
            // This position exists only when getItemCount added the tile, so it is always the
            // add-cube item.
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull CubeItemViewHolder holder, int position) {
        // The add tile has no model behind it, so type 2 is not bound; cubes.get at that position
        // would be out of range.
        if (getItemViewType(position) == 1) {
            holder.bindCube(cubes.get(position));
        }
    }

    @Override
    @NonNull
    public final CubeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CubeItemViewHolder holder;
        final CubeItemClickListener clickListener = this.clickListener;

        switch (viewType) {
            case 1:
                final View cubeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cube_item, parent, false);
                holder = new CubeViewHolder(cubeView, clickListener);
                break;
            case 2:
                final View addCubeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_cube_item, parent, false);
                holder = new AddCubeViewHolder(addCubeView);
                // The tile's whole view is clickable, and its handler is built from the same
                // listener the cube holders receive.
                addCubeView.setOnClickListener(new AddCubeClickListener(clickListener));
                break;
            default:
                throw new IllegalArgumentException("Unsupported viewType: " + viewType);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull CubeItemViewHolder holder,
                                       int position,
                                       @NonNull List<Object> payloads) {
        // A non-empty payload list means a partial refresh: each CubeStatusType or
        // PrivacyModeStatus payload replaces just that value, the other status arguments are read
        // from the current model, and payloads of any other type are skipped.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof CubeStatusType) {
                    CubeModel item = cubes.get(position);
                    holder.bindStatus(
                            (CubeStatusType) payload,
                            item.getPrivacyModeStatus(),
                            item.getDeviceType(),
                            item.getRelations(),
                            item.isUpdatingInProgress()
                    );
                } else if (payload instanceof PrivacyModeStatus) {
                    CubeModel item = cubes.get(position);
                    holder.bindStatus(
                            item.getCubeStatusType(),
                            (PrivacyModeStatus) payload,
                            item.getDeviceType(),
                            item.getRelations(),
                            item.isUpdatingInProgress()
                    );
                }
            }
        } else {
            // With no payloads the base adapter falls through to the two-argument
            // onBindViewHolder, giving a full rebind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public static class AddCubeViewHolder extends CubeItemViewHolder {
        public static final int DEFAULT_VALUE = 0;

        public AddCubeViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The tile shows no cube data, so binding a model to it does nothing.
         */
        @Override
        public final void bindCube(@NonNull CubeModel cube) {
            // no-op
        }
    }

    /**
     * Positions passed to the cube callbacks start at 0; the add-tile callback carries no
     * position.
     */
    public interface CubeItemClickListener {

        void onCubeClicked(@IntRange(from = 0) int position);

        void onCubeMenuClicked(@IntRange(from = 0) int clickedItemPosition);

        void onAddCubeClicked();
    }
}
