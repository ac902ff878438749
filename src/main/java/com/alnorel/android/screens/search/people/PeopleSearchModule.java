/*
 * Binds the people search presenter and the follow status repository to their interfaces by
 * returning each concrete instance unchanged. The generated factories call these static methods.
 */
package com.alnorel.android.screens.search.people;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.screens.follow.FollowStatusRepository;
import com.alnorel.android.screens.follow.IFollowStatusRepository;

class PeopleSearchModule {

    @PerActivity
    static PeopleSearchContract.Presenter providesHomeViewPresenter(PeopleSearchPresenter presenter) {
        return presenter;
    }

    @PerActivity
    static IFollowStatusRepository provideFollowingStatusRepository(FollowStatusRepository followStatusRepository) {
        return followStatusRepository;
    }
}
