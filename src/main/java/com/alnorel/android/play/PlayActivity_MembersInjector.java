/*
 * Assigns each dependency of a PlayActivity straight into its matching field, one static method
 * per field, so those fields must be visible from this package. The methods keep no state and
 * check nothing: a null argument is stored as null, and calling a method twice overwrites the
 * earlier value.
 */
package com.alnorel.android.play;

import com.alnorel.android.metrics.CallMetricsFactory;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.usecases.ListenGameInfoUseCase;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.screens.play.GameContract;
import com.alnorel.android.screens.play.states.GameModeHolder;
import com.alnorel.android.screens.settings.GameEffectsHelper;

public final class PlayActivity_MembersInjector {

  /**
   * The methods are independent of each other, so the order they are called in does not matter;
   * each writes only its own field.
   */
  public static void injectPresenter(PlayActivity instance, GameContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPlayController(PlayActivity instance, PlayController playController) {
    instance.playController = playController;
  }

  public static void injectSuperController(PlayActivity instance,
      SuperController superController) {
    instance.superController = superController;
  }

  public static void injectGameEffectsHelper(PlayActivity instance,
      GameEffectsHelper gameEffectsHelper) {
    instance.gameEffectsHelper = gameEffectsHelper;
  }

  public static void injectCallMetricsFactory(PlayActivity instance,
      CallMetricsFactory callMetricsFactory) {
    instance.callMetricsFactory = callMetricsFactory;
  }

  public static void injectMetricsConsumer(PlayActivity instance,
      MetricsConsumer metricsConsumer) {
    instance.metricsConsumer = metricsConsumer;
  }

  public static void injectListenGameInfoUseCase(PlayActivity instance,
      ListenGameInfoUseCase listenGameInfoUseCase) {
    instance.listenGameInfoUseCase = listenGameInfoUseCase;
  }

  public static void injectGameModeHolder(PlayActivity instance,
      GameModeHolder gameModeHolder) {
    instance.gameModeHolder = gameModeHolder;
  }
}
