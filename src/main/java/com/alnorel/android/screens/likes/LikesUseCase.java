/*
 * Fetches one page of likes for a post from LikesRepository and maps the entities to LikeModel
 * objects. The caller writes postId, offset and limit and then executes. buildUseCaseObservable
 * validates them, requests the page and maps the list, and once the stream terminates it resets
 * all three fields to -1. validateParams is static so the presenter can check the values before it
 * writes them.
 */
package com.alnorel.android.screens.likes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.repositories.LikesRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

@PerActivity
/* package */ class LikesUseCase extends UseCase<List<LikeModel>> {

    /**
     * These hold usable values only between being written and the end of the run. Afterwards
     * resetPaging leaves -1 in all three.
     */
    long postId;
    int offset;
    int limit;

    private final Mapper<Like, LikeModel> likeModelMapper;

    private final Func1<List<Like>, List<LikeModel>> likeMapper = new Func1<List<Like>, List<LikeModel>>() {
        @Override
        public List<LikeModel> call(List<Like> likes) {
            // Maps the whole page in a single transform call.
            return LikesUseCase.this.likeModelMapper.transform(likes);
        }
    };

    /**
     * Runs after completion or error, so old values are never reused: building again without
     * writing new values fails validation.
     */
    private final Action0 resetPaging = new Action0() {
        @Override
        public void call() {
            // reset
            postId = -1;
            offset = -1;
            limit = -1;
        }
    };

    private final LikesRepository repository;

    LikesUseCase(final LikesRepository repository, final Mapper<Like, LikeModel> likeModelMapper) {
        if (repository == null) {
            throw new IllegalArgumentException("LikesRepository can't be null");
        }
        this.repository = repository;
        if (likeModelMapper == null) {
            throw new IllegalArgumentException("LikeModelMapper can't be null");
        }
        this.likeModelMapper = likeModelMapper;
    }

    @Override
    protected Observable<List<LikeModel>> buildUseCaseObservable() {
        validateParams(postId, offset, limit);
        return repository.getPostLikes(postId, offset, limit)
                .map(likeMapper)
                .doAfterTerminate(resetPaging);
    }

    /**
     * Example: (7, 0, 15) passes, while (-1, -1, -1), the state left by resetPaging, throws on the
     * post id.
     */
    static void validateParams(final long postId, final int offset, final int limit) {
        if (postId < 1) {
            throw new IllegalArgumentException("Post id can't be less than 1");
        }
        if (offset < 0) {
            throw new IllegalArgumentException("Offset can't be less than 0");
        }
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }
    }
}
