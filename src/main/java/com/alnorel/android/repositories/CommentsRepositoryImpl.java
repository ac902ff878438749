/*
 * Fetches a post's comments through PrivateApi in four ways: latest, before a comment, after a
 * comment, or between two comments. Each method validates its ids and limit first, so bad
 * arguments throw IllegalArgumentException at the call instead of arriving as an Observable error.
 * The wrapped response is then mapped to its comment list by one shared function.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.CommentsData;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.feed.Comment;
import com.alnorel.android.model.network.PrivateApi;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CommentsRepositoryImpl implements CommentsRepository {

    private final PrivateApi api;
    /**
     * Reads data.comments from the response; a null data would throw inside map and reach
     * subscribers as onError.
     */
    private final Func1<ResponseWrapper<CommentsData>, List<Comment>> unwrapComments = new Func1<ResponseWrapper<CommentsData>, List<Comment>>() {
        @Override
        public List<Comment> call(ResponseWrapper<CommentsData> dataResponseWrapper) {
            return dataResponseWrapper.data.comments;
        }
    };

    public CommentsRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<List<Comment>> getPostComments(long postId, int limit) {
        checkPostAndLimit(postId, limit);

        return api.getPostComments(postId, limit)
                .map(unwrapComments);
    }

    @Override
    public final Observable<List<Comment>> getPostCommentsBefore(long postId, long beforeCommentId, int limit) {
        checkPostAndLimit(postId, limit);
        checkBeforeCommentId(beforeCommentId);

        return api.getPostCommentsBefore(postId, beforeCommentId, limit)
                .map(unwrapComments);
    }

    @Override
    public final Observable<List<Comment>> getPostCommentsAfter(long postId, long afterCommentId, int limit) {
        checkPostAndLimit(postId, limit);
        checkAfterCommentId(afterCommentId);

        return api.getPostCommentsAfter(postId, afterCommentId, limit)
                .map(unwrapComments);
    }

    @Override
    public final Observable<List<Comment>> getPostCommentsBetween(long postId, long beforeCommentId, long afterCommentId, int limit) {
        checkPostAndLimit(postId, limit);
        checkBeforeCommentId(beforeCommentId);
        checkAfterCommentId(afterCommentId);

        // Both bounds go to a four-argument getPostComments overload, not a dedicated between
        // call.
        return api.getPostComments(postId, beforeCommentId, afterCommentId, limit)
                .map(unwrapComments);
    }

    /**
     * Rejects a postId or limit below 1. For example, postId 0 or limit 0 throws, while postId 1
     * with limit 1 passes.
     */
    private static void checkPostAndLimit(long postId, int limit) {
        if (postId < 1) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }
        if (limit <= 0) {
            throw new IllegalArgumentException("limit can't be less than 1: " + limit);
        }
    }

    /**
     * Only a lower bound is checked; nothing here compares beforeCommentId with afterCommentId in
     * the between query.
     */
    private static void checkBeforeCommentId(long beforeCommentId) {
        if (beforeCommentId < 1) {
            throw new IllegalArgumentException("beforeCommentId can't be less than 1: " + beforeCommentId);
        }
    }

    private static void checkAfterCommentId(long afterCommentId) {
        if (afterCommentId < 1) {
            throw new IllegalArgumentException("afterCommentId can't be less than 1: " + afterCommentId);
        }
    }
}
