/*
 * Dagger factory that builds an ErrorCodeUseCase from the PrivateApi provider through the FAQ
 * module, throwing if the module returns null. It caches nothing; DaggerFaqComponent wraps it in
 * DoubleCheck to get one instance.
 */
package com.alnorel.android.setup.faq;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;

public final class FaqModule_ProvideErrorCodeUseCaseFactory implements Factory<ErrorCodeUseCase> {
  private final Provider<PrivateApi> privateApiProvider;

  public FaqModule_ProvideErrorCodeUseCaseFactory(Provider<PrivateApi> privateApiProvider) {
    this.privateApiProvider = privateApiProvider;
  }

  public static FaqModule_ProvideErrorCodeUseCaseFactory create(
      Provider<PrivateApi> privateApiProvider) {
    return new FaqModule_ProvideErrorCodeUseCaseFactory(privateApiProvider);
  }

  public static ErrorCodeUseCase provideErrorCodeUseCase(PrivateApi privateApi) {
    return Preconditions.checkNotNullFromProvides(FaqModule.INSTANCE.provideErrorCodeUseCase(privateApi));
  }

  @Override
  public ErrorCodeUseCase get() {
    // Reads the PrivateApi on every call and builds a new use case from it through the module.
    return provideErrorCodeUseCase(privateApiProvider.get());
  }
}
