/*
 * Loads one post as a PostModel. When the UseCase base builds its observable, this asks the
 * repository for the Item with the current postId and maps it through the injected
 * Item-to-PostModel mapper.
 */
package com.alnorel.android.screens.post;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.functions.Func1;

class SinglePostUseCase extends UseCase<PostModel> {
    private final Mapper<Item, PostModel> mapper;
    private final Func1<Item, PostModel> postModelTransform = new Func1<Item, PostModel>() {
        @Override
        public PostModel call(Item item) {
            return SinglePostUseCase.this.mapper.transform(item);
        }
    };
    /**
     * Package-private and assigned directly by the caller. It is read only when
     * buildUseCaseObservable runs, so it must be set before each execution; it defaults to 0.
     */
    long postId;
    private final SinglePostRepository repository;

    SinglePostUseCase(SinglePostRepository repository, Mapper<Item, PostModel> postModelMapper) {
        if (repository == null) {
            throw new IllegalArgumentException("SinglePostRepository can't be null");
        }
        this.repository = repository;
        if (postModelMapper == null) {
            throw new IllegalArgumentException("PostModelMapper can't be null");
        }
        this.mapper = postModelMapper;
    }

    @Override
    protected Observable<PostModel> buildUseCaseObservable() {
        // The id is captured at build time, so changing postId afterwards does not affect a run
        // already built.
        return this.repository.getPost(this.postId).map(this.postModelTransform);
    }
}
