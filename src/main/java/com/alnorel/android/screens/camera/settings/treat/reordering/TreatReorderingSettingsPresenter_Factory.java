/*
 * Builds TreatReorderingSettingsPresenter instances for Dagger: each get() takes one dependency
 * from each of three providers and passes them to the presenter's constructor. It then runs the
 * members injector on the new object, so field injection happens after construction. The providers
 * and injector are fixed when create() builds the factory, and the factory holds no other state.
 */
package com.alnorel.android.screens.camera.settings.treat.reordering;

import com.alnorel.android.screens.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TreatReorderingSettingsPresenter_Factory
  implements Factory<TreatReorderingSettingsPresenter>
{
  /**
   * Applied to every instance right after construction, filling any injected members that the
   * constructor does not cover.
   */
  private final MembersInjector<TreatReorderingSettingsPresenter> membersInjector;
  private final Provider<LoadTreatReorderingSubscriptionUseCase> loadSubscriptionUseCaseProvider;
  private final Provider<UpdateAutoReorderingUseCase> updateAutoReorderingUseCaseProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  
  /**
   * Private so that create() is the only way to build one. The null checks are Java asserts, which
   * run only when assertions are enabled.
   */
  private TreatReorderingSettingsPresenter_Factory(MembersInjector<TreatReorderingSettingsPresenter> membersInjector, Provider<LoadTreatReorderingSubscriptionUseCase> loadSubscriptionUseCaseProvider, Provider<UpdateAutoReorderingUseCase> updateAutoReorderingUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (loadSubscriptionUseCaseProvider != null);
    this.loadSubscriptionUseCaseProvider = loadSubscriptionUseCaseProvider;
    assert (updateAutoReorderingUseCaseProvider != null);
    this.updateAutoReorderingUseCaseProvider = updateAutoReorderingUseCaseProvider;
    assert (errorHandlerProvider != null);
    this.errorHandlerProvider = errorHandlerProvider;
  }
  
  @Override
  public final TreatReorderingSettingsPresenter get()
  {
    // Providers are called in constructor-argument order. Whether each get() returns a new or a
    // shared object depends on that provider's binding scope.
    var instance = new TreatReorderingSettingsPresenter(this.loadSubscriptionUseCaseProvider.get(), this.updateAutoReorderingUseCaseProvider.get(), this.errorHandlerProvider.get());
    this.membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<TreatReorderingSettingsPresenter> create(MembersInjector<TreatReorderingSettingsPresenter> membersInjector, Provider<LoadTreatReorderingSubscriptionUseCase> loadSubscriptionUseCaseProvider, Provider<UpdateAutoReorderingUseCase> updateAutoReorderingUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider)
  {
    return new TreatReorderingSettingsPresenter_Factory(membersInjector, loadSubscriptionUseCaseProvider, updateAutoReorderingUseCaseProvider, errorHandlerProvider);
  }
}
