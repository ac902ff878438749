/*
 * Declares creating a post for a user from an image Uri, text and a set of mention highlights,
 * plus setting a listener for upload progress.
 */
package com.alnorel.android.repositories;

import android.net.Uri;

import com.alnorel.android.helpers.OnProgressListener;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.feed.MentionHighlight;

import java.util.Set;

import rx.Observable;

public interface NewPostRepository {
    Observable<Item> createPost(int userId, Uri imageUri, String text, Set<MentionHighlight> mentions);
    void setProgressListener(OnProgressListener progressListener);
}
