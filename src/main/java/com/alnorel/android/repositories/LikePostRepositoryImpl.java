/*
 * Likes or unlikes a post through PrivateApi and unwraps each response envelope to its data. Both
 * methods reject ids below 1 synchronously and then map the API Observable through a mapper field
 * shared across calls.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.network.PrivateApi;

import rx.Observable;
import rx.functions.Func1;

public class LikePostRepositoryImpl implements LikePostRepository {

    private final PrivateApi api;

    public LikePostRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("Private api can't be null.");
        }
        this.api = api;
    }

    @Override
    public final Observable<Like> likePost(long postId) {
        // The message carries the rejected value, e.g. postId 0 gives "postId can't be less than
        // 1: 0".
        if (postId < 1) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }

        return api.likePost(postId)
                .map(likeMapper);
    }

    @Override
    public final Observable<Item> unlikePost(long postId) {
        if (postId < 1) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }

        return api.unlikePost(postId)
                .map(unlikeMapper);
    }

    /**
     * Declared after the methods but initialized with each instance, so both mappers exist before
     * likePost or unlikePost can run.
     */
    private final Func1<ResponseWrapper<Like>, Like> likeMapper = new Func1<ResponseWrapper<Like>, Like>() {
        @Override
        public Like call(ResponseWrapper<Like> likeResponseWrapper) {
            return likeResponseWrapper.data;
        }
    };

    private final Func1<ResponseWrapper<Item>, Item> unlikeMapper = new Func1<ResponseWrapper<Item>, Item>() {
        @Override
        public Item call(ResponseWrapper<Item> voidResponseWrapper) {
            // Returns the data field unchanged, so a null payload is emitted as null.
            return voidResponseWrapper.data;
        }
    };
}
