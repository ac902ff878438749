/*
 * Dependency-injection module for the follow screens that binds concrete use cases and a
 * repository to the interfaces the presenter uses, and holds the user id the screen was opened
 * for.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.UseCase;

import java.util.List;

abstract class BaseFollowModule {

    protected int userId;

    BaseFollowModule(int userId) {
        // A zero or negative id fails here, before any provider is built from the module.
        if (userId <= 0) {
            throw new IllegalArgumentException("userId should be greater than zero");
        }
        this.userId = userId;
    }

    @PerActivity
    static UseCase<Boolean> provideFollowStatusUseCase(FollowStatusToggleUseCase useCase) {
        return useCase;
    }

    @PerActivity
    static UseCase<List<UserModel>> provideUserListUseCase(UserListUseCase useCase) {
        return useCase;
    }

    @PerActivity
    static IFollowStatusRepository provideFollowStatusRepository(FollowStatusRepository repository) {
        return repository;
    }
}
