/*
 * Contract for deleting a single post by its server id.
 */
package com.alnorel.android.repositories;

import rx.Observable;

public interface DeletePostRepository {
    Observable<Void> deletePost(long postId);
}
