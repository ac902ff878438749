/*
 * Assembles the HomePresenter from fifteen dependencies, each held as a Provider. create stores
 * the module and providers through the private constructor. get then resolves every provider in
 * declared order and hands them all to HomeModule.provideHomePresenter, rejecting a null result.
 * No presenter or dependency is cached here, so repeated get calls yield whatever the providers
 * and the module method return on each call.
 */
package com.alnorel.android.screens.home;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.care.CareSettingsUpdateUseCase;
import com.alnorel.android.screens.care.onboarding.CheckCareOnBoardingSeenUseCase;
import com.alnorel.android.screens.care.onboarding.SetCareOnBoardingSeenUseCase;
import com.alnorel.android.screens.drs.SaveFirstTimeOrderFlagUseCase;
import com.alnorel.android.screens.setup.fix4k.GetHealthStatusUseCase;

import javax.inject.Provider;

public final class HomeModule_ProvideHomePresenterFactory implements Factory {
  private final HomeModule module;

  /**
   * The fifteen provider fields below follow the parameter order of
   * HomeModule.provideHomePresenter, and get reads each of them exactly once per call in that
   * order. Adding a dependency means adding a field, a constructor parameter, an assertion, a
   * create parameter and a get argument, all at the same position.
   */
  private final Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider;

  private final Provider<GetArchivedCamerasUseCase> getArchivedCamerasUseCaseProvider;

  private final Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;

  private final Provider<CheckCareOnBoardingSeenUseCase> checkCareOnBoardingSeenUseCaseProvider;

  private final Provider<SetCareOnBoardingSeenUseCase> setCareOnBoardingSeenUseCaseProvider;

  private final Provider<CareSettingsUpdateUseCase> careSettingsUpdateUseCaseProvider;

  /**
   * The two treat reordering promo use cases have separate providers. HomeModule builds each of
   * them from a PetcRepository and a TreatReorderingRepository.
   */
  private final Provider<ShouldShowTreatReorderingPromoUseCase> shouldShowTreatReorderingPromoUseCaseProvider;

  private final Provider<ShouldShowTreatReorderingNoTreatsPromoUseCase> shouldShowTreatReorderingNoTreatsPromoUseCaseProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * This provider's type, GetHealthStatusUseCase, is what HomeModule.provideGetCameraHealthUseCase
   * returns.
   */
  private final Provider<GetHealthStatusUseCase> getHealthStatusUseCaseProvider;

  private final Provider<SaveFirstTimeOrderFlagUseCase> saveFirstTimeOrderFlagUseCaseProvider;

  private final Provider<PollFirmwareUpdateUseCase> pollFirmwareUpdateUseCaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Each argument is asserted non-null before it is stored, but asserts run only when assertions
   * are enabled. Without them a null provider is kept and fails with a NullPointerException only
   * when get calls it.
   */
  private HomeModule_ProvideHomePresenterFactory(HomeModule module, Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider, Provider<GetArchivedCamerasUseCase> getArchivedCamerasUseCaseProvider, Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider, Provider<CheckCareOnBoardingSeenUseCase> checkCareOnBoardingSeenUseCaseProvider, Provider<SetCareOnBoardingSeenUseCase> setCareOnBoardingSeenUseCaseProvider, Provider<CareSettingsUpdateUseCase> careSettingsUpdateUseCaseProvider, Provider<ShouldShowTreatReorderingPromoUseCase> shouldShowTreatReorderingPromoUseCaseProvider, Provider<ShouldShowTreatReorderingNoTreatsPromoUseCase> shouldShowTreatReorderingNoTreatsPromoUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AccountManager> accountManagerProvider, Provider<GetHealthStatusUseCase> getHealthStatusUseCaseProvider, Provider<SaveFirstTimeOrderFlagUseCase> saveFirstTimeOrderFlagUseCaseProvider, Provider<PollFirmwareUpdateUseCase> pollFirmwareUpdateUseCaseProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    assert module != null;
    this.module = module;
    assert allPersonalCamerasUseCaseProvider != null;
    this.allPersonalCamerasUseCaseProvider = allPersonalCamerasUseCaseProvider;
    assert getArchivedCamerasUseCaseProvider != null;
    this.getArchivedCamerasUseCaseProvider = getArchivedCamerasUseCaseProvider;
    assert petcQueueInfoUseCaseProvider != null;
    this.petcQueueInfoUseCaseProvider = petcQueueInfoUseCaseProvider;
    assert checkCareOnBoardingSeenUseCaseProvider != null;
    this.checkCareOnBoardingSeenUseCaseProvider = checkCareOnBoardingSeenUseCaseProvider;
    assert setCareOnBoardingSeenUseCaseProvider != null;
    this.setCareOnBoardingSeenUseCaseProvider = setCareOnBoardingSeenUseCaseProvider;
    assert careSettingsUpdateUseCaseProvider != null;
    this.careSettingsUpdateUseCaseProvider = careSettingsUpdateUseCaseProvider;
    assert shouldShowTreatReorderingPromoUseCaseProvider != null;
    this.shouldShowTreatReorderingPromoUseCaseProvider = shouldShowTreatReorderingPromoUseCaseProvider;
    assert shouldShowTreatReorderingNoTreatsPromoUseCaseProvider != null;
    this.shouldShowTreatReorderingNoTreatsPromoUseCaseProvider = shouldShowTreatReorderingNoTreatsPromoUseCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert getHealthStatusUseCaseProvider != null;
    this.getHealthStatusUseCaseProvider = getHealthStatusUseCaseProvider;
    assert saveFirstTimeOrderFlagUseCaseProvider != null;
    this.saveFirstTimeOrderFlagUseCaseProvider = saveFirstTimeOrderFlagUseCaseProvider;
    assert pollFirmwareUpdateUseCaseProvider != null;
    this.pollFirmwareUpdateUseCaseProvider = pollFirmwareUpdateUseCaseProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public final Object get() {  
    // Java evaluates these arguments left to right, so the providers are asked in field order. If
    // one throws, the providers after it are not called and no presenter is built. Each provider
    // is asked once per call, so a provider that returns new objects gives every presenter its own
    // instances.
    HomePresenter result = HomeModule.provideHomePresenter(allPersonalCamerasUseCaseProvider.get(), getArchivedCamerasUseCaseProvider.get(), petcQueueInfoUseCaseProvider.get(), checkCareOnBoardingSeenUseCaseProvider.get(), setCareOnBoardingSeenUseCaseProvider.get(), careSettingsUpdateUseCaseProvider.get(), shouldShowTreatReorderingPromoUseCaseProvider.get(), shouldShowTreatReorderingNoTreatsPromoUseCaseProvider.get(), errorHandlerProvider.get(), sharedPreferencesProvider.get(), accountManagerProvider.get(), getHealthStatusUseCaseProvider.get(), saveFirstTimeOrderFlagUseCaseProvider.get(), pollFirmwareUpdateUseCaseProvider.get(), analyticsManagerProvider.get());
    // The binding is not declared nullable, so a null presenter is rejected here with a
    // NullPointerException rather than returned.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * The fifteen provider parameters all have distinct generic types, so passing them to the
   * constructor in the wrong order fails to compile. Callers must still match this method's
   * parameter order. This is the public entry point because the constructor is private.
   */
  public static Factory<HomePresenter> create(HomeModule module, Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider, Provider<GetArchivedCamerasUseCase> getArchivedCamerasUseCaseProvider, Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider, Provider<CheckCareOnBoardingSeenUseCase> checkCareOnBoardingSeenUseCaseProvider, Provider<SetCareOnBoardingSeenUseCase> setCareOnBoardingSeenUseCaseProvider, Provider<CareSettingsUpdateUseCase> careSettingsUpdateUseCaseProvider, Provider<ShouldShowTreatReorderingPromoUseCase> shouldShowTreatReorderingPromoUseCaseProvider, Provider<ShouldShowTreatReorderingNoTreatsPromoUseCase> shouldShowTreatReorderingNoTreatsPromoUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AccountManager> accountManagerProvider, Provider<GetHealthStatusUseCase> getHealthStatusUseCaseProvider, Provider<SaveFirstTimeOrderFlagUseCase> saveFirstTimeOrderFlagUseCaseProvider, Provider<PollFirmwareUpdateUseCase> pollFirmwareUpdateUseCaseProvider, Provider<AnalyticsManager> analyticsManagerProvider) {  
    return new HomeModule_ProvideHomePresenterFactory(module, allPersonalCamerasUseCaseProvider, getArchivedCamerasUseCaseProvider, petcQueueInfoUseCaseProvider, checkCareOnBoardingSeenUseCaseProvider, setCareOnBoardingSeenUseCaseProvider, careSettingsUpdateUseCaseProvider, shouldShowTreatReorderingPromoUseCaseProvider, shouldShowTreatReorderingNoTreatsPromoUseCaseProvider, errorHandlerProvider, sharedPreferencesProvider, accountManagerProvider, getHealthStatusUseCaseProvider, saveFirstTimeOrderFlagUseCaseProvider, pollFirmwareUpdateUseCaseProvider, analyticsManagerProvider);
  }

}
