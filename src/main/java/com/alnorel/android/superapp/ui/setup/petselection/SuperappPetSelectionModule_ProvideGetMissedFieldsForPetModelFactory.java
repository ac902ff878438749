/*
 * Supplies the missed-fields use case, which the module builds with no inputs, and rejects a null
 * result.
 */
package com.alnorel.android.superapp.ui.setup.petselection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.superapp.domain.GetMissedFieldsForPetModelUseCase;

public final class SuperappPetSelectionModule_ProvideGetMissedFieldsForPetModelFactory implements Factory<GetMissedFieldsForPetModelUseCase> {
  /**
   * Returns one shared factory instance, since the factory holds no state.
   */
  public static SuperappPetSelectionModule_ProvideGetMissedFieldsForPetModelFactory create() {
    return InstanceHolder.instance();
  }

  public static GetMissedFieldsForPetModelUseCase provideGetMissedFieldsForPetModel() {
    return Preconditions.checkNotNullFromProvides(
        SuperappPetSelectionModule.INSTANCE.provideGetMissedFieldsForPetModelUseCase());
  }

  @Override
  public GetMissedFieldsForPetModelUseCase get() {
    return provideGetMissedFieldsForPetModel();
  }

  /**
   * The holder class defers creating that shared instance until create() is first called, relying
   * on class initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final SuperappPetSelectionModule_ProvideGetMissedFieldsForPetModelFactory INSTANCE = new SuperappPetSelectionModule_ProvideGetMissedFieldsForPetModelFactory();

    static SuperappPetSelectionModule_ProvideGetMissedFieldsForPetModelFactory instance() {
      return INSTANCE;
    }
  }
}
