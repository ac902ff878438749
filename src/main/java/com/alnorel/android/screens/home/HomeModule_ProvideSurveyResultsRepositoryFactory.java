/*
 * Builds a SurveyResultsRepository from a NewPrivateApi through
 * HomeModule.provideSurveyResultsRepository. get() reads the API from the stored provider on each
 * call and hands it to the static method. That method throws NullPointerException when the module
 * returns null, so callers never see a null repository from this factory.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.repositories.SurveyResultsRepository;

public final class HomeModule_ProvideSurveyResultsRepositoryFactory implements Factory<SurveyResultsRepository> {
  private Provider<NewPrivateApi> newPrivateApiProvider;

  public HomeModule_ProvideSurveyResultsRepositoryFactory(
      Provider<NewPrivateApi> newPrivateApiProvider) {
    this.newPrivateApiProvider = newPrivateApiProvider;
  }

  public static HomeModule_ProvideSurveyResultsRepositoryFactory create(
      Provider<NewPrivateApi> newPrivateApiProvider) {
    return new HomeModule_ProvideSurveyResultsRepositoryFactory(newPrivateApiProvider);
  }

  /**
   * Static route for callers that already hold the API instance.
   */
  public static SurveyResultsRepository provideSurveyResultsRepository(
     NewPrivateApi newPrivateApi) {
    return Preconditions.checkNotNull(HomeModule.INSTANCE.provideSurveyResultsRepository(newPrivateApi));
  }

  @Override
  public SurveyResultsRepository get() {
    return provideSurveyResultsRepository(newPrivateApiProvider.get());
  }
}
