package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.feed.Comment;

import java.util.List;

import rx.Observable;

/**
 * Paged access to a post's comments. beforeCommentId and afterCommentId anchor a page, and the
 * Between method passes both. CommentsRepositoryImpl throws IllegalArgumentException when postId,
 * limit or an anchor id is below 1. That check happens before any request is made.
 */
public interface CommentsRepository {

    /**
     * @param postId    id of the post to retrieve comments for
     * @param limit     limit of the comments to be retrieved
     * @return          {@link Observable<List<Comment>>}
     */
    Observable<List<Comment>> getPostComments(long postId, int limit);

    /**
     * @param postId            id of the post to retrieve comments for
     * @param beforeCommentId   comment id to retrieve comments before this one
     * @param limit             limit of the comments to be retrieved
     * @return                  {@link Observable<List<Comment>>}
     */
    Observable<List<Comment>> getPostCommentsBefore(long postId, long beforeCommentId, int limit);

    /**
     * @param postId            id of the post to retrieve comments for
     * @param afterCommentId    comment id to retrieve comments after this one
     * @param limit             limit of the comments to be retrieved
     * @return                  {@link Observable<List<Comment>>}
     */
    Observable<List<Comment>> getPostCommentsAfter(long postId, long afterCommentId, int limit);

    /**
     * @param postId            id of the post to retrieve comments for
     * @param beforeCommentId   comment id to retrieve comments before this one
     * @param afterCommentId    comment id to retrieve comments after this one
     * @param limit             limit of the comments to be retrieved
     * @return                  {@link Observable<List<Comment>>}
     */
    Observable<List<Comment>> getPostCommentsBetween(long postId, long beforeCommentId, long afterCommentId, int limit);
}
