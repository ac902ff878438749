package com.alnorel.android.repositories.old;

import com.alnorel.android.model.entity.user.BasicUserProfile;

import java.util.List;

import rx.Observable;

/**
 * The old user search over the old API (RxJava 1), used by the old search, autocomplete and
 * comments screens. The live screens use repositories.ISearchUserByNameRepository.
 */
public interface ISearchUserByNameRepository {
    Observable<List<BasicUserProfile>> searchUsersByName(String name);
}
