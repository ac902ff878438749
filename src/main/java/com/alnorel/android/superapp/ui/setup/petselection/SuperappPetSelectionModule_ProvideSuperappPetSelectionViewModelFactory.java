package com.alnorel.android.superapp.ui.setup.petselection;

import com.symetec.BaseProvider;
import com.symetec.DoubleCheck;
import com.symetec.LazyProvider;
import com.symetec.ModuleFactory;
import com.symetec.Preconditions;
import com.alnorel.android.superapp.SuperappManager;
import com.alnorel.android.superapp.domain.GetMissedFieldsForPetModelUseCase;
import com.alnorel.android.superapp.domain.GetSuperappUserInfoUseCase;

/**
 * Builds the pet selection view model from the missed-fields use case, the user info use case and
 * a lazy SuperappManager.
 */
public final class SuperappPetSelectionModule_ProvideSuperappPetSelectionViewModelFactory implements ModuleFactory<SuperappPetSelectionViewModel> {
  private final BaseProvider<GetMissedFieldsForPetModelUseCase> missedFieldsUseCaseProvider;

  private final BaseProvider<GetSuperappUserInfoUseCase> currentUserInfoUseCaseProvider;

  private final BaseProvider<SuperappManager> superappManagerProvider;

  public SuperappPetSelectionModule_ProvideSuperappPetSelectionViewModelFactory(
      BaseProvider<GetMissedFieldsForPetModelUseCase> missedFieldsUseCaseProvider,
      BaseProvider<GetSuperappUserInfoUseCase> currentUserInfoUseCaseProvider,
      BaseProvider<SuperappManager> superappManagerProvider) {
    this.missedFieldsUseCaseProvider = missedFieldsUseCaseProvider;
    this.currentUserInfoUseCaseProvider = currentUserInfoUseCaseProvider;
    this.superappManagerProvider = superappManagerProvider;
  }

  public static SuperappPetSelectionModule_ProvideSuperappPetSelectionViewModelFactory create(
      BaseProvider<GetMissedFieldsForPetModelUseCase> missedFieldsUseCaseProvider,
      BaseProvider<GetSuperappUserInfoUseCase> currentUserInfoUseCaseProvider,
      BaseProvider<SuperappManager> superappManagerProvider) {
    return new SuperappPetSelectionModule_ProvideSuperappPetSelectionViewModelFactory(missedFieldsUseCaseProvider, currentUserInfoUseCaseProvider, superappManagerProvider);
  }

  /**
   * Only the manager parameter is a LazyProvider, so building the view model does not fetch the
   * manager. A null view model from the module fails here.
   */
  public static SuperappPetSelectionViewModel provideViewModel(
      GetMissedFieldsForPetModelUseCase missedFieldsUseCase,
      GetSuperappUserInfoUseCase getSuperappUserInfoUseCase,
      LazyProvider<SuperappManager> superappManager) {
    return Preconditions.checkNotNullFromProvides(
        SuperappPetSelectionModule.INSTANCE.provideSuperappPetSelectionViewModel(missedFieldsUseCase, getSuperappUserInfoUseCase, superappManager));
  }

  @Override
  public SuperappPetSelectionViewModel get() {
    // The two use cases are resolved on every call. The manager is only wrapped, with a new lazy
    // holder per call, so view models from separate gets never share a cached manager.
    return provideViewModel(missedFieldsUseCaseProvider.get(), currentUserInfoUseCaseProvider.get(), DoubleCheck.lazy(superappManagerProvider));
  }
}
