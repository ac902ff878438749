package com.alnorel.android.repositories;

import com.alnorel.android.model.types.InappropriateType;

import rx.Observable;

/**
 * Reports one post as inappropriate, with the reason.
 */
public interface ReportPostRepository {
    Observable<Void> reportPost(long postId, InappropriateType type);
}
