/*
 * Holds the views of one likes row. Avatar clicks go to the listener with the holder's adapter
 * position at click time, and the follow-status view of the shared row layout is hidden.
 */
package com.alnorel.android.screens.likes;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;

final class LikeViewHolder extends RecyclerView.ViewHolder {

    final ImageView avatarView;
    final TextView fullNameView;
    final TextView usernameView;

    LikeViewHolder(View itemView, final LikesAdapter.OnLikeItemClickListener listener) {
        super(itemView);

        // The listener is required, because the click handler below calls it without a check.
        if(listener == null){
            throw new IllegalArgumentException("OnLikeItemClickListener can't be null");
        }
        avatarView = (ImageView) itemView.findViewById(R.id.user_list_avatar_iv);
        avatarView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, so it follows item moves;
                        // RecyclerView gives NO_POSITION (-1) while the item is being removed.
                        listener.onLikeClick(LikeViewHolder.this.getAdapterPosition());
                    }
                }
        );
        fullNameView = (TextView) itemView.findViewById(R.id.user_list_full_name_tv);
        usernameView = (TextView) itemView.findViewById(R.id.user_list_username_tv);
        TextView followStatusTv = (TextView) itemView.findViewById(R.id.user_list_follow_status_tv);
        // Looked up only to hide it and not kept as a field, so rows in this list never show a
        // follow status.
        followStatusTv.setVisibility(View.GONE);
    }
}
