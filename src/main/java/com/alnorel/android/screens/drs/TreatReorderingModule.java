/*
 * Static provider methods build the treat-reordering repository, three repository-backed use
 * cases, and the presenter that combines them with the account manager. Each method rejects null
 * arguments with IllegalArgumentException before constructing anything. The class has no fields,
 * so the factories call these methods without an instance. The @PerActivity marks tie each result
 * to one activity's component.
 */
package com.alnorel.android.screens.drs;

import android.content.SharedPreferences;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.repositories.TreatReorderingRepositoryImpl;

class TreatReorderingModule {

    /**
     * Builds TreatReorderingRepositoryImpl over the preferences and the private API. In the
     * component both arrive from ApplicationComponent adapters that already reject null, so these
     * checks matter for direct calls.
     */
    @PerActivity
    static TreatReorderingRepository provideRepository(SharedPreferences sharedPreferences,
                                                       PrivateApi privateApi) {
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences shouldn't be null");
        }
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }

        return new TreatReorderingRepositoryImpl(sharedPreferences, privateApi);
    }

    /**
     * Returns a new use case on each call. The single instance per component comes from the
     * DoubleCheck wrapper in the component, not from this method.
     */
    @PerActivity
    static SetTreatReorderingWasLaunchedUseCase provideSetWasLaunchedUseCase(
            TreatReorderingRepository treatReorderingRepository) {

        if (treatReorderingRepository == null) {
            throw new IllegalArgumentException("treatReorderingRepository shouldn't be null");
        }

        return new SetTreatReorderingWasLaunchedUseCase(treatReorderingRepository);
    }

    @PerActivity
    static GetTreatReorderingOnBoardingSeenUseCase provideGetOnBoardingSeenUseCase(
            TreatReorderingRepository treatReorderingRepository) {

        if (treatReorderingRepository == null) {
            throw new IllegalArgumentException("treatReorderingRepository shouldn't be null");
        }

        return new GetTreatReorderingOnBoardingSeenUseCase(treatReorderingRepository);
    }

    @PerActivity
    static SetTreatReorderingOnBoardingSeenUseCase provideSetOnBoardingSeenUseCase(
            TreatReorderingRepository treatReorderingRepository) {

        if (treatReorderingRepository == null) {
            throw new IllegalArgumentException("treatReorderingRepository shouldn't be null");
        }

        return new SetTreatReorderingOnBoardingSeenUseCase(treatReorderingRepository);
    }

    /**
     * Parameters are checked in declaration order, so when several are null the message names the
     * first one. They are passed to TreatReorderingPresenter in that same order.
     */
    @PerActivity
    static TreatReorderingContract.Presenter providePresenter(
            SetTreatReorderingOnBoardingSeenUseCase setOnBoardingSeenUseCase,
            GetTreatReorderingOnBoardingSeenUseCase getOnBoardingSeenUseCase,
            SetTreatReorderingWasLaunchedUseCase setWasLaunchedUseCase,
            AccountManager accountManager) {

        if (setOnBoardingSeenUseCase == null) {
            throw new IllegalArgumentException("setTreatReorderingOnBoardingSeenUseCase shouldn't be null");
        }
        if (getOnBoardingSeenUseCase == null) {
            throw new IllegalArgumentException("getTreatReorderingOnBoardingSeenUseCase shouldn't be null");
        }
        if (setWasLaunchedUseCase == null) {
            throw new IllegalArgumentException("setTreatReorderingWasLaunchedUseCase shouldn't be null");
        }
        if (accountManager == null) {
            throw new IllegalArgumentException("accountManager shouldn't be null");
        }

        return new TreatReorderingPresenter(setOnBoardingSeenUseCase,
                getOnBoardingSeenUseCase,
                setWasLaunchedUseCase,
                accountManager);
    }
}
