/*
 * Turns a user's current follow status into one network call and a Boolean result. setUserId and
 * setFollowStatus must both be called before buildUseCaseObservable runs. The values stay set
 * afterwards, so later executions reuse them until replaced.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;

public class FollowStatusToggleUseCase extends UseCase<Boolean> {

    private final IFollowStatusRepository repository;
    /**
     * Boxed so that null can mean "not set yet", which buildUseCaseObservable checks for.
     */
    private Integer userId;
    private FollowStatus followStatus;
    /**
     * The network observables emit Void, so each branch maps to a constant: false after the call
     * made for FOLLOWING, true after the call made for NONE.
     */
    private Func1<Void, Boolean> unfollowResultMapper = new Func1<Void, Boolean>() {
        @Override
        public Boolean call(Void aVoid) {
            return false;
        }
    };
    private Func1<Void, Boolean> followResultMapper = new Func1<Void, Boolean>() {
        @Override
        public Boolean call(Void aVoid) {
            return true;
        }
    };

    FollowStatusToggleUseCase(IFollowStatusRepository repository,
                              Scheduler threadExecutor, Scheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        if (repository == null) {
            throw new IllegalArgumentException("repository shouldn't be null");
        }
        this.repository = repository;
    }

    /**
     * Rejects zero and negatives: 0 throws, 1 is accepted.
     */
    public final void setUserId(int userId) {
        if (userId <= 0) throw new IllegalArgumentException("userId should be greater than 1");
        this.userId = userId;
    }

    public final void setFollowStatus(FollowStatus followStatus) {
        if (followStatus == null) {
            throw new IllegalArgumentException("followStatus shouldn't be null");
        }
        this.followStatus = followStatus;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        if (followStatus == null) {
            throw new IllegalStateException("setFollowStatus() should be called before calling execute()");
        }
        if (userId == null) {
            throw new IllegalStateException("setUserData() should be called before calling execute()");
        }
        // FOLLOWING calls repository.follow, whose shown implementation issues unfollowUser, and
        // yields false. NONE calls unfollow, which issues followUser, and yields true. The default
        // is reachable only by a constant other than these two.
        switch (followStatus) {
            case FOLLOWING:
                return repository.follow(userId).map(unfollowResultMapper);
            case NONE:
                return repository.unfollow(userId).map(followResultMapper);
            default:
                throw new UnsupportedOperationException("unsupported mFollowStatus value");
        }
    }
}
