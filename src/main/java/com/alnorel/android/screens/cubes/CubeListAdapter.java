/*
 * Binds a list of cube models to rows inflated from view_cube. It keeps a reference to the
 * caller's list rather than a copy, so the owner changes that list and then sends the matching
 * notify call. A full bind goes through the holder's bind method. A change notified with a
 * CubeStatusType payload refreshes only the status icon and status text. Row clicks reach the
 * listener through each holder.
 */
package com.alnorel.android.screens.cubes;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.R;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.CubeStatusType;

import java.util.List;

public class CubeListAdapter<TViewHolder extends CubeViewHolder, TCubeModel extends CubeModel> extends RecyclerView.Adapter<TViewHolder> {

    final LayoutInflater inflater;
    protected final List<TCubeModel> items;
    protected final OnCubeItemClickListener listener;

    @Override
    public void onBindViewHolder(TViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list means a partial change. Each CubeStatusType payload sets the
        // indicator image and the status title, other payload types are ignored, and bind is not
        // called. With no payloads, the default adapter path runs the full two-argument bind.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof CubeStatusType) {
                    CubeStatusType cubeStatusType = (CubeStatusType) payload;
                    if (cubeStatusType == null) {
                        throw new IllegalArgumentException("CubeStatusType can't be null");
                    }
                    holder.indicatorImage.setImageResource(cubeStatusType.getDrawableRes());
                    holder.statusView.setText(cubeStatusType.getTitleRes());
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * All three arguments are required, and a null one throws IllegalArgumentException.
     */
    public CubeListAdapter(
            Context context,
            List<TCubeModel> list,
            OnCubeItemClickListener listener
    ) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (list == null) {
            throw new IllegalArgumentException("list can't be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("OnCubeItemClickListener can't be null");
        }
        inflater = LayoutInflater.from(context);
        items = list;
        this.listener = listener;
    }

    @Override
    public TViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_cube, parent, false);
        // Always builds a plain CubeViewHolder wired to the click listener, so the unchecked cast
        // fits when the holder type is CubeViewHolder itself unless a subclass overrides this
        // method.
        return (TViewHolder) new CubeViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(TViewHolder holder, int position) {
        TCubeModel model = items.get(position);
        holder.bind(model);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnCubeItemClickListener {
        void onItemClick(int position);
        void onItemLongClick(int position);
    }

}
