/*
 * Use case that saves a cube's care settings through CareRepository. For each updated settings
 * value the repository emits, it sends a settings-changed trigger for that cube through
 * SuperController. setUpdateArguments must be called before each build, and the build resets both
 * arguments afterwards, so one call to setUpdateArguments serves one build.
 */
package com.alnorel.android.screens.care;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.petc.SuperController;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.care.model.CareSettings;

import rx.Observable;
import rx.functions.Action1;

@PerActivity
public class CareSettingsUpdateUseCase
  extends UseCase<CareSettings>
{
  private final CareRepository repository;
  private final SuperController superController;
  private long cubeId;
  private CareSettings settings;
  
  public CareSettingsUpdateUseCase(CareRepository repository, SuperController superController)
  {
    if (repository == null) {
      throw new IllegalArgumentException("repo == null");
    }
    if (superController == null) {
      throw new IllegalArgumentException("superController shouldn't be null");
    }
    this.repository = repository;
    this.superController = superController;
  }
  
  /**
   * Rejects ids below 1 and null settings right here, so bad input fails in the caller rather than
   * when the observable is built.
   */
  public final void setUpdateArguments(long cubeId, CareSettings careSettings)
  {
    if (cubeId < 1L) {
      throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
    }
    if (careSettings == null) {
      throw new IllegalArgumentException("careSettings == null");
    }
    this.cubeId = cubeId;
    this.settings = careSettings;
  }
  
  @Override
  protected Observable<CareSettings> buildUseCaseObservable()
  {
    // These checks catch a build with no preceding setUpdateArguments call, or a second build
    // after the reset.
    if (this.cubeId < 1L) {
      throw new IllegalArgumentException("mCubeId not set: " + this.cubeId);
    }
    if (this.settings == null) {
      throw new IllegalArgumentException("mCareSettings not set");
    }
    try
    {
      // Captured before the finally block resets the arguments
      final long updatedCubeId = this.cubeId;
      // The trigger is sent from doOnNext, so it fires only after the repository emits, once per
      // emitted value, and not at all if the update fails.
      Observable<CareSettings> observable = this.repository.updateCareSettings(this.cubeId, this.settings).doOnNext(new Action1<CareSettings>()
      {
        @Override
        public void call(CareSettings updatedSettings)
        {
          CareSettingsUpdateUseCase.this.superController.sendCareSettingChangedTrigger(updatedCubeId, 546L);
        }
      });
      return observable;
    }
    finally
    {
      this.cubeId = -1L;
      this.settings = null;
    }
  }
}
