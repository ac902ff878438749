/*
 * Searches users by name: buildUseCaseObservable asks the repository for profiles matching query
 * and maps each emitted list of BasicUserProfile to UserModel through the injected mapper.
 */
package com.alnorel.android.screens.search.friends;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.repositories.old.ISearchUserByNameRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

@PerActivity
public class SearchUserByNameUseCase extends UseCase<List<UserModel>> {

    private final ISearchUserByNameRepository repository;
    private final Mapper<BasicUserProfile, UserModel> userModelMapper;
    /**
     * Read when the observable is built, so set it before that step; a later change does not reach
     * an observable already built.
     */
    public String query;

    public SearchUserByNameUseCase(
            ISearchUserByNameRepository repository,
            Mapper<BasicUserProfile, UserModel> userModelMapper){
        // Both dependencies are required; a null for either one fails construction with
        // IllegalArgumentException.
        if (repository == null) {
            throw new IllegalArgumentException("ISearchUserByNameRepository can't be null");
        } else {
            this.repository = repository;
        }

        if (userModelMapper == null) {
            throw new IllegalArgumentException("UserModelMapper can't be null");
        } else {
            this.userModelMapper = userModelMapper;
        }
    }

    /**
     * This initializer runs before the constructor body, but userModelMapper is only read inside
     * call, by which time it is set.
     */
    private final Func1<List<BasicUserProfile>, List<UserModel>> resultMapper =
            new Func1<List<BasicUserProfile>, List<UserModel>>() {

                @Override
                public List<UserModel> call(final List<BasicUserProfile> list) {
                    return userModelMapper.transform(list);
                }
            };

    @Override
    protected Observable<List<UserModel>> buildUseCaseObservable() {
        return repository.searchUsersByName(query)
                .map(resultMapper);
    }
}
