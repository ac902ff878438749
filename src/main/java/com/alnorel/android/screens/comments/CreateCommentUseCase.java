/*
 * Publishes a new comment on a post. Callers set postId, text and mentionHighlightModels; the
 * build validates all three, sends a CreateCommentRequest built from postId and text, and maps the
 * returned Comment to a CommentModel. The fields are reset after every build, so each execution
 * needs them set again.
 */
package com.alnorel.android.screens.comments;

import android.text.TextUtils;

import com.alnorel.android.model.CommentModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MentionHighlightModel;
import com.alnorel.android.model.entity.feed.Comment;
import com.alnorel.android.model.request.CreateCommentRequest;
import com.alnorel.android.repositories.CreateCommentRepository;
import com.alnorel.android.screens.UseCase;

import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

class CreateCommentUseCase extends UseCase<CommentModel> {

    private final CreateCommentRepository createCommentRepository;
    private final Mapper<Comment, CommentModel> commentMapper;
    private final CommentModelConverterFunc1 commentConverter = new CommentModelConverterFunc1();

    /**
     * Inputs for the next build only; they are package-visible so the caller can assign them
     * directly.
     */
    long postId;
    String text;
    /**
     * Must not be null at build time; it is checked but not placed into the request.
     */
    Set<MentionHighlightModel> mentionHighlightModels;

    CreateCommentUseCase(CreateCommentRepository createCommentRepository,
                         Mapper<Comment, CommentModel> commentMapper) {
        if (createCommentRepository == null) {
            throw new IllegalArgumentException("CreateCommentRepository can't be null");
        }
        this.createCommentRepository = createCommentRepository;

        if (commentMapper == null) {
            throw new IllegalArgumentException("CommentModelMapper can't be null");
        }
        this.commentMapper = commentMapper;
    }

    @Override
    protected Observable<CommentModel> buildUseCaseObservable() {
        // Validation runs before the try block, so invalid input throws without resetting the
        // fields.
        validateArguments(postId, text, mentionHighlightModels);
        try {
            // Only the post id and text go into the request.
            CreateCommentRequest request = new CreateCommentRequest(postId, text);
            return createCommentRepository.createComment(request).map(commentConverter);
        } finally {
            // Arguments are used once; reset them after building the observable
            postId = -1;
            text = null;
            mentionHighlightModels = null;
        }
    }

    /**
     * Static so callers can check input before assigning the fields; every failure is an
     * IllegalArgumentException.
     */
    static void validateArguments(long postId, String text
            , Set<MentionHighlightModel> mentionHighlightModels) {
        if (postId < 1) {
            throw new IllegalArgumentException("Post id ca't be null");
        }

        // Rejects both null and "", so a comment always has text.
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("text can't be empty nor null");
        }

        if (mentionHighlightModels == null) {
            throw new IllegalArgumentException("mentionHighlightModels shouldn't be null");
        }
    }

    /**
     * Converts the single Comment emitted by the repository into a CommentModel through the
     * injected mapper.
     */
    private class CommentModelConverterFunc1 implements Func1<Comment, CommentModel> {
        @SuppressWarnings("unchecked")
        @Override
        public CommentModel call(Comment o) {
            return commentMapper.transform(o);
        }
    }
}
