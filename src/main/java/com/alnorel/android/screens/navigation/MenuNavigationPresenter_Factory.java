/*
 * Builds MenuNavigationPresenter objects for Dagger. The static create method takes a members
 * injector and eight dependency providers. Each get call pulls one value from every provider,
 * passes them to the presenter's constructor, then lets the members injector fill injected fields
 * on the new object. The factory keeps no state beyond these final references, so one factory can
 * serve any number of get calls.
 */
package com.alnorel.android.screens.navigation;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.screens.drs.SaveFirstTimeOrderFlagUseCase;

public final class MenuNavigationPresenter_Factory implements Factory<MenuNavigationPresenter> {
  /**
   * This runs after construction in get, so fields it sets are not yet present while the
   * presenter's constructor executes.
   */
  private final MembersInjector<MenuNavigationPresenter> membersInjector;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<GetCurrentUserInfoUseCase> getCurrentUserInfoUseCaseProvider;

  private final Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider;

  private final Provider<MixpanelFlushUseCase> mixpanelFlushUseCaseProvider;

  private final Provider<MixpanelSendDataUseCase> mixpanelSendDataUseCaseProvider;

  private final Provider<NewNotificationsUseCase> newNotificationsUseCaseProvider;

  private final Provider<SaveFirstTimeOrderFlagUseCase> saveFirstTimeOrderFlagUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Parameters arrive in the order the presenter's constructor takes them, not the order the
   * fields are declared in; create forwards them in that same order, so callers must keep the two
   * in step.
   */
  private MenuNavigationPresenter_Factory(
      MembersInjector<MenuNavigationPresenter> membersInjector,
      Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NewNotificationsUseCase> newNotificationsUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<GetCurrentUserInfoUseCase> getCurrentUserInfoUseCaseProvider,
      Provider<SaveFirstTimeOrderFlagUseCase> saveFirstTimeOrderFlagUseCaseProvider,
      Provider<MixpanelSendDataUseCase> mixpanelSendDataUseCaseProvider,
      Provider<MixpanelFlushUseCase> mixpanelFlushUseCaseProvider) {
    // Each assert checks a provider only when the JVM runs with assertions enabled; otherwise a
    // null is stored here and surfaces as a NullPointerException on the first get call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert loadUserWithCubeUseCaseProvider != null;
    this.loadUserWithCubeUseCaseProvider = loadUserWithCubeUseCaseProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert newNotificationsUseCaseProvider != null;
    this.newNotificationsUseCaseProvider = newNotificationsUseCaseProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert getCurrentUserInfoUseCaseProvider != null;
    this.getCurrentUserInfoUseCaseProvider = getCurrentUserInfoUseCaseProvider;
    assert saveFirstTimeOrderFlagUseCaseProvider != null;
    this.saveFirstTimeOrderFlagUseCaseProvider = saveFirstTimeOrderFlagUseCaseProvider;
    assert mixpanelSendDataUseCaseProvider != null;
    this.mixpanelSendDataUseCaseProvider = mixpanelSendDataUseCaseProvider;
    assert mixpanelFlushUseCaseProvider != null;
    this.mixpanelFlushUseCaseProvider = mixpanelFlushUseCaseProvider;
  }

  @Override
  public MenuNavigationPresenter get() {
    // Every call makes a new presenter and calls each provider's get once, so the providers decide
    // whether dependencies are shared across presenters.
    var instance = new MenuNavigationPresenter(loadUserWithCubeUseCaseProvider.get(), sharedPreferencesProvider.get(), newNotificationsUseCaseProvider.get(), accountManagerProvider.get(), getCurrentUserInfoUseCaseProvider.get(), saveFirstTimeOrderFlagUseCaseProvider.get(), mixpanelSendDataUseCaseProvider.get(), mixpanelFlushUseCaseProvider.get());
    // Injection finishes before the instance is returned, so callers never receive a presenter
    // whose injected fields are still unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * This is the public way in, since the constructor is private; it performs no checks of its own
   * and relies on the constructor's asserts.
   */
  public static Factory<MenuNavigationPresenter> create(
      MembersInjector<MenuNavigationPresenter> membersInjector,
      Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NewNotificationsUseCase> newNotificationsUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<GetCurrentUserInfoUseCase> getCurrentUserInfoUseCaseProvider,
      Provider<SaveFirstTimeOrderFlagUseCase> saveFirstTimeOrderFlagUseCaseProvider,
      Provider<MixpanelSendDataUseCase> mixpanelSendDataUseCaseProvider,
      Provider<MixpanelFlushUseCase> mixpanelFlushUseCaseProvider) {
    return new MenuNavigationPresenter_Factory(
        membersInjector,
        loadUserWithCubeUseCaseProvider,
        sharedPreferencesProvider,
        newNotificationsUseCaseProvider,
        accountManagerProvider,
        getCurrentUserInfoUseCaseProvider,
        saveFirstTimeOrderFlagUseCaseProvider,
        mixpanelSendDataUseCaseProvider,
        mixpanelFlushUseCaseProvider);
  }
}
