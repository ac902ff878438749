/*
 * Runs one search across three sources at once. Users, cubes and hashtags are each looked up by
 * the same query, mapped from network entities to UI models, and zipped into a SearchResultsModel.
 * The caller sets the package-private query field and then executes. buildUseCaseObservable reads
 * the query, runs the three lookups on the io scheduler, and clears query in a finally block so
 * each query serves one build. The mapping functions are held as fields and reused across
 * searches.
 */
package com.alnorel.android.screens.search;

import android.text.TextUtils;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.entity.feed.Hashtag;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.repositories.HashtagsRepository;
import com.alnorel.android.repositories.ISearchCubeByNameRepository;
import com.alnorel.android.repositories.old.ISearchUserByNameRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Every constructor argument must be non-null; a null one throws IllegalArgumentException naming
 * the missing dependency.
 */
class SearchUseCase extends UseCase<SearchResultsModel> {

    private final ISearchUserByNameRepository userRepository;
    private final Mapper<BasicUserProfile, UserModel> userMapper;
    private final ISearchCubeByNameRepository cubeRepository;
    private final Mapper<Cube, CubeModel> cubeMapper;
    private final HashtagsRepository hashtagsRepository;
    private final Mapper<Hashtag, HashtagModel> hashtagMapper;

    /**
     * Set by SearchPresenter right before execute. A null or empty value at build time throws, and
     * it is reset to null after every build attempt.
     */
    String query;

    SearchUseCase(ISearchUserByNameRepository userRepository,
                  Mapper<BasicUserProfile, UserModel> userMapper,
                  ISearchCubeByNameRepository cubeRepository,
                  Mapper<Cube, CubeModel> cubeMapper,
                  HashtagsRepository hashtagsRepository,
                  Mapper<Hashtag, HashtagModel> hashtagMapper) {

        if (userRepository == null) {
            throw new IllegalArgumentException("ISearchUserByNameRepository can't be null");
        }
        if (userMapper == null) {
            throw new IllegalArgumentException("UserModelMapper can't be null");
        }
        if (cubeRepository == null) {
            throw new IllegalArgumentException("searchCameraByNameRepository shouldn't be null");
        }
        if (cubeMapper == null) {
            throw new IllegalArgumentException("cubeModelMapper shouldn't be null");
        }
        if (hashtagsRepository == null) {
            throw new IllegalArgumentException("hashtagsRepository shouldn't be null");
        }
        if (hashtagMapper == null) {
            throw new IllegalArgumentException("hashtagModelMapper shouldn't be null");
        }
        this.userRepository = userRepository;
        this.userMapper = userMapper;
        this.cubeRepository = cubeRepository;
        this.cubeMapper = cubeMapper;
        this.hashtagsRepository = hashtagsRepository;
        this.hashtagMapper = hashtagMapper;
    }

    @Override
    protected Observable<SearchResultsModel> buildUseCaseObservable() {
        // A second build without setting query again fails here, because the previous build left
        // it null.
        if (TextUtils.isEmpty(query)) {
            throw new IllegalArgumentException("mQuery can't be empty or null");
        }

        // The finally block clears query even when a repository call throws while the observables
        // are being assembled, so a failed attempt's query is not reused by the next build.
        try {
            // With subscribeOn(Schedulers.io()) on each lookup, zip's three subscriptions start on
            // io threads independently rather than one after another.
            Observable<List<UserModel>> userSearchObservable =
                    userRepository.searchUsersByName(query)
                            .map(userModelsTransformer)
                            .subscribeOn(Schedulers.io());

            Observable<List<CubeModel>> cubeSearchObservable =
                    cubeRepository.searchCubesByName(query)
                            .map(cubeModelsTransformer)
                            .subscribeOn(Schedulers.io());

            Observable<List<HashtagModel>> hashtagSearchObservable =
                    hashtagsRepository.searchHashtags(query)
                            .map(hashtagModelsTransformer)
                            .subscribeOn(Schedulers.io());

            // zip waits for one value from each lookup and combines them in order. If any lookup
            // errors, the combined stream errors. If one completes without emitting, no
            // SearchResultsModel is produced.
            return Observable.zip(userSearchObservable,
                    cubeSearchObservable,
                    hashtagSearchObservable,
                    resultsZipper);

        } finally {
            // resetting query for next queries execution
            query = null;
        }
    }

    /**
     * Field initializers run before the constructor body, but userMapper is read only inside call,
     * by which time the constructor has assigned it. The whole list is converted in one transform
     * call.
     */
    private final Func1<List<BasicUserProfile>, List<UserModel>> userModelsTransformer =
            new Func1<List<BasicUserProfile>, List<UserModel>>() {
                @Override
                public List<UserModel> call(List<BasicUserProfile> contactsList) {
                    return userMapper.transform(contactsList);
                }
            };

    /**
     * Same pattern for cubes: cubeMapper is read at call time and converts the whole list at once.
     */
    private final Func1<List<Cube>, List<CubeModel>> cubeModelsTransformer =
            new Func1<List<Cube>, List<CubeModel>>() {
                @Override
                public List<CubeModel> call(List<Cube> cubeList) {
                    return cubeMapper.transform(cubeList);
                }
            };

    /**
     * Same pattern for hashtags, through hashtagMapper.
     */
    private final Func1<List<Hashtag>, List<HashtagModel>> hashtagModelsTransformer =
            new Func1<List<Hashtag>, List<HashtagModel>>() {
                @Override
                public List<HashtagModel> call(List<Hashtag> hashtags) {
                    return hashtagMapper.transform(hashtags);
                }
            };

    /**
     * Argument order matches the zip call: users, cubes, hashtags. A null list from a mapper makes
     * the SearchResultsModel constructor throw, which zip forwards to the subscriber as onError.
     */
    private final Func3<List<UserModel>, List<CubeModel>, List<HashtagModel>, SearchResultsModel> resultsZipper =
            new Func3<List<UserModel>, List<CubeModel>, List<HashtagModel>, SearchResultsModel>() {
                @Override
                public final SearchResultsModel call(List<UserModel> userList,
                                                     List<CubeModel> cubes,
                                                     List<HashtagModel> hashTags) {
                    return new SearchResultsModel(userList, cubes, hashTags);
                }
            };

}
