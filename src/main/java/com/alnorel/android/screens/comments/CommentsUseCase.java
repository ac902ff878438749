/*
 * Loads one page of a post's comments. Callers set postId, limit and the optional cursors, then
 * execute through the base UseCase, which calls buildUseCaseObservable. That method picks one of
 * four repository queries from which cursors are non-null and maps the resulting List<Comment> to
 * List<CommentModel> with the injected mapper. The fields are consumed at build time and reset, so
 * they must be set again before each execution.
 */
package com.alnorel.android.screens.comments;

import com.alnorel.android.model.CommentModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Comment;
import com.alnorel.android.repositories.CommentsRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class CommentsUseCase extends UseCase<List<CommentModel>> {

    private final CommentsRepository commentsRepository;
    private final Mapper<Comment, CommentModel> commentMapper;
    private final CommentModelConverterFunc1 commentConverter = new CommentModelConverterFunc1();
    /**
     * Inputs for the next build only; they are package-visible so the presenter can assign them
     * directly.
     */
    long postId;
    int limit;
    /**
     * Boxed so that null can mean "no cursor"; each combination of null and non-null picks a
     * different query.
     */
    Long beforeCommentId;
    Long afterCommentId;

    CommentsUseCase(CommentsRepository commentsRepository,
                    Mapper<Comment, CommentModel> commentMapper) {

        if (commentsRepository == null) {
            throw new IllegalArgumentException("CommentsRepository can't be null");
        }
        this.commentsRepository = commentsRepository;

        if (commentMapper == null) {
            throw new IllegalArgumentException("CommentModelMapper can't be null");
        }
        this.commentMapper = commentMapper;
    }

    @Override
    protected Observable<List<CommentModel>> buildUseCaseObservable() {
        // A second check, because the fields may have been reset to -1 by an earlier build.
        validatePostIdAndLimit(postId, limit);

        Observable<List<Comment>> commentsF;
        // Both cursors set gives a range query, before alone gives older comments, after alone
        // gives newer ones, and neither gives the newest page. For example, before=540 with
        // after=null calls getPostCommentsBefore(postId, 540, limit).
        if (beforeCommentId != null && afterCommentId != null) {
            validateBeforeCommentId(beforeCommentId);

            if (afterCommentId < 1) {
                throw new IllegalArgumentException("After comment id can't be less than 1");
            }

            commentsF = commentsRepository.getPostCommentsBetween(postId
                    , beforeCommentId, afterCommentId, limit);
        } else if (beforeCommentId != null) {
            validateBeforeCommentId(beforeCommentId);

            commentsF = commentsRepository.getPostCommentsBefore(postId, beforeCommentId, limit);
        } else if (afterCommentId != null) {
            commentsF = commentsRepository.getPostCommentsAfter(postId, afterCommentId, limit);
        } else {
            commentsF = commentsRepository.getPostComments(postId, limit);
        }

        // The finally block runs whether map succeeds or throws. A failed build still leaves
        // postId and limit at -1, so the next run fails validation unless the caller sets them
        // again.
        try {
            return commentsF.map(commentConverter);
        } finally {
            // Arguments are used once; reset them after building the observable
            postId = -1;
            limit = -1;
            beforeCommentId = null;
            afterCommentId = null;
        }
    }

    /**
     * Static so the presenter can validate before touching the fields; both throw
     * IllegalArgumentException.
     */
    static void validatePostIdAndLimit(long postId, int limit) {
        if (postId < 1) {
            throw new IllegalArgumentException("Post id can't be less than 1");
        }

        // A limit of 0 or below is rejected, so a request always asks for at least one comment.
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }
    }

    static void validateBeforeCommentId(long beforeCommentId) {
        if (beforeCommentId < 1) {
            throw new IllegalArgumentException("Before comment id can't be less than 1");
        }
    }

    /**
     * A single instance is created per use case and reused for every page; it converts the whole
     * list in one mapper call.
     */
    private class CommentModelConverterFunc1 implements Func1<List<Comment>, List<CommentModel>> {
        @SuppressWarnings("unchecked")
        @Override
        public List<CommentModel> call(List<Comment> comments) {
            return commentMapper.transform(comments);
        }
    }
}
