/*
 * Shows a list of BreedModelWrapper rows in a RecyclerView. Each row shows the breed's localized
 * name and a check mark that is visible only while the wrapper is selected. A row click reports
 * the holder's adapter position to the listener. The adapter keeps the caller's list object rather
 * than a copy, so changes to that list appear once the caller notifies the adapter. A change
 * notified with a BreedModelWrapper payload updates just the check mark.
 */
package com.alnorel.android.screens.pets.breed;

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

class PetBreedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final List<BreedModelWrapper> items;
    public final LayoutInflater inflater;
    public final OnItemClickListener itemClickListener;

    /**
     * The listener must be a PetBreedFragment.OnItemClickListenerImpl. Context and items are
     * checked here, while a null listener is only caught in onCreateViewHolder.
     */
    public PetBreedAdapter(@NonNull Context context, @NonNull ArrayList<BreedModelWrapper> items,
                    @NonNull PetBreedFragment.OnItemClickListenerImpl itemClickListener) {
        super();

        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (items == null) {
            throw new IllegalArgumentException("List of BreedModelWrapper can't be null");
        }
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_pet_breed, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        if (itemClickListener == null) {
            throw new IllegalArgumentException("OnItemClickListener can't be null");
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) for a row that is
                // pending layout or removal; it is passed on unchecked, so the listener must
                // tolerate it.
                int position = holder.getAdapterPosition();
                itemClickListener.onItemClick(position);
            }
        });

        holder.checkMark = view.findViewById(R.id.breed_selector);
        holder.nameTextView = (TextView) view.findViewById(R.id.breed_name);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        BreedModelWrapper breedModelWrapper = items.get(position);
        if (breedModelWrapper == null) {
            throw new IllegalArgumentException("BreedModel can;t be null");
        }

        final String breedName = breedModelWrapper.breedModel.getLocalizedName();
        h.nameTextView.setText(breedName);

        // INVISIBLE rather than GONE keeps the check mark's space, so the name does not shift when
        // the selection changes.
        int visibility = breedModelWrapper.selected ? View.VISIBLE : View.INVISIBLE;
        h.checkMark.setVisibility(visibility);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        final ViewHolder h = (ViewHolder) holder;
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof BreedModelWrapper) {
                    BreedModelWrapper breedModelWrapper = (BreedModelWrapper) payload;
                    if (breedModelWrapper == null) {
                        throw new IllegalArgumentException("BreedModel can;t be null");
                    }
                    int visibility = breedModelWrapper.selected ? View.VISIBLE : View.INVISIBLE;
                    h.checkMark.setVisibility(visibility);
                }
            }
        } else {
            super.onBindViewHolder(h, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends BaseViewHolder {

        public TextView nameTextView;
        public View checkMark;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
