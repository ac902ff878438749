package com.alnorel.android;

import android.content.Context;

import com.symetec.ExoPlayerCache;
import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;

/**
 * Each get() resolves a new Context from the provider and asks the module again. Nothing is cached
 * here, so any reuse of the cache has to come from whoever holds this factory.
 */
public final class ExoPlayerCacheModule_ProvideCacheFactory implements Factory<ExoPlayerCache> {
  private final ViewModelProviderProvider<Context> contextProvider;

  public ExoPlayerCacheModule_ProvideCacheFactory(ViewModelProviderProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ExoPlayerCacheModule_ProvideCacheFactory create(
      ViewModelProviderProvider<Context> contextProvider) {
    return new ExoPlayerCacheModule_ProvideCacheFactory(contextProvider);
  }

  public static ExoPlayerCache provideCache(Context context) {
    return Preconditions.checkNotNullFromProvides(ExoPlayerCacheModule.instance.provideExoPlayerCache(context));
  }

  @Override
  public ExoPlayerCache get() {
    return provideCache(contextProvider.get());
  }
}
