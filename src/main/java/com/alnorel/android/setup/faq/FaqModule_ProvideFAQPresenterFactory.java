/*
 * Dagger factory that builds an FAQPresenter by reading a Context, a headers provider and an
 * ErrorCodeUseCase from its providers and passing them to the FAQ module. It does no caching
 * itself; DaggerFaqComponent wraps it in DoubleCheck so that one presenter is made per component.
 */
package com.alnorel.android.setup.faq;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;

public final class FaqModule_ProvideFAQPresenterFactory implements Factory<FAQPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AlnorelHeadersProvider> headersProvider;

  private final Provider<ErrorCodeUseCase> errorCodeUseCaseProvider;

  public FaqModule_ProvideFAQPresenterFactory(Provider<Context> contextProvider,
      Provider<AlnorelHeadersProvider> headersProvider,
      Provider<ErrorCodeUseCase> errorCodeUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.headersProvider = headersProvider;
    this.errorCodeUseCaseProvider = errorCodeUseCaseProvider;
  }

  public static FaqModule_ProvideFAQPresenterFactory create(
      Provider<Context> contextProvider,
      Provider<AlnorelHeadersProvider> headersProvider,
      Provider<ErrorCodeUseCase> errorCodeUseCaseProvider) {
    return new FaqModule_ProvideFAQPresenterFactory(contextProvider, headersProvider, errorCodeUseCaseProvider);
  }

  public static FAQPresenter provideFaqPresenter(Context context, AlnorelHeadersProvider headersProvider,
      ErrorCodeUseCase errorCodeUseCase) {
    // Throws if the module returns a null presenter instead of passing null on to the activity.
    return Preconditions.checkNotNullFromProvides(FaqModule.INSTANCE.provideFaqPresenter(context, headersProvider, errorCodeUseCase));
  }

  @Override
  public FAQPresenter get() {
    // When wired by DaggerFaqComponent, reading the use case goes through its DoubleCheck
    // provider, so the presenter receives the component's single ErrorCodeUseCase.
    return provideFaqPresenter(contextProvider.get(), headersProvider.get(), errorCodeUseCaseProvider.get());
  }
}
