/*
 * Maps the search screen's repository and presenter interfaces to their concrete types for the
 * component. Every method is static and marked PerActivity. The generated component wraps each
 * result in DoubleCheck, so one of each exists per component.
 */
package com.alnorel.android.screens.search;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.HashtagsRepository;
import com.alnorel.android.repositories.HashtagsRepositoryImpl;
import com.alnorel.android.repositories.ISearchCubeByNameRepository;
import com.alnorel.android.repositories.old.ISearchUserByNameRepository;
import com.alnorel.android.repositories.SearchCubeByNameRepository;
import com.alnorel.android.repositories.old.SearchUserByNameRepository;

class SearchModule {
    @PerActivity
    static HashtagsRepository provideHashtagRepository(PrivateApi privateApi) {
        // Checks its argument, unlike the other three methods, which return theirs unchanged.
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        return new HashtagsRepositoryImpl(privateApi);
    }

    @PerActivity
    static ISearchCubeByNameRepository provideCubeRepository(SearchCubeByNameRepository searchCubeByNameRepository) {
        return searchCubeByNameRepository;
    }

    @PerActivity
    static ISearchUserByNameRepository provideUserRepository(SearchUserByNameRepository searchUserByNameRepository) {
        return searchUserByNameRepository;
    }

    @PerActivity
    static SearchContract.Presenter providePresenter(SearchPresenter searchPresenter) {
        return searchPresenter;
    }
}
