/*
 * Builds the survey host's object graph from the application component and the survey flow, and
 * injects it into SurveyHostActivity. factory().create checks both inputs, then wires three
 * memoised providers: the results repository over the app's private API, the NPS mapper, and the
 * view model, which combines the flow, repository, event tracker and mapper.
 */
package com.alnorel.android.screens.survey.steps;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.repositories.SurveyResultsRepository;
import com.alnorel.android.screens.survey.nps.NpsMixpanelMapper;

/**
 * Static-only entry point for building SurveyHostComponent; the private constructor blocks
 * instances.
 */
public final class DaggerSurveyHostComponent {
  private DaggerSurveyHostComponent() {
  }

  public static SurveyHostComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SurveyHostComponent.Factory {
    @Override
    public SurveyHostComponent create(AlnorelApplicationComponent applicationComponent,
        SurveyHostContract.SurveyFlow surveyFlow) {
      // Null inputs fail here, before any provider is built.
      Preconditions.checkNotNull(applicationComponent);
      Preconditions.checkNotNull(surveyFlow);
      return new SurveyHostComponentImpl(applicationComponent, surveyFlow);
    }
  }

  private static final class SurveyHostComponentImpl implements SurveyHostComponent {
    private Provider<SurveyResultsRepository> surveyResultsRepositoryProvider;

    private Provider<NpsMixpanelMapper> npsMixpanelMapperProvider;

    private Provider<SurveyHostViewModel> surveyHostViewModelProvider;

    private SurveyHostComponentImpl(AlnorelApplicationComponent applicationComponent,
        SurveyHostContract.SurveyFlow surveyFlow) {
      initialize(applicationComponent, surveyFlow);
    }

    private void initialize(final AlnorelApplicationComponent applicationComponent,
        final SurveyHostContract.SurveyFlow surveyFlow) {
      // DoubleCheck keeps the first value, so each component builds one repository and calls
      // newPrivateApi only once, on the first get().
      this.surveyResultsRepositoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
          SurveyHostModule.INSTANCE.provideSurveyResultsRepository(
              Preconditions.checkNotNullFromComponent(applicationComponent.newPrivateApi()))));
      this.npsMixpanelMapperProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
          SurveyHostModule.INSTANCE.provideNpsMixpanelMapper()));
      // The repository and mapper come from the providers above, so they are built on the view
      // model's first get(); the tracker is read from the app component at that moment.
      this.surveyHostViewModelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
          SurveyHostModule.INSTANCE.provideSurveyHostViewModel(surveyFlow,
              surveyResultsRepositoryProvider.get(),
              Preconditions.checkNotNullFromComponent(applicationComponent.mixpanelEventTracker()),
              npsMixpanelMapperProvider.get())));
    }

    @Override
    public void inject(SurveyHostActivity activity) {
      injectSurveyHostActivity(activity);
    }

    private SurveyHostActivity injectSurveyHostActivity(SurveyHostActivity instance) {
      // The activity gets the provider, not a view model, so nothing is built until it calls
      // get(), and repeated calls return the same instance.
      instance.setViewModelProvider(surveyHostViewModelProvider);
      return instance;
    }
  }
}
