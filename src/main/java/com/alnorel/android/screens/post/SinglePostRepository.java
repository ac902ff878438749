/*
 * Contract for fetching one feed Item by post id as an Observable.
 */
package com.alnorel.android.screens.post;

import com.alnorel.android.model.entity.feed.Item;

import rx.Observable;

interface SinglePostRepository {
    Observable<Item> getPost(long postId);
}
