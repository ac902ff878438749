package com.alnorel.android.repositories;

import com.alnorel.android.model.types.InappropriateType;

import rx.Observable;

/**
 * Reports one comment of a post as inappropriate, with the reason.
 */
public interface ReportCommentRepository {
    Observable<Void> reportComment(long postId, long commentId, InappropriateType type);
}
