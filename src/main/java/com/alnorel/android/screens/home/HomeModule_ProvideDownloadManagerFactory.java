/*
 * Provides Android's DownloadManager for injection by handing the Context from its provider to
 * HomeModule.provideDownloadManager. Each get call reads the context provider and calls the module
 * method anew. create is the only way to build the factory because the constructor is private.
 */
package com.alnorel.android.screens.home;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeModule_ProvideDownloadManagerFactory implements Factory {
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  private HomeModule_ProvideDownloadManagerFactory(HomeModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {  
    DownloadManager result = HomeModule.provideDownloadManager(contextProvider.get());
    // A null manager is turned into a NullPointerException here, so get never returns null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<DownloadManager> create(HomeModule module, Provider<Context> contextProvider) {  
    return new HomeModule_ProvideDownloadManagerFactory(module, contextProvider);
  }

}
