/*
 * Shows posts as a grid of photos in a RecyclerView. The adapter inflates one item layout for
 * every post. Binding loads the post's description string with Glide when it is an http or https
 * URL. Each bind and each click on the fade overlay is reported by position to a
 * GridPostActionsListener. Holders clear their Glide request and image when recycled, so a reused
 * cell starts from a blank image.
 */
package com.alnorel.android.screens.feed;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnorel.android.R;
import com.alnorel.android.helpers.glide.GlideApp;
import com.alnorel.android.model.PostModel;

import java.util.List;

class GridFeedAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private final GridPostActionsListener listener;
    /**
     * Stored by reference, not copied, so getItemCount and onBindViewHolder always see the
     * caller's current list.
     */
    private final List<PostModel> posts;

    GridFeedAdapter(
            Context context,
            List<PostModel> postModels,
            GridPostActionsListener gridPostActionsListener
    ) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (postModels == null) {
            throw new IllegalArgumentException("PostModels can't be null");
        }
        posts = postModels;

        if (gridPostActionsListener == null) {
            throw new IllegalArgumentException("GridPostActionsListener can't be null");
        }
        this.listener = gridPostActionsListener;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = inflater.inflate(R.layout.view_grid_feed_item_layout, viewGroup, false);
        return new GridPostViewHolder(view, listener);
    }

    @Override
    public int getItemViewType(final int position) {
        // single view type for all items
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final GridPostViewHolder gridPostViewHolder = (GridPostViewHolder) viewHolder;
        final PostModel post = posts.get(position);
        if (post == null) {
            throw new IllegalArgumentException("PostModel can't be null");
        }
        final String photoUrl = post.description;

        gridPostViewHolder.photoView.setImageResource(R.drawable.ic_placeholder);

        if (URLUtil.isNetworkUrl(photoUrl)) {
            GlideApp.with(gridPostViewHolder.itemView.getContext())
                    .load(photoUrl)
                    .centerCrop()
                    .into(gridPostViewHolder.photoView);
        } else {
            gridPostViewHolder.recycle();
            gridPostViewHolder.photoView.setImageResource(R.drawable.ic_placeholder);
        }

        // Called after every bind, including binds with no photo.
        listener.onItemBound(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        final GridPostViewHolder viewHolder = (GridPostViewHolder)holder;
        super.onViewRecycled(viewHolder);
        viewHolder.recycle();
    }

    /**
     * Returning true tells RecyclerView to recycle the holder even though its view has transient
     * state, such as a running animation.
     */
    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return true;
    }

    static class GridPostViewHolder extends RecyclerView.ViewHolder {

        final ImageView photoView;

        private GridPostViewHolder(View itemView, final GridPostActionsListener listener) {
            super(itemView);

            if (itemView == null) {
                throw new IllegalArgumentException("itemView shouldn't be null");
            }

            if (listener == null) {
                throw new IllegalArgumentException("GridPostActionsListener can't be null");
            }

            // The position is read with getAdapterPosition when the click happens, because the
            // holder is rebound to other positions. It can be RecyclerView.NO_POSITION while the
            // item is being removed.
            itemView.findViewById(R.id.grid_post_item_fade_v).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPostFadeClicked(getAdapterPosition());
                }
            });

            photoView = (ImageView) itemView.findViewById(R.id.grid_post_item_photo_iv);

        }

        /**
         * Cancels any Glide load that targets photoView and removes its drawable.
         */
        final void recycle() {
            Glide.with(itemView.getContext()).clear(photoView);
            photoView.setImageDrawable(null);
        }

    }

    public interface GridPostActionsListener {
        void onPostFadeClicked(int position);

        void onItemBound(int position);
    }

}
