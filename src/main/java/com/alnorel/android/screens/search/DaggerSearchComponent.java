/*
 * Builds the object graph for the search screen and injects its presenter into SearchActivity. The
 * constructor wires providers from the application and mapper components, through repository
 * factories and SearchModule, into the presenter. It does this in dependency order, because each
 * factory keeps the provider fields it receives at creation. Providers wrapped in DoubleCheck
 * create their object once and return that same instance afterwards. So one component yields one
 * presenter, one use case for loading a user with a cube, and one of each search repository.
 */
package com.alnorel.android.screens.search;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.entity.feed.Hashtag;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeRepositoryImpl;
import com.alnorel.android.repositories.CubeRepositoryImpl_Factory;
import com.alnorel.android.repositories.HashtagsRepository;
import com.alnorel.android.repositories.ISearchCubeByNameRepository;
import com.alnorel.android.repositories.old.ISearchUserByNameRepository;
import com.alnorel.android.repositories.SearchCubeByNameRepository;
import com.alnorel.android.repositories.SearchCubeByNameRepository_Factory;
import com.alnorel.android.repositories.old.SearchUserByNameRepository;
import com.alnorel.android.repositories.old.SearchUserByNameRepository_Factory;
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase;
import com.alnorel.android.screens.profile.UserCameraModule_GetCubeRepositoryFactory;
import com.alnorel.android.screens.profile.UserCameraModule_ProvideLoadUserWithCubeUseCaseFactory;
import com.alnorel.android.screens.profile.UserProfileRepository;
import com.alnorel.android.screens.profile.UserProfileRepository_Factory;

import javax.inject.Provider;

public final class DaggerSearchComponent implements SearchComponent {
    private static final boolean assertionsDisabled;
    /**
     * Built last in the constructor; inject() delegates to it.
     */
    private MembersInjector<SearchActivity> searchActivityMembersInjector;
    /**
     * Memoized, and the only route by which the activity receives its presenter.
     */
    private Provider<SearchContract.Presenter> presenterProvider;
    /**
     * Not memoized on its own, so each get() builds a new SearchPresenter. Only presenterProvider
     * calls it, and that provider caches the first one.
     */
    private Provider<SearchPresenter> searchPresenterProvider;
    private Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider;
    private Provider<CubeRepositoryImpl> cubeRepositoryImplProvider;
    private Provider<UserProfileRepository> userProfileRepositoryProvider;
    private Provider<SearchUseCase> searchUseCaseProvider;
    private Provider<ISearchUserByNameRepository> userRepositoryProvider;
    private Provider<SearchUserByNameRepository> searchUserByNameRepositoryProvider;
    private Provider<PrivateApi> privateApiProvider;
    private Provider<Mapper<BasicUserProfile, UserModel>> userModelMapperProvider;
    private Provider<ISearchCubeByNameRepository> cubeRepositoryProvider;
    private Provider<SearchCubeByNameRepository> searchCubeByNameRepositoryProvider;
    private Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;
    private Provider<HashtagsRepository> hashtagRepositoryProvider;
    private Provider<Mapper<Hashtag, HashtagModel>> hashtagModelMapperProvider;
    private Provider<SharedPreferences> publicSharedPreferencesProvider;
    private Provider<CacheManager> cacheManagerProvider;

    /**
     * Adapts one getter of the application component to a Provider. Each get() calls the component
     * again and turns a null into a NullPointerException. The adapter caches nothing itself.
     */
    private static class com_alnorel_android_ApplicationComponent_getCacheManager implements Provider<CacheManager> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getCacheManager(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CacheManager get() {
            return Preconditions.checkNotNull(this.applicationComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PrivateApi get() {
            return Preconditions.checkNotNull(this.applicationComponent.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getPublicSharedPreferences implements Provider<SharedPreferences> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SharedPreferences get() {
            return Preconditions.checkNotNull(this.applicationComponent.getSharedPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for the mappers component. The cube, user and hashtag mappers are
     * fetched afresh on every get().
     */
    private static class com_alnorel_android_model_MappersComponent_getCubeModelMapper implements Provider<Mapper<Cube, CubeModel>> {
        private final MappersComponent mappersComponent;

        com_alnorel_android_model_MappersComponent_getCubeModelMapper(MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public Mapper<Cube, CubeModel> get() {
            return Preconditions.checkNotNull(this.mappersComponent.getCubeModelMapper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_model_MappersComponent_getHashtagModelMapper implements Provider<Mapper<Hashtag, HashtagModel>> {
        private final MappersComponent mappersComponent;

        com_alnorel_android_model_MappersComponent_getHashtagModelMapper(MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public Mapper<Hashtag, HashtagModel> get() {
            return Preconditions.checkNotNull(this.mappersComponent.getHashtagModelMapper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_model_MappersComponent_getUserModelMapper implements Provider<Mapper<BasicUserProfile, UserModel>> {
        private final MappersComponent mappersComponent;

        com_alnorel_android_model_MappersComponent_getUserModelMapper(MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public Mapper<BasicUserProfile, UserModel> get() {
            // The user mapper comes from getBasicUserModelMapper.
            return Preconditions.checkNotNull(this.mappersComponent.getBasicUserModelMapper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Holds the inputs the constructor reads. It has no setters or build method, so callers assign
     * these package-visible fields directly and then call the package-visible constructor.
     */
    public static final class Builder {
        AlnorelApplicationComponent applicationComponent;
        MappersComponent mappersComponent;
        SchedulerComponent schedulerComponent;
        SearchModule searchModule;

        private Builder() {
        }

        Builder(byte b) {
            this();
        }
    }

    static {
        // Fixed at true, so the constructor's guard always passes. A null builder would then fail
        // on its first field read.
        assertionsDisabled = true;
    }

    private DaggerSearchComponent(Builder builder) {
        if (assertionsDisabled || builder != null) {
            // Created first because the cube, user and hashtag repository factories, and the two
            // repository factories further down, all capture this provider.
            this.privateApiProvider = new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);
            this.searchCubeByNameRepositoryProvider = SearchCubeByNameRepository_Factory.create(this.privateApiProvider);
            // DoubleCheck caches the first repository returned by the module, so every
            // SearchUseCase built by this component receives the same one.
            this.cubeRepositoryProvider = DoubleCheck.provider(SearchModule_ProvideCubeRepositoryFactory.create(builder.searchModule, this.searchCubeByNameRepositoryProvider));
            this.cubeModelMapperProvider = new com_alnorel_android_model_MappersComponent_getCubeModelMapper(builder.mappersComponent);
            this.searchUserByNameRepositoryProvider = SearchUserByNameRepository_Factory.create(this.privateApiProvider);
            this.userRepositoryProvider = DoubleCheck.provider(SearchModule_ProvideUserRepositoryFactory.create(builder.searchModule, this.searchUserByNameRepositoryProvider));
            this.userModelMapperProvider = new com_alnorel_android_model_MappersComponent_getUserModelMapper(builder.mappersComponent);
            this.hashtagRepositoryProvider = DoubleCheck.provider(SearchModule_ProvideHashtagRepositoryFactory.create(builder.searchModule, this.privateApiProvider));
            this.hashtagModelMapperProvider = new com_alnorel_android_model_MappersComponent_getHashtagModelMapper(builder.mappersComponent);
            // The noOp injector means the factory only runs the constructor. The use case receives
            // user, cube and hashtag repositories, each paired with its mapper.
            this.searchUseCaseProvider = SearchUseCase_Factory.create(MembersInjectors.<SearchUseCase>noOp(), this.userRepositoryProvider, this.userModelMapperProvider, this.cubeRepositoryProvider, this.cubeModelMapperProvider, this.hashtagRepositoryProvider, this.hashtagModelMapperProvider);
            this.publicSharedPreferencesProvider = new com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(builder.applicationComponent);
            this.cacheManagerProvider = new com_alnorel_android_ApplicationComponent_getCacheManager(builder.applicationComponent);
            // The cube and profile repository factories share the private API and cache manager
            // adapters above, so they see the same application-level objects.
            this.cubeRepositoryImplProvider = CubeRepositoryImpl_Factory.create(this.privateApiProvider, this.publicSharedPreferencesProvider, this.cacheManagerProvider);
            this.userProfileRepositoryProvider = UserProfileRepository_Factory.create(this.privateApiProvider, this.cacheManagerProvider);
            // A local is used so the method references below bind to this builder's application
            // component.
            final AlnorelApplicationComponent app = builder.applicationComponent;
            // Unlike the adapters above, these method references call the application component's
            // accessors directly on each get(). The outer DoubleCheck builds the use case once, so
            // its cube repository and user profile repository come from those first calls.
            this.loadUserWithCubeUseCaseProvider = DoubleCheck.provider(new UserCameraModule_ProvideLoadUserWithCubeUseCaseFactory(new UserCameraModule_GetCubeRepositoryFactory(app::privateApi, app::sharedPreferences, app::gson), app::userProfileRepository));
            this.searchPresenterProvider = SearchPresenter_Factory.create(MembersInjectors.<SearchPresenter>noOp(), this.searchUseCaseProvider, this.loadUserWithCubeUseCaseProvider);
            // Caching here keeps one presenter per component, so every later get() returns the
            // same presenter the activity received.
            this.presenterProvider = DoubleCheck.provider(SearchModule_ProvidePresenterFactory.create(builder.searchModule, this.searchPresenterProvider));
            // Built last, once presenterProvider exists, since the injector keeps the provider it
            // is given.
            this.searchActivityMembersInjector = SearchActivity_MembersInjector.create(this.presenterProvider);
            return;
        }
        throw new AssertionError();
    }

    DaggerSearchComponent(Builder builder, byte b) {
        this(builder);
    }

    /**
     * Returns an empty builder. SearchActivity fills every field before calling the constructor.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void inject(SearchActivity searchActivity) {
        // Only sets the activity's presenter field. Injecting again through the same component
        // hands over the same cached presenter.
        this.searchActivityMembersInjector.injectMembers(searchActivity);
    }
}
