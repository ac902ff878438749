/*
 * Fetches one page of a user's timeline, 15 items at a time, through the private API and unwraps
 * each response to its data. defer reads maxId at each subscription: a positive value asks for the
 * page after that id, and zero asks for the first page.
 */
package com.alnorel.android.screens.timeline;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.feed.FeedListData;
import com.alnorel.android.screens.PrivateNetworkUseCase;

import rx.Observable;

class GetUserTimeLineUseCase extends PrivateNetworkUseCase<FeedListData> {
    final int userId;
    long maxId = 0L;

    GetUserTimeLineUseCase(int userId) {
        this.userId = userId;
    }

    @Override
    protected Observable<FeedListData> buildUseCaseObservable() {
        return Observable.defer(() -> {
            Observable<ResponseWrapper<FeedListData>> observable;
            if (maxId > 0L) {
                observable = mPrivateApi.getUserTimeLine(userId, 15, maxId);
            } else {
                observable = mPrivateApi.getUserTimeLine(userId, 15);
            }
            return observable.map(response -> response.data);
        });
    }
}
