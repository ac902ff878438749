/*
 * Declares position-based callbacks for like state changes, likes, dislikes, reports, deletions,
 * shares and item binding.
 */
package com.alnorel.android.screens.feed;

interface PostActionsListener {
    void onLikeStateChanged(int itemPosition, boolean isLiked);
    void onPostLiked(int position);
    void onPostDisliked(int position);
    void onPostReported(int position);
    void onPostDeleted(int position);
    void onPostShared(int position);
    void onItemBound(int position);
}
