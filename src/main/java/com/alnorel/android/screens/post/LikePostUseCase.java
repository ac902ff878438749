/*
 * Likes a post: setPostId stores a non-negative id, and buildUseCaseObservable sends it to
 * LikePostRepository.likePost, emitting the resulting Like.
 */
package com.alnorel.android.screens.post;

import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.repositories.LikePostRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

public class LikePostUseCase extends UseCase<Like> {

    private final LikePostRepository likePostRepository;

    /**
     * Starts at 0 and keeps its last value across runs.
     */
    private long postId;

    /**
     * A null repository is rejected here, at construction.
     */
    LikePostUseCase(LikePostRepository likePostRepository) {
        if (likePostRepository == null) throw new IllegalArgumentException(
                "LikePostRepository can't be null");

        this.likePostRepository = likePostRepository;
    }

    public final void setPostId(final long postId) {
        // Negative ids throw; 0 and above are accepted.
        if (postId < 0) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }
        this.postId = postId;
    }

    @Override
    protected Observable<Like> buildUseCaseObservable() {
        return likePostRepository.likePost(postId);
    }
}
