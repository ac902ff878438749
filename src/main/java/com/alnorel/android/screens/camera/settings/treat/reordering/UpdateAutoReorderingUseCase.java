/*
 * Use case that asks the treat reordering repository to enable or disable a cube's subscription.
 * Callers set cubeId and enabled directly on the package-visible fields before the base UseCase
 * builds the observable. Both fields are checked at build time and are not reset afterwards.
 */
package com.alnorel.android.screens.camera.settings.treat.reordering;

import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

class UpdateAutoReorderingUseCase
  extends UseCase<Void>
{
  long cubeId;
  Boolean enabled;
  private final TreatReorderingRepository repository;
  
  UpdateAutoReorderingUseCase(TreatReorderingRepository repository)
  {
    if (repository == null) {
      throw new IllegalArgumentException("repository shouldn't be null");
    }
    this.repository = repository;
  }
  
  @Override
  protected Observable<Void> buildUseCaseObservable()
  {
    if (this.enabled == null) {
      throw new IllegalArgumentException("mEnabled shouldn't be null");
    }
    // Zero, the default for an unset long field, fails this check.
    if (this.cubeId < 1L) {
      throw new IllegalArgumentException("Invalid mCubeId: " + this.cubeId);
    }
    return this.repository.makeSubscriptionEnabled(this.cubeId, this.enabled.booleanValue());
  }
}
