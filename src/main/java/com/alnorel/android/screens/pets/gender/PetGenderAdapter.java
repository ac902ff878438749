/*
 * Renders gender rows in a RecyclerView. Each row shows the model's label resource and a check
 * mark that is visible only when its wrapper is selected. A row click reports the holder's adapter
 * position to the listener. Updates sent with a wrapper payload change only the check mark and
 * leave the label as it is.
 */
package com.alnorel.android.screens.pets.gender;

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

class PetGenderAdapter extends RecyclerView.Adapter {

    public final OnItemClickListener listener;
    public final LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the fragment changes this same list and then sends the
     * matching notify calls.
     */
    public final List<GenderWrapper> genders;

    public PetGenderAdapter(@NonNull Context context, @NonNull ArrayList<GenderWrapper> genders,
                     @NonNull PetGenderFragment.OnItemClickListenerImpl listener) {
        this.inflater = LayoutInflater.from(context);
        this.genders = genders;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return genders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GenderWrapper wrapper = genders.get(position);
        ViewHolder genderViewHolder = (ViewHolder) holder;
        // getGenderRes is passed to setText(int), so it must be a string resource id.
        genderViewHolder.label.setText(wrapper.model.getGenderRes());
        // INVISIBLE rather than GONE keeps the mark's layout space while it is hidden.
        genderViewHolder.check.setVisibility(wrapper.selected ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.widget_default_select_item, parent, false);
        // The cast always succeeds because the constructor accepts only OnItemClickListenerImpl.
        return new ViewHolder(itemView, (PetGenderFragment.OnItemClickListenerImpl) listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder genderViewHolder = (ViewHolder) holder;
        if (payloads.isEmpty()) {
            // With no payloads, RecyclerView's base method delegates to the two-argument
            // onBindViewHolder above, which does a full bind of label and check mark.
            super.onBindViewHolder(genderViewHolder, position, payloads);
        } else {
            // Partial update: only the check mark changes
            for (Object payload : payloads) {
                // Any payload that is not a GenderWrapper is ignored. The visibility comes from
                // the payload's own flag, not from a lookup in the list.
                if (payload instanceof GenderWrapper) {
                    GenderWrapper wrapper = (GenderWrapper) payload;
                    genderViewHolder.check.setVisibility(wrapper.selected ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    public static final class ViewHolder extends BaseViewHolder {
        public static final int VIEW_TYPE = 0;

        public final View check;
        public final TextView label;

        public ViewHolder(View itemView, @NonNull PetGenderFragment.OnItemClickListenerImpl listener) {
            super(itemView);
            // The position is read at click time, so it reflects the row's current place.
            // RecyclerView returns NO_POSITION (-1) when the holder has no position, and that
            // value is passed on unchanged.
            itemView.setOnClickListener(v -> listener.onGenderClick(getAdapterPosition()));
            check = itemView.findViewById(R.id.button_check);
            label = itemView.findViewById(R.id.text_label);
        }
    }

    public interface OnItemClickListener {
        void onGenderClick (int position);
    }
}
