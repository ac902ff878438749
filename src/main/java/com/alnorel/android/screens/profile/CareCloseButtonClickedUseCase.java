/*
 * Turns a click on a care banner's close button into a repository call chosen by banner type. The
 * caller sets the type and then builds, and each build uses up the type it was given.
 */
package com.alnorel.android.screens.profile;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

public class CareCloseButtonClickedUseCase extends UseCase<Boolean> {

  private final CareRepository repository;
  private CareBannerType bannerType;

  public CareCloseButtonClickedUseCase(CareRepository repository) {
    if (repository == null) {
      throw new IllegalArgumentException("repository == null");
    }
    this.repository = repository;
  }

  public void setBannerType(CareBannerType bannerType) {
    this.bannerType = bannerType;
  }

  /**
   * Both small banner types share getSmallCare. NON falls to the default branch and throws
   * IllegalArgumentException, and an unset null type makes the switch throw NullPointerException.
   * The finally block clears the type even when one of these throws.
   */
  @Override protected Observable<Boolean> buildUseCaseObservable() {
    try {
      switch (bannerType) {
        case BIG:
          return repository.getBigCare();
        case SMALL_FREE:
          return repository.getSmallCare();
        case SMALL_TRIAL:
          return repository.getSmallCare();
        default:
          throw new IllegalArgumentException("Invalid type: " + bannerType);
      }
    } finally {
      // the banner type is only used for a single build
      bannerType = null;
    }
  }
}
