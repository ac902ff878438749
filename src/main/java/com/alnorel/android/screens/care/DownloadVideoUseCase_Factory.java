/*
 * Supplies DownloadVideoUseCase instances. Each get asks the provider for a DownloadManager and
 * constructs the use case with it. It then lets the members injector fill the injected members
 * before returning the instance.
 */
package com.alnorel.android.screens.care;

import android.app.DownloadManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DownloadVideoUseCase_Factory implements Factory<DownloadVideoUseCase> {
  private static final boolean $assertionsOff;

  private final MembersInjector<DownloadVideoUseCase> membersInjector;

  private final Provider<DownloadManager> downloadManagerProvider;

  static {
    $assertionsOff = true;
  }

  private DownloadVideoUseCase_Factory(
      MembersInjector<DownloadVideoUseCase> membersInjector,
      Provider<DownloadManager> downloadManagerProvider) {
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && downloadManagerProvider == null) {
      throw new AssertionError();
    }
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public DownloadVideoUseCase get() {
    // The constructor throws IllegalArgumentException if the provider yields null, and it does so
    // before any member injection.
    var instance = new DownloadVideoUseCase(downloadManagerProvider.get());
    // Injection has to follow construction because it works on the finished instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownloadVideoUseCase> create(
      MembersInjector<DownloadVideoUseCase> membersInjector,
      Provider<DownloadManager> downloadManagerProvider) {
    return new DownloadVideoUseCase_Factory(membersInjector, downloadManagerProvider);
  }
}
