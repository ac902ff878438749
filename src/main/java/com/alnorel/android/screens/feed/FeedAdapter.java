/*
 * Shows a list of PostModel objects in a RecyclerView, with one post layout per row. The list is
 * kept by reference, so the caller owns it and must notify the adapter when it changes. Full binds
 * call bindPost on the row's SinglePostView, while partial binds that carry PostModel payloads
 * only refresh the likes with animation. After every bind the listener is told the position. When
 * a row is recycled, its Glide request is cleared and its photo removed, so an old image can't
 * appear in a reused row.
 */
package com.alnorel.android.screens.feed;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alnorel.android.R;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.screens.post.SinglePostView;

import java.util.List;

class FeedAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private final List<PostModel> posts;
    private final PostActionsListener actionsListener;
    /**
     * Handed to every view holder; the constructor requires it to be at least 1.
     */
    private final int currentUserId;

    FeedAdapter(Context context,
                List<PostModel> posts,
                PostActionsListener postActionsListener,
                int currentUserId) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (posts == null) {
            throw new IllegalArgumentException("list can't be null");
        }
        if (postActionsListener == null) {
            throw new IllegalArgumentException("postActionsListener can't be null");
        }
        if (currentUserId <= 0) {
            throw new IllegalArgumentException("currentUserId can't be less than 1: " + currentUserId);
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.posts = posts;
        actionsListener = postActionsListener;
        this.currentUserId = currentUserId;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Note that parent is sent to inflate() to retain the layout related attributes
        // of the parent view while in its associated XML.
        View postView = inflater.inflate(R.layout.view_post_item, parent, false);
        // Every row uses the same layout, so viewType is ignored.
        return new PostViewHolder(postView, actionsListener, currentUserId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Calls bindPost on the given viewHolder, setting the appropriate data in each view
        bindPost((PostViewHolder) holder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The cast relies on every holder coming from onCreateViewHolder.
        PostViewHolder h = (PostViewHolder) holder;
        super.onViewRecycled(h);
        SinglePostView postView = h.postView;
        // Clears the Glide request before dropping the drawable, so a late image load can't land
        // on the reused view.
        Glide.with(postView.context).clear(postView.photoView);
        postView.photoView.setImageDrawable(null);
    }

    /**
     * Returning true makes RecyclerView recycle the holder even when the view still has transient
     * state, such as a running animation.
     */
    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Recycle view even if something goes wrong
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        PostViewHolder viewHolder = (PostViewHolder) holder;

        // A non-empty payload list means a partial update: only PostModel payloads are applied,
        // and other payload types cause no rebind at all.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof PostModel) {
                    PostModel postModel = (PostModel) payload;
                    if (postModel == null) {
                        throw new IllegalArgumentException("PostModel object can't be null");
                    }
                    viewHolder.postView.bindPostLikesWithAnimation(postModel);
                }
            }
        } else {
            bindPost(viewHolder, position);
        }
        // Runs for both full and partial binds, so the listener hears about every bound position.
        actionsListener.onItemBound(position);
    }

    private void bindPost(PostViewHolder viewHolder, int position) {
        // The position must lie within posts; a null entry is rejected instead of being bound.
        PostModel postModel = posts.get(position);
        if (postModel == null) {
            throw new IllegalArgumentException("PostModel object can't be null");
        }
        viewHolder.postView.bindPost(postModel);
    }
}
