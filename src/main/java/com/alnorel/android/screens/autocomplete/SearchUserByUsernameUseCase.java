/*
 * Looks up users by name and returns them as UserModel objects, blocking the calling thread until
 * the result arrives. The repository's observable is mapped through userModelMapper, and
 * BlockingObservable.first waits for the first emitted list. An error from the stream is rethrown,
 * and a stream that completes without emitting makes first throw.
 */
package com.alnorel.android.screens.autocomplete;

import android.text.TextUtils;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.repositories.old.SearchUserByNameRepository;

import java.util.List;

import rx.functions.Func1;
import rx.observables.BlockingObservable;

public class SearchUserByUsernameUseCase {

    private final SearchUserByNameRepository repository;
    private final Mapper<BasicUserProfile, UserModel> userModelMapper;

    SearchUserByUsernameUseCase(final SearchUserByNameRepository repository,
                                final Mapper<BasicUserProfile, UserModel> userModelMapper) {

        if (repository == null) {
            throw new IllegalArgumentException("repository shouldn't be null");
        }
        if (userModelMapper == null) {
            throw new IllegalArgumentException("userModelMapper shouldn't be null");
        }
        this.repository = repository;
        this.userModelMapper = userModelMapper;
    }

    @SuppressWarnings("unchecked")
    public final List<UserModel> searchUsers(String query) throws Throwable {
        // A null or empty query is rejected before the repository is called.
        if (TextUtils.isEmpty(query)) {
            throw new IllegalArgumentException("query can't be null or empty");
        }
        return (List<UserModel>) BlockingObservable.from(repository.searchUsersByName(query)
                .map(new Func1() {
                    @Override
                    public Object call(final Object input) {
                        return userModelMapper.transform((List<BasicUserProfile>) input);
                    }
                }))
                .first();
    }
}
