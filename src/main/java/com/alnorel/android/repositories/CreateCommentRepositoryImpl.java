/*
 * Posts a new comment through PrivateApi and emits the created Comment, taken out of the response
 * wrapper.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.feed.Comment;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.request.CreateCommentRequest;

import rx.Observable;
import rx.functions.Func1;

public class CreateCommentRepositoryImpl implements CreateCommentRepository {

    private final PrivateApi api;
    /**
     * Returns data unchanged, so subscribers receive whatever the wrapper holds, including null.
     */
    private final Func1<ResponseWrapper<Comment>, Comment> unwrapComment =
            new Func1<ResponseWrapper<Comment>, Comment>() {
                @Override
                public Comment call(ResponseWrapper<Comment> commentResponseWrapper) {
                    return commentResponseWrapper.data;
                }
            };

    public CreateCommentRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<Comment> createComment(CreateCommentRequest request) {
        // The request supplies both the target id for the call and the body. A null request throws
        // NullPointerException right here, before any Observable exists.
        return api.createCommentToPost(request.commentTargetId, request)
                .map(unwrapComment);
    }
}
