/*
 * Supplies the splash screen's presenter, repositories and use cases through static factory
 * methods. Each method rejects a null argument with IllegalArgumentException, then builds or
 * returns the object; the component's factories call these methods with values from other
 * providers. The methods marked @PerActivity are the ones the component wraps in DoubleCheck, so
 * each yields one instance per component. provideSendStatisticUseCase is called afresh on every
 * get.
 */
package com.alnorel.android.screens.splash.di;

import android.content.Context;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.analytics.AnalyticsRepository;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.CubeRepositoryImpl;
import com.alnorel.android.repositories.UtilityRepository;
import com.alnorel.android.repositories.UtilityRepositoryImpl;
import com.alnorel.android.screens.login.terms.CheckTermsAcceptedUseCase;
import com.alnorel.android.screens.login.terms.SetTermsAcceptedUseCase;
import com.alnorel.android.screens.profile.UserProfileRepository;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.screens.splash.SplashScreenContract;
import com.alnorel.logger.ScopeLogger;
import com.alnorel.logger.model.LoggerUser;

public class SplashScreenModule {

    @PerActivity
    static SplashScreenContract.Presenter provideSplashPresenter(
            CheckUserTokenUseCase checkUserTokenUseCase,
            SendStatisticUseCase sendStatisticUseCase,
            SyncDataUseCase syncDataUseCase,
            ChooseNavigationEndpointUseCase chooseNavigationEndpointUseCase,
            CheckTermsAcceptedUseCase checkTermsAcceptedUseCase,
            SetTermsAcceptedUseCase setTermsAcceptedUseCase,
            AppLogOutUseCase appLogOutUseCase) {

        // Each check fails fast, naming the parameter, before the presenter is built.
        if (checkUserTokenUseCase == null) {
            throw new IllegalArgumentException("checkUserTokenUseCase shouldn't be null");
        }
        if (sendStatisticUseCase == null) {
            throw new IllegalArgumentException("sendStatisticUseCase shouldn't be null");
        }
        if (syncDataUseCase == null) {
            throw new IllegalArgumentException("syncDataUseCase shouldn't be null");
        }
        if (checkUserTokenUseCase == null) {
            throw new IllegalArgumentException("checkUserTokenUseCase shouldn't be null");
        }
        if (checkTermsAcceptedUseCase == null) {
            throw new IllegalArgumentException("checkTermsAcceptedUseCase shouldn't be null");
        }
        if (setTermsAcceptedUseCase == null) {
            throw new IllegalArgumentException("setTermsAcceptedUseCase shouldn't be null");
        }
        if (appLogOutUseCase == null) {
            throw new IllegalArgumentException("appLogOutUseCase shouldn't be null");
        }

        return new SplashScreenPresenter(checkUserTokenUseCase,
                sendStatisticUseCase, syncDataUseCase, chooseNavigationEndpointUseCase, checkTermsAcceptedUseCase, setTermsAcceptedUseCase, appLogOutUseCase);
    }

    @PerActivity
    static UtilityRepository provideUtilityRepository(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("api shouldn't be null");
        }

        return new UtilityRepositoryImpl(api);
    }

    @PerActivity
    static CubeRepository provideCubeRepository(CubeRepositoryImpl presenter) {
        if (presenter == null) {
            throw new IllegalArgumentException("presenter can't be null");
        }

        return presenter;
    }

    @PerActivity
    static SyncDataUseCase provideSyncDataUseCase(AccountManager accountManager,
                                                  UserProfileRepository userProfileRepository,
                                                  CubeRepository cubeRepository,
                                                  ScopeLogger logger,
                                                  Mapper<UserProfile, LoggerUser> userLoggerMapper) {
        if (accountManager == null) {
            throw new IllegalArgumentException("accountManager shouldn't be null");
        }
        if (userProfileRepository == null) {
            throw new IllegalArgumentException("userProfileRepository shouldn't be null");
        }
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository shouldn't be null");
        }
        if (logger == null) {
            throw new IllegalArgumentException("logger shouldn't be null");
        }
        if (userLoggerMapper == null) {
            throw new IllegalArgumentException("userMapper shouldn't be null");
        }

        return new SyncDataUseCase(accountManager,
                userProfileRepository, cubeRepository, logger, userLoggerMapper);
    }

    @PerActivity
    static ChooseNavigationEndpointUseCase provideChooseNavigationEndpointUseCase(Context context,
                                                                                  AccountManager accountManager,
                                                                                  CubeRepository cubeRepository) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (accountManager == null) {
            throw new IllegalArgumentException("accountManager shouldn't be null");
        }
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository shouldn't be null");
        }

        return new ChooseNavigationEndpointUseCase(context, accountManager, cubeRepository);
    }

    static SendStatisticUseCase provideSendStatisticUseCase(Context context,
                                                            UtilityRepository utilityRepository,
                                                            AnalyticsManager analyticsManager,
                                                            AnalyticsRepository analyticsRepository) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (utilityRepository == null) {
            throw new IllegalArgumentException("utilityRepository shouldn't be null");
        }
        if (analyticsManager == null) {
            throw new IllegalArgumentException("analyticsManager shouldn't be null");
        }
        if (analyticsRepository == null) {
            throw new IllegalArgumentException("analyticsRepository shouldn't be null");
        }

        return new SendStatisticUseCase(context, utilityRepository, analyticsManager, analyticsRepository);
    }
}
