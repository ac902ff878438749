/*
 * get() reads the context from its provider on each call and passes it to the static
 * provideShangYungPlayer, which can also be called directly.
 */
package com.alnorel.player;

import android.content.Context;

import com.alnorel.android.play.shangyung.ShangYungPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a new ShangYungPlayer for the given context through PlayerModule.INSTANCE on every
 * get().
 */
public final class PlayerModule_ProvideShangYungPlayerFactory implements Factory<ShangYungPlayer> {
  private final Provider<Context> contextProvider;

  public PlayerModule_ProvideShangYungPlayerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PlayerModule_ProvideShangYungPlayerFactory create(Provider<Context> contextProvider) {
    return new PlayerModule_ProvideShangYungPlayerFactory(contextProvider);
  }

  public static ShangYungPlayer provideShangYungPlayer(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // player never reaches the caller.
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.provideShangYungPlayer(context));
  }

  @Override
  public ShangYungPlayer get() {
    return provideShangYungPlayer(contextProvider.get());
  }
}
