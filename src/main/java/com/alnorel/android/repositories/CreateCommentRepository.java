package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.feed.Comment;
import com.alnorel.android.model.request.CreateCommentRequest;

import rx.Observable;

/**
 * request must be non-null, because the implementation reads commentTargetId from it.
 */
public interface CreateCommentRepository {

    /**
     *
     * @param request   {@link CreateCommentRequest} object that contains request details
     * @return          {@link Observable<Comment>} emitting created comment
     */
    Observable<Comment> createComment(CreateCommentRequest request);
}
