/*
 * Flips a cube's favorite status. The caller sets a CubeDetailsModel, and building the observable
 * calls unfavoriteCube or favoriteCube on the repository depending on the model's current enabled
 * flag. The repository's Void result is then mapped to the cube's new status.
 */
package com.alnorel.android.screens.profile;

import com.alnorel.android.model.CubeDetailsModel;
import com.alnorel.android.repositories.CubeFavoriteStatusRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.functions.Func1;

class FavoriteStatusToggleUseCase extends UseCase<Boolean> {

  private CubeDetailsModel cubeDetailsModel;

  private final CubeFavoriteStatusRepository favoriteStatusRepository;

  /**
   * These map the finished repository call to the status the cube has afterwards: false after
   * unfavoriting and true after favoriting.
   */
  private Func1<Void, Boolean> falseFunc = new Func1<Void, Boolean>() {
    @Override
    public Boolean call(Void aVoid) {
      return false;
    }
  };
  private Func1<Void, Boolean> trueFunc = new Func1<Void, Boolean>() {
    @Override
    public Boolean call(Void aVoid) {
      return true;
    }
  };

  FavoriteStatusToggleUseCase(CubeFavoriteStatusRepository cubeFavoriteStatusRepository) {
    if (cubeFavoriteStatusRepository == null) {
      throw new IllegalArgumentException("cubeFavoriteStatusRepository shouldn't be null");
    }
    favoriteStatusRepository = cubeFavoriteStatusRepository;
  }

  void setCubeDetailsModel(CubeDetailsModel cubeDetailsModel) {
    this.cubeDetailsModel = cubeDetailsModel;
  }

  @Override
  protected Observable<Boolean> buildUseCaseObservable() {
    // The model is not cleared after a build, so repeated builds reuse it. For example, a model
    // with enabled true and cubeId 7 leads to unfavoriteCube(7), which emits false.
    if (cubeDetailsModel == null) {
      throw new IllegalArgumentException("mCubeDetailsModel shouldn't be null");
    }
    if (cubeDetailsModel.enabled) {
      return favoriteStatusRepository.unfavoriteCube(cubeDetailsModel.cubeId)
          .map(falseFunc);
    }
    return favoriteStatusRepository.favoriteCube(cubeDetailsModel.cubeId)
        .map(trueFunc);
  }
}
