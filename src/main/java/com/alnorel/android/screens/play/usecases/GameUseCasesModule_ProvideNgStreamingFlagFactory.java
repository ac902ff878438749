/*
 * Builds the NgStreamingFlag that the compose factory consumes by passing a GameEffectsHelper to
 * GameUseCasesModule.INSTANCE.ngStreamingFlag. The helper is fetched anew on every get(), so the
 * module receives whatever helper the provider returns at that moment.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.play.NgStreamingFlag;
import com.alnorel.android.screens.settings.GameEffectsHelper;

public final class GameUseCasesModule_ProvideNgStreamingFlagFactory implements Factory<NgStreamingFlag> {
  private final Provider<GameEffectsHelper> gameEffectsHelperProvider;

  public GameUseCasesModule_ProvideNgStreamingFlagFactory(
      Provider<GameEffectsHelper> gameEffectsHelperProvider) {
    this.gameEffectsHelperProvider = gameEffectsHelperProvider;
  }

  public static GameUseCasesModule_ProvideNgStreamingFlagFactory create(
      Provider<GameEffectsHelper> gameEffectsHelperProvider) {
    return new GameUseCasesModule_ProvideNgStreamingFlagFactory(gameEffectsHelperProvider);
  }

  public static NgStreamingFlag provideNgStreamingFlag(GameEffectsHelper gameEffectsHelper) {
    // A null NgStreamingFlag from the module is rejected with NullPointerException rather than
    // being handed on.
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.ngStreamingFlag(gameEffectsHelper));
  }

  @Override
  public NgStreamingFlag get() {
    return provideNgStreamingFlag(gameEffectsHelperProvider.get());
  }
}
