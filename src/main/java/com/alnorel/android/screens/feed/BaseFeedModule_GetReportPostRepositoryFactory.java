/*
 * Builds ReportPostRepository instances on demand as a Dagger Factory. Each get() reads a
 * PrivateApi from the Provider, validates it through BaseFeedModule.validateApi and returns a new
 * ReportPostRepositoryImpl. The private constructor means callers go through create(). No instance
 * is kept, so each get() returns a distinct repository.
 */
package com.alnorel.android.screens.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.ReportPostRepository;
import com.alnorel.android.repositories.ReportPostRepositoryImpl;

import javax.inject.Provider;

public final class BaseFeedModule_GetReportPostRepositoryFactory implements Factory<ReportPostRepository> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final BaseFeedModule module;
  private final Provider<PrivateApi> privateApiProvider;

  private BaseFeedModule_GetReportPostRepositoryFactory(BaseFeedModule module,
      Provider<PrivateApi> privateApiProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && privateApiProvider == null) {
      throw new AssertionError();
    }
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public ReportPostRepository get() {
    // The Provider is asked again on every call. If it yields null, validateApi throws
    // IllegalArgumentException first, so checkNotNull below only checks the object constructed
    // here.
    PrivateApi api = privateApiProvider.get();
    BaseFeedModule.validateApi(api);
    return Preconditions.checkNotNull(
        new ReportPostRepositoryImpl(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportPostRepository> create(BaseFeedModule module,
      Provider<PrivateApi> privateApiProvider) {
    return new BaseFeedModule_GetReportPostRepositoryFactory(module, privateApiProvider);
  }
}
