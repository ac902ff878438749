/*
 * Hands out the ExoPlayer Cache that ExoPlayerCacheModule.INSTANCE builds from a Context. get asks
 * the module on every call, so whether a single cache is shared depends on the module or on a
 * scoped wrapper around this factory.
 */
package com.alnorel.android;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.Cache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExoPlayerCacheModule_ProvideCacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public ExoPlayerCacheModule_ProvideCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ExoPlayerCacheModule_ProvideCacheFactory create(
      Provider<Context> contextProvider) {
    return new ExoPlayerCacheModule_ProvideCacheFactory(contextProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static Cache provideCache(Context context) {
    return Preconditions.checkNotNullFromProvides(ExoPlayerCacheModule.INSTANCE.provideExoPlayerCache(context));
  }

  @Override
  public Cache get() {
    return provideCache(contextProvider.get());
  }
}
