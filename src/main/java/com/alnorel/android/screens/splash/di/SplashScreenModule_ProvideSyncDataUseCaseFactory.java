/*
 * Supplies SyncDataUseCase instances. It pulls an AccountManager, UserProfileRepository,
 * CubeRepository, Logger and a Mapper from UserProfile to the logger's UserInfo from five
 * providers, and passes them to the static SplashScreenModule.provideSyncDataUseCase. create() is
 * the only way to build it, and the providers are held unresolved until get(). Each get() resolves
 * them all again with no caching, then rejects a null result.
 */
package com.alnorel.android.screens.splash.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.profile.UserProfileRepository;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.UserInfo;

import javax.inject.Provider;

public final class SplashScreenModule_ProvideSyncDataUseCaseFactory implements Factory<SyncDataUseCase> {
    private static final boolean $assertionsDisabled;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<CubeRepository> cubeRepositoryProvider;
    private final Provider<Logger> loggerProvider;
    private final SplashScreenModule module;
    /**
     * Provider for a mapper that turns the app's UserProfile into the logger library's UserInfo.
     * Dagger matches the binding on this full parameterized type, so a Mapper with other type
     * arguments would not satisfy it.
     */
    private final Provider<Mapper<UserProfile, UserInfo>> userProfileMapperProvider;
    private final Provider<UserProfileRepository> userProfileRepositoryProvider;

    static {
        // Stays true, so the constructor's null checks always pass and its AssertionError branches
        // are never taken.
        $assertionsDisabled = true;
    }

    private SplashScreenModule_ProvideSyncDataUseCaseFactory(SplashScreenModule splashScreenModule, Provider<AccountManager> provider, Provider<UserProfileRepository> provider2, Provider<CubeRepository> provider3, Provider<Logger> provider4, Provider<Mapper<UserProfile, UserInfo>> provider5) {
        if ($assertionsDisabled || splashScreenModule != null) {
            this.module = splashScreenModule;
            if ($assertionsDisabled || provider != null) {
                this.accountManagerProvider = provider;
                if ($assertionsDisabled || provider2 != null) {
                    this.userProfileRepositoryProvider = provider2;
                    if ($assertionsDisabled || provider3 != null) {
                        this.cubeRepositoryProvider = provider3;
                        if ($assertionsDisabled || provider4 != null) {
                            this.loggerProvider = provider4;
                            if ($assertionsDisabled || provider5 != null) {
                                this.userProfileMapperProvider = provider5;
                                return;
                            }
                            throw new AssertionError();
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final SyncDataUseCase get() {
        // The five providers are resolved left to right, then the module method runs. checkNotNull
        // turns a null return into a NullPointerException carrying this message.
        return (SyncDataUseCase) Preconditions.checkNotNull(SplashScreenModule.provideSyncDataUseCase(this.accountManagerProvider.get(), this.userProfileRepositoryProvider.get(), this.cubeRepositoryProvider.get(), this.loggerProvider.get(), this.userProfileMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds a new factory on every call. It keeps the providers themselves rather than their
     * values, so each dependency is only requested when get() runs.
     */
    public static Factory<SyncDataUseCase> create(SplashScreenModule splashScreenModule, Provider<AccountManager> provider, Provider<UserProfileRepository> provider2, Provider<CubeRepository> provider3, Provider<Logger> provider4, Provider<Mapper<UserProfile, UserInfo>> provider5) {
        return new SplashScreenModule_ProvideSyncDataUseCaseFactory(splashScreenModule, provider, provider2, provider3, provider4, provider5);
    }
}
