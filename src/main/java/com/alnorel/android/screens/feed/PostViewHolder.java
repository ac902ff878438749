/*
 * Binds one feed post row. The holder wraps the row view in a SinglePostView and gives it a click
 * handler that turns each post control tap into a PostActionsListener call. Each call carries the
 * row's adapter position. The base SinglePostView handler runs first, then the outer listener is
 * told, so the listener sees the holder's position at the moment of the click rather than a stored
 * index.
 */
package com.alnorel.android.screens.feed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.alnorel.android.screens.post.SinglePostView;

class PostViewHolder extends RecyclerView.ViewHolder {

    /**
     * Created once in the constructor and final, so the holder keeps this one view wrapper for its
     * whole life.
     */
    final SinglePostView postView;

    PostViewHolder(final View itemView,
                   final PostActionsListener listener,
                   int currentUserId) {
        super(itemView);
        // Both checks come after super(itemView) because Java requires the super call first. An id
        // of 0 or below, or a null listener, stops construction before any SinglePostView is made.
        if (currentUserId <= 0) {
            throw new IllegalArgumentException("currentUserId can't be less tha 1: " + currentUserId);
        }
        if (listener == null) {
            throw new IllegalArgumentException("PostActionsListener can't be null");
        }
        postView = new SinglePostView(
                itemView,
                new PostControlsClickListener(listener),
                currentUserId
        );
    }

    /**
     * Inner, non-static class, so each handler can read the enclosing holder's current adapter
     * position through PostViewHolder.this.
     */
    private final class PostControlsClickListener extends SinglePostView.PostControlsClickListener {

        private final PostActionsListener listener;

        private PostControlsClickListener(PostActionsListener listener) {
            this.listener = listener;
        }

        @Override
        protected final void onAuthorPhotoClick() {
            super.onAuthorPhotoClick();
            // getAdapterPosition is read at click time, so a moved row reports its new index.
            // While adapter changes are pending, or after the item was removed, it can be
            // RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
            listener.onPostReported(PostViewHolder.this.getAdapterPosition());
        }

        @Override
        protected final void onMoreClick() {
            super.onMoreClick();
            listener.onPostLiked(PostViewHolder.this.getAdapterPosition());
        }

        @Override
        protected final void onCommentsClick() {
            super.onCommentsClick();
            listener.onPostDeleted(PostViewHolder.this.getAdapterPosition());
        }

        @Override
        protected final void onCommentsActionClick() {
            super.onCommentsActionClick();
            listener.onPostDeleted(PostViewHolder.this.getAdapterPosition());
        }

        @Override
        protected final void onLikesInfoClick() {
            super.onLikesInfoClick();
            listener.onPostDisliked(PostViewHolder.this.getAdapterPosition());
        }

        @Override
        protected final void onLikeClick(boolean liked) {
            super.onLikeClick(liked);
            // The liked flag from the base view is forwarded as-is, together with the position.
            listener.onLikeStateChanged(PostViewHolder.this.getAdapterPosition(), liked);
        }

        @Override
        protected final void onShareClick() {
            super.onShareClick();
            listener.onPostShared(PostViewHolder.this.getAdapterPosition());
        }
    }
}
