/*
 * Loads a person's Facebook friend suggestions for a token and turns them into UserModel objects.
 * The caller assigns accessToken and then executes; buildUseCaseObservable passes the token to the
 * repository, maps each emitted profile list through the injected mapper, and clears the token, so
 * each assignment serves one build.
 */
package com.alnorel.android.screens.users.find;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.repositories.FacebookUsersSuggestionsRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

@PerActivity
class FindFriendsInFacebookUseCase extends UseCase<List<UserModel>> {
    private final FacebookUsersSuggestionsRepository suggestionsRepository;
    private final Mapper<BasicUserProfile, UserModel> userModelMapper;

    /**
     * One instance is kept and reused by every build.
     */
    private final ConvertToUserModelsFunc1 convertToUserModelsFunc = new ConvertToUserModelsFunc1();
    /**
     * Package-visible so the presenter can set it; null except between an assignment and the next
     * build.
     */
    String accessToken;

    FindFriendsInFacebookUseCase(FacebookUsersSuggestionsRepository suggestionsRepository,
                                 Mapper<BasicUserProfile, UserModel> userModelMapper) {
        if (suggestionsRepository == null) {
            throw new IllegalArgumentException("FacebookUsersSuggestionsRepository can't be null");
        }
        if (userModelMapper == null) {
            throw new IllegalArgumentException("UserModelMapper can't be null");
        }

        this.suggestionsRepository = suggestionsRepository;
        this.userModelMapper = userModelMapper;
    }

    @Override
    protected Observable<List<UserModel>> buildUseCaseObservable() {
        try {
            return suggestionsRepository
                    .searchFriendsInFacebook(accessToken)
                    .map(convertToUserModelsFunc);
        } finally {
            // Runs even when the repository call throws, so a failed build also leaves no token
            // behind; a build without a fresh assignment passes null.
            accessToken = null;
        }
    }

    private class ConvertToUserModelsFunc1 implements Func1<List<BasicUserProfile>, List<UserModel>> {
        @Override
        public List<UserModel> call(List<BasicUserProfile> basicUserProfiles) {
            return userModelMapper.transform(basicUserProfiles);
        }
    }
}
