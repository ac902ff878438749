/*
 * Wires the share video dialog. initialize chains providers from the download module's API to a
 * repository, then to a DownloadFileUseCase that also takes the application context, and finally
 * to a presenter that inject places into ShareVideoDialogFragment. Each provider is built from the
 * ones assigned before it, so the assignment order in initialize must be kept. The presenter
 * provider is wrapped in DoubleCheck, so one component instance hands out one presenter.
 */
package com.alnorel.android.screens.care;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.network.DownloadApi;
import com.alnorel.android.repositories.DownloadFileRepository;

import javax.inject.Provider;

public final class DaggerShareVideoComponent implements ShareVideoComponent {
  private MembersInjector<ShareVideoDialogFragment> membersInjector;

  private Provider<DownloadApi> downloadApiProvider;

  private Provider<DownloadFileRepository> downloadFileRepositoryProvider;

  private Provider<Context> appContextProvider;

  private Provider<DownloadFileUseCase> downloadFileUseCaseProvider;

  private Provider<ShareVideoContract.Presenter> providePresenterProvider;

  /**
   * initialize reads the builder's fields directly and the builder does no checks of its own, so
   * each module and component must be set before this constructor runs.
   */
  DaggerShareVideoComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.downloadApiProvider =
        DownloadModule_ProvideApiFactory.create(builder.downloadModule);

    this.downloadFileRepositoryProvider =
        DownloadModule_ProvideRepositoryFactory.create(
            builder.downloadModule, downloadApiProvider);

    this.appContextProvider =
        new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);

    this.downloadFileUseCaseProvider =
        DownloadModule_ProvideUseCaseFactory.create(
            builder.downloadModule, downloadFileRepositoryProvider, appContextProvider);

    // DoubleCheck caches the first presenter it creates, so every fragment injected by this
    // component shares that presenter and the use case behind it.
    this.providePresenterProvider =
        DoubleCheck.provider(
            ShareVideoModule_ProvidePresenterFactory.create(
                builder.shareVideoModule, downloadFileUseCaseProvider));

    this.membersInjector =
        ShareVideoDialogFragment_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(ShareVideoDialogFragment dialogFragment) {
    membersInjector.injectMembers(dialogFragment);
  }

  public static final class Builder {
    ShareVideoModule shareVideoModule;

    DownloadModule downloadModule;

    SchedulerComponent schedulerComponent;

    ApplicationComponent applicationComponent;

    MappersComponent mappersComponent;

    private Builder() {  
    }
  }

  /**
   * Adapts ApplicationComponent.getContext to a Provider; each get() asks the component again and
   * throws NullPointerException through checkNotNull if the context is null.
   */
  private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
