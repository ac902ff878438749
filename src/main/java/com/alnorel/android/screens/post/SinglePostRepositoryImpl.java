/*
 * Fetches one post through PrivateApi and unwraps the response envelope, emitting only the Item
 * held in its data field.
 */
package com.alnorel.android.screens.post;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.network.PrivateApi;

import rx.Observable;
import rx.functions.Func1;

class SinglePostRepositoryImpl implements SinglePostRepository {
    private final PrivateApi api;
    /**
     * Shared by every getPost call. A response whose data is null yields a null Item downstream.
     */
    private final Func1<ResponseWrapper<Item>, Item> itemExtractor = new Func1<ResponseWrapper<Item>, Item>() {
        @Override
        public Item call(ResponseWrapper<Item> response) {
            return response.data;
        }
    };

    SinglePostRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<Item> getPost(long postId) {
        // Nothing runs until subscription, and errors from the API observable pass through map
        // unchanged.
        return this.api.getPostWithId(postId).map(this.itemExtractor);
    }
}
