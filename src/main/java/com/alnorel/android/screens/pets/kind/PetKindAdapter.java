/*
 * Shows pet kinds as selectable rows, optionally followed by one extra row that starts custom-kind
 * entry. View type 2 marks a kind row, which is bound from its wrapper. View type 1 marks the
 * extra row, which gets its fixed label and click handler when created and is never rebound.
 * Kind-row clicks report the adapter position through onKindClick, and the extra row calls
 * onCustomKindClick. Payload updates change only a kind row's check mark.
 */
package com.alnorel.android.screens.pets.kind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.common.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

class PetKindAdapter extends RecyclerView.Adapter {

    /**
     * When true, one row for adding a custom kind follows the kind rows.
     */
    public final boolean addCustomEnabled;
    public final PetKindAdapter.OnItemClickListener listener;
    public final LayoutInflater inflater;
    /**
     * Held by reference, so the owner changes this list and then notifies the adapter.
     */
    public final List<KindModelWrapper> kindWrappers;

    public PetKindAdapter(@NonNull Context context, @NonNull ArrayList<KindModelWrapper> kindModels,
                   @NonNull PetKindFragment.OnItemClickListenerImpl listener, boolean addCustomEnabled) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.kindWrappers = kindModels;
        this.listener = listener;
        this.addCustomEnabled = addCustomEnabled;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // The add-custom row is fully set up when it is created
        if (baseViewHolder.viewType == 2) {
            ViewHolder petKindViewHolder = (ViewHolder) baseViewHolder;
            KindModelWrapper wrapper = kindWrappers.get(position);
            petKindViewHolder.label.setText(wrapper.kindModel.getLocalizedKind());
            petKindViewHolder.check.setVisibility(wrapper.selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, not even the extra one. For example, three kinds with the
        // option enabled give four rows, and with it disabled three.
        return kindWrappers.isEmpty() ? 0 :
                (kindWrappers.size() + (addCustomEnabled ? 1 : 0));
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions past the list end get type 1, which is the last position when the extra
        // row is enabled.
        return position >= kindWrappers.size() ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.widget_default_select_item, parent, false);
        OnItemClickListener listener = this.listener;
        switch(viewType) {
            // The cast always succeeds because the constructor accepts only
            // OnItemClickListenerImpl.
            case 2: return new ViewHolder(itemView, (PetKindFragment.OnItemClickListenerImpl) listener);
            case 1: {
                AddCustomViewHolder holder = new AddCustomViewHolder(itemView, 1);
                TextView label = itemView.findViewById(R.id.text_label);
                // The lambda captures the local listener copy, and its label is set once here
                // because full binds skip this row type.
                itemView.setOnClickListener(v -> listener.onCustomKindClick());
                label.setText(R.string.reg_kind_other);
                return holder;
            }
            // getItemViewType returns only 1 or 2, so any other type is rejected here.
            default: throw new IllegalArgumentException("Invalid view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List payloads) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // Empty payloads or the extra row fall back to the base method, which delegates to the
        // full bind. The full bind does nothing for the extra row.
        if (payloads.isEmpty() || baseViewHolder.viewType != 2) {
            super.onBindViewHolder(baseViewHolder, position, payloads);
        } else {
            for (Object payload : payloads) {
                // Only KindModelWrapper payloads are applied. The check mark uses the payload's
                // flag, not the list entry.
                if (payload instanceof KindModelWrapper) {
                    ViewHolder petKindViewHolder = (ViewHolder) baseViewHolder;
                    KindModelWrapper wrapper = (KindModelWrapper) payload;
                    petKindViewHolder.check.setVisibility(wrapper.selected ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    public static final class ViewHolder extends BaseViewHolder {
        public static final int VIEW_TYPE = 0;

        public final View check;
        public final TextView label;

        public ViewHolder(View itemView, PetKindFragment.OnItemClickListenerImpl listener) {
            super(itemView, 2);
            // The position is read at click time. RecyclerView returns NO_POSITION (-1) when the
            // holder has no position, and that value is passed on unchanged.
            itemView.setOnClickListener(v -> listener.onKindClick(getAdapterPosition()));
            check = itemView.findViewById(R.id.button_check);
            label = itemView.findViewById(R.id.text_label);
        }
    }

    public static final class AddCustomViewHolder extends BaseViewHolder {
        public static final int VIEW_TYPE = 0;

        public AddCustomViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }

    public interface OnItemClickListener {
        void onKindClick (int position);
        void onCustomKindClick ();
    }
}
