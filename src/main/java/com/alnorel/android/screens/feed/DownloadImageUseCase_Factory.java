/*
 * Builds a new DownloadImageUseCase on every get(): it fetches a Context from the provider, passes
 * it to the constructor, then runs the members injector on the new instance.
 */
package com.alnorel.android.screens.feed;

import android.content.Context;


import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadImageUseCase_Factory implements Factory<DownloadImageUseCase> {
  private MembersInjector<DownloadImageUseCase> downloadImageUseCaseMembersInjector;

  private Provider<Context> contextProvider;

  public DownloadImageUseCase_Factory(
      MembersInjector<DownloadImageUseCase> downloadImageUseCaseMembersInjector,
      Provider<Context> contextProvider) {
    this.downloadImageUseCaseMembersInjector = downloadImageUseCaseMembersInjector;
    this.contextProvider = contextProvider;
  }

  public static DownloadImageUseCase_Factory create(
      MembersInjector<DownloadImageUseCase> downloadImageUseCaseMembersInjector,
      Provider<Context> contextProvider) {
    return new DownloadImageUseCase_Factory(downloadImageUseCaseMembersInjector, contextProvider);
  }

  /**
   * A null Context makes the constructor throw IllegalArgumentException before injection runs;
   * with no caching here, two calls return two separate use cases.
   */
  @Override
  public DownloadImageUseCase get() {
    var instance = new DownloadImageUseCase(contextProvider.get());
    downloadImageUseCaseMembersInjector.injectMembers(instance);
    return instance;
  }
}
