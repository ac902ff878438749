/*
 * Shows a user's pets as avatar items in a RecyclerView, followed by one extra "add pet" item.
 * getItemCount and getItemViewType split the positions: indexes inside the pet list get type 2 and
 * are bound to that pet's avatar, and the index just past the end gets type 1. onCreateViewHolder
 * inflates the same item layout for both types and wires clicks to the listener. The add item
 * calls onNewPetClick, and a pet item calls onPetClick with its current adapter position. The
 * adapter keeps the caller's list itself rather than a copy.
 */
package com.alnorel.android.screens.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.common.recycler.BaseViewHolder;
import com.alnorel.android.helpers.glide.AlnorelGlide;
import com.alnorel.android.model.PetModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

class UserProfilePetsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final LayoutInflater inflater;
    public final OnPetItemClickListener listener;
    public final List<PetModel> pets;
    /**
     * Only ever set to 3, so a non-empty list always gets the trailing add item.
     */
    public final int addMode;

    public interface OnPetItemClickListener {
        void onNewPetClick();

        void onPetClick(int position);
    }

    /**
     * Context and pets are checked here but the listener is not; a null listener fails only when
     * the first item view is created.
     */
    public UserProfilePetsAdapter(@NonNull Context context, @NonNull ArrayList<PetModel> pets, @NonNull UserProfileFragment.OnPetItemClickListenerImpl listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        } else if (pets == null) {
            throw new IllegalArgumentException("List of PetModel can't be null");
        } else {
            this.inflater = LayoutInflater.from(context);
            this.pets = pets;
            this.listener = listener;
            this.addMode = 3;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_pet, parent, false);
        switch (viewType) {
            case 1:
                NewPetViewHolder newPetHolder = new NewPetViewHolder(view, 1);
                final OnPetItemClickListener newPetListener = this.listener;
                if (newPetListener == null) {
                    throw new IllegalArgumentException("OnPetItemClickListener can't be null");
                }
                // The add item uses the same view id that PetViewHolder treats as the avatar, and
                // gives it a fixed image instead of a pet photo.
                ImageView addPetView = (ImageView) view.findViewById(2131363879);
                addPetView.setImageResource(2131231132);
                addPetView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newPetListener.onNewPetClick();
                    }
                });
                return newPetHolder;
            case 2:
                // The cast holds because the constructor only accepts the Impl type for the
                // listener.
                return new PetViewHolder(view, (UserProfileFragment.OnPetItemClickListenerImpl) this.listener);
            default:
                throw new IllegalArgumentException("Invalid viewType:" + viewType);
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Type 1 holders need no binding, since their image and click handler are set once at
        // creation.
        if (holder.viewType == 2) {
            PetViewHolder pvh = (PetViewHolder) holder;
            // Type 2 is only given to positions below pets.size(), so this index is in range.
            PetModel pet = this.pets.get(position);
            if (pet == null) {
                throw new IllegalArgumentException("PetModel can't be null");
            }
            String petAvatarUrl = pet.getAvatarUrl();
            ImageView avatarView = pvh.avatarView;
            // A null or empty URL falls back to a fixed placeholder; otherwise Glide loads the
            // avatar asynchronously into the view.
            if (TextUtils.isEmpty(petAvatarUrl)) {
                avatarView.setImageResource(2131231408);
            } else {
                AlnorelGlide.loadAvatarDrawable(avatarView.getContext(), petAvatarUrl).into(avatarView);
            }
        }
    }

    /**
     * Example: 3 pets give 4 items, the 4th being the add item; an empty list gives 0, so not even
     * the add item appears.
     */
    @Override
    public final int getItemCount() {
        // in add mode 3 a trailing "new pet" item follows the pets
        return this.pets.isEmpty() ? 0 : this.addMode == 3 ? this.pets.size() + 1 : this.pets.size();
    }

    /**
     * With 3 pets, positions 0 to 2 return 2 (pet) and position 3 returns 1 (add).
     */
    @Override
    public final int getItemViewType(int position) {
        if (position >= this.pets.size()) {
            return 1;
        }
        return 2;
    }

    public static final class NewPetViewHolder extends BaseViewHolder {
        public NewPetViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }

    public static final class PetViewHolder extends BaseViewHolder {
        public final ImageView avatarView;

        public PetViewHolder(View view, final UserProfileFragment.OnPetItemClickListenerImpl listener) {
            super(view, 2);
            if (listener == null) {
                throw new IllegalArgumentException("OnPetItemClickListener can't be null");
            }
            avatarView = (ImageView) view.findViewById(2131363879);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows the item if it has moved
                    // since binding.
                    listener.onPetClick(PetViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Kept only in source and has no elements; nothing in this class applies it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddMode {
    }
}
