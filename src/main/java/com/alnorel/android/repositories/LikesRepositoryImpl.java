/*
 * Loads one page of likes for a post from PrivateApi and returns the likes list from the
 * LikesPostResponse inside the envelope. Post id, offset and limit are checked synchronously
 * before the request Observable exists.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.response.LikesPostResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LikesRepositoryImpl implements LikesRepository {

    private final PrivateApi api;

    public LikesRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<List<Like>> getPostLikes(long postId, int offset, int limit) {
        if (postId < 1) {
            throw new IllegalArgumentException("Post id can't be less than 1");
        }

        if (offset < 0) {
            throw new IllegalArgumentException("Offset can't be less than 0");
        }

        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }

        // Arguments go to the API in the same order as this method's parameters: post id, offset,
        // limit.
        return api.getPostLikes(postId, offset, limit)
                .map(likesMapper);
    }

    /**
     * Initialized with each instance despite being declared below getPostLikes; a null data field
     * throws inside map and reaches subscribers as onError.
     */
    private final Func1<ResponseWrapper<LikesPostResponse>, List<Like>> likesMapper =
            new Func1<ResponseWrapper<LikesPostResponse>, List<Like>>() {
                @Override
                public List<Like> call(ResponseWrapper<LikesPostResponse> response) {
                    return response.data.likes;
                }
            };
}
