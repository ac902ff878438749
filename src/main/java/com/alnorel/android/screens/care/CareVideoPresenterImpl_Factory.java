/*
 * Builds CareVideoPresenterImpl instances for Dagger: get() pulls one object from each of the six
 * providers, passes them to the presenter constructor in its parameter order, then runs the
 * members injector on the new instance. Instances of the factory are made only through the static
 * create method, because the constructor is private. Every get() call yields a new presenter; no
 * instance is cached here.
 */
package com.alnorel.android.screens.care;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.profile.settings.GetAnimatedPreviewsSettingUseCase;

import javax.inject.Provider;

public final class CareVideoPresenterImpl_Factory implements Factory<CareVideoPresenterImpl> {
  /**
   * Applied after the constructor, so member injection can rely on all constructor fields already
   * being set.
   */
  private final MembersInjector<CareVideoPresenterImpl> membersInjector;

  private final Provider<CareLoadVideoListUseCase> loadVideoListUseCaseProvider;

  private final Provider<CareDeleteVideoUseCase> deleteVideoUseCaseProvider;

  private final Provider<DownloadVideoUseCase> downloadVideoUseCaseProvider;

  private final Provider<GetAnimatedPreviewsSettingUseCase> animatedPreviewsSettingUseCaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private CareVideoPresenterImpl_Factory(
      MembersInjector<CareVideoPresenterImpl> membersInjector,
      Provider<CareLoadVideoListUseCase> loadVideoListUseCaseProvider,
      Provider<CareDeleteVideoUseCase> deleteVideoUseCaseProvider,
      Provider<DownloadVideoUseCase> downloadVideoUseCaseProvider,
      Provider<GetAnimatedPreviewsSettingUseCase> animatedPreviewsSettingUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // detected only when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert loadVideoListUseCaseProvider != null;
    this.loadVideoListUseCaseProvider = loadVideoListUseCaseProvider;
    assert deleteVideoUseCaseProvider != null;
    this.deleteVideoUseCaseProvider = deleteVideoUseCaseProvider;
    assert downloadVideoUseCaseProvider != null;
    this.downloadVideoUseCaseProvider = downloadVideoUseCaseProvider;
    assert animatedPreviewsSettingUseCaseProvider != null;
    this.animatedPreviewsSettingUseCaseProvider = animatedPreviewsSettingUseCaseProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public CareVideoPresenterImpl get() {
    // The presenter constructor throws IllegalArgumentException if any provider returns null, so a
    // missing binding surfaces here rather than at first use.
    var instance = new CareVideoPresenterImpl(loadVideoListUseCaseProvider.get(), deleteVideoUseCaseProvider.get(), downloadVideoUseCaseProvider.get(), animatedPreviewsSettingUseCaseProvider.get(), analyticsManagerProvider.get(), errorHandlerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Wraps the injector and providers without calling any of them, so nothing is created until
   * get().
   */
  public static Factory<CareVideoPresenterImpl> create(
      MembersInjector<CareVideoPresenterImpl> membersInjector,
      Provider<CareLoadVideoListUseCase> loadVideoListUseCaseProvider,
      Provider<CareDeleteVideoUseCase> deleteVideoUseCaseProvider,
      Provider<DownloadVideoUseCase> downloadVideoUseCaseProvider,
      Provider<GetAnimatedPreviewsSettingUseCase> animatedPreviewsSettingUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new CareVideoPresenterImpl_Factory(
        membersInjector,
        loadVideoListUseCaseProvider,
        deleteVideoUseCaseProvider,
        downloadVideoUseCaseProvider,
        animatedPreviewsSettingUseCaseProvider,
        analyticsManagerProvider,
        errorHandlerProvider);
  }
}
