/*
 * Loads the followed users for display: it takes the repository's profile list and maps each
 * BasicUserProfile to a UserModel through the injected mapper. The repository and mapper must be
 * non-null; the two schedulers are handed to the base UseCase unchecked.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.screens.UseCase;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;

class UserListUseCase extends UseCase<List<UserModel>> {

    private final IFollowRepository repository;
    private final Mapper<BasicUserProfile, UserModel> userModelMapper;

    UserListUseCase(IFollowRepository repository,
                    Mapper<BasicUserProfile, UserModel> userModelMapper,
                    Scheduler ioScheduler,
                    Scheduler mainScheduler) {
        // super must come first in a Java constructor, so the base UseCase is built before these
        // checks can reject a null argument.
        super(ioScheduler, mainScheduler);
        if (repository == null) {
            throw new IllegalArgumentException("repository shouldn't be null");
        }
        this.repository = repository;

        if (userModelMapper == null) {
            throw new IllegalArgumentException("userModelMapper shouldn't be null");
        }
        this.userModelMapper = userModelMapper;
    }

    @Override
    protected Observable<List<UserModel>> buildUseCaseObservable() {
        return  repository.getFollowingProfiles()
                .map(new Func1<List<BasicUserProfile>, List<UserModel>>() {
                    @Override
                    public List<UserModel> call(List<BasicUserProfile> userProfiles) {
                        // Null or empty input becomes an empty list without calling the mapper, so
                        // a response with no followed users yields an empty list and the mapper
                        // sees only non-empty lists.
                        return userProfiles == null || userProfiles.isEmpty() ?
                                Collections.<UserModel>emptyList() : userModelMapper.transform(userProfiles);
                    }
                });
    }
}
