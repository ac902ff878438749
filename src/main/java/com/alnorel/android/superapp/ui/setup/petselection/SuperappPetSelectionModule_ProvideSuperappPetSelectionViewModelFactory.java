/*
 * Builds the pet selection view model from the missed-fields use case, the user info use case and
 * the superapp manager, passing them to the module and rejecting a null result.
 */
package com.alnorel.android.superapp.ui.setup.petselection;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.superapp.SuperappManager;
import com.alnorel.android.superapp.domain.GetMissedFieldsForPetModelUseCase;
import com.alnorel.android.superapp.domain.GetSuperappUserInfoUseCase;

public final class SuperappPetSelectionModule_ProvideSuperappPetSelectionViewModelFactory implements Factory<SuperappPetSelectionViewModel> {
  private final Provider<GetMissedFieldsForPetModelUseCase> missedFieldsUseCaseProvider;

  private final Provider<GetSuperappUserInfoUseCase> currentUserInfoUseCaseProvider;

  /**
   * Held as a plain provider and turned into a Lazy on each get(), so the manager is requested
   * only when that Lazy's get() is first called.
   */
  private final Provider<SuperappManager> superappManagerProvider;

  public SuperappPetSelectionModule_ProvideSuperappPetSelectionViewModelFactory(
      Provider<GetMissedFieldsForPetModelUseCase> missedFieldsUseCaseProvider,
      Provider<GetSuperappUserInfoUseCase> currentUserInfoUseCaseProvider,
      Provider<SuperappManager> superappManagerProvider) {
    this.missedFieldsUseCaseProvider = missedFieldsUseCaseProvider;
    this.currentUserInfoUseCaseProvider = currentUserInfoUseCaseProvider;
    this.superappManagerProvider = superappManagerProvider;
  }

  public static SuperappPetSelectionModule_ProvideSuperappPetSelectionViewModelFactory create(
      Provider<GetMissedFieldsForPetModelUseCase> missedFieldsUseCaseProvider,
      Provider<GetSuperappUserInfoUseCase> currentUserInfoUseCaseProvider,
      Provider<SuperappManager> superappManagerProvider) {
    return new SuperappPetSelectionModule_ProvideSuperappPetSelectionViewModelFactory(missedFieldsUseCaseProvider, currentUserInfoUseCaseProvider, superappManagerProvider);
  }

  /**
   * Only the manager parameter is a Lazy, so building the view model does not fetch the
   * manager. A null view model from the module fails here.
   */
  public static SuperappPetSelectionViewModel provideViewModel(
      GetMissedFieldsForPetModelUseCase missedFieldsUseCase,
      GetSuperappUserInfoUseCase getSuperappUserInfoUseCase,
      Lazy<SuperappManager> superappManager) {
    return Preconditions.checkNotNullFromProvides(
        SuperappPetSelectionModule.INSTANCE.provideSuperappPetSelectionViewModel(missedFieldsUseCase, getSuperappUserInfoUseCase, superappManager));
  }

  @Override
  public SuperappPetSelectionViewModel get() {
    // Both use cases are resolved eagerly here, while DoubleCheck.lazy builds a new Lazy that
    // fetches the manager once on first use and then keeps it. Each call makes a new view model,
    // so a single instance per screen comes from the component's cache around this factory.
    return provideViewModel(missedFieldsUseCaseProvider.get(), currentUserInfoUseCaseProvider.get(), DoubleCheck.lazy(superappManagerProvider));
  }
}
