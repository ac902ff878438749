/*
 * Unlikes a post: the caller stores a post id with setPostId, and buildUseCaseObservable passes it
 * to LikePostRepository.unlikePost, emitting the resulting Item.
 */
package com.alnorel.android.screens.post;

import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.repositories.LikePostRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

public class DislikePostUseCase extends UseCase<Item> {

    private final LikePostRepository likePostRepository;

    /**
     * Defaults to 0 and is never cleared, so a later run reuses the last id that was set.
     */
    private long postId;

    DislikePostUseCase(LikePostRepository likePostRepository) {
        if (likePostRepository == null) throw new IllegalArgumentException(
                "LikePostRepository can't be null");

        this.likePostRepository = likePostRepository;
    }

    public final void setPostId(final long postId) {
        // Only negative ids are rejected; 0 is accepted.
        if (postId < 0) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }
        this.postId = postId;
    }

    @Override
    protected Observable<Item> buildUseCaseObservable() {
        return likePostRepository.unlikePost(postId);
    }
}
