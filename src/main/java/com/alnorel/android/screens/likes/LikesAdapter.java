/*
 * Binds a list of LikeModel into rows. Each row shows the user's name and username, plus an avatar
 * loaded with Glide and circle-cropped. Every holder gets the same click listener. The list is
 * held by reference, so caller changes appear once RecyclerView is notified.
 */
package com.alnorel.android.screens.likes;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.R;
import com.alnorel.android.helpers.glide.GlideApp;
import com.alnorel.android.model.BaseUserModel;
import com.alnorel.android.model.LikeModel;

import java.util.List;

final class LikesAdapter extends RecyclerView.Adapter<LikeViewHolder> {

    private final List<LikeModel> likes;
    private final LayoutInflater inflater;
    private final OnLikeItemClickListener itemClickListener;

    public LikesAdapter(Context context, List<LikeModel> likeModels,
                 OnLikeItemClickListener onLikeItemClickListener) {
        // Context is checked before it is used to obtain the inflater.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (likeModels == null) {
            throw new IllegalArgumentException("Like model list can't be null");
        }
        likes = likeModels;
        // Not checked here, but LikeViewHolder throws on a null listener when the first row is
        // created.
        itemClickListener = onLikeItemClickListener;
    }

    @Override
    public final int getItemCount() {
        return likes.size();
    }

    @Override
    public final LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.user_list_item, parent, false);
        return new LikeViewHolder(view, itemClickListener);
    }

    @Override
    public final void onBindViewHolder(LikeViewHolder holder, int position) {
        // RecyclerView supplies a position from 0 to size minus 1, matching getItemCount.
        final BaseUserModel baseUserModel = likes.get(position).user;

        holder.fullNameView.setText(baseUserModel.name);
        holder.usernameView.setText(baseUserModel.username);

        //noinspection ConstantConditions
        GlideApp.with(holder.avatarView.getContext())
                .load(baseUserModel.profilePicture)
                .circleCrop()
                .into(holder.avatarView);
    }

    /**
     * Receives the adapter position of the row whose avatar was clicked.
     */
    interface OnLikeItemClickListener {
        void onLikeClick(int position);
    }
}
