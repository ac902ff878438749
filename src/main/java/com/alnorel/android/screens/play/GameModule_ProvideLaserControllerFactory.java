/*
 * Produces a LaserController for one Cube taken from an injected provider.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.play.laser.LaserController;

public final class GameModule_ProvideLaserControllerFactory implements Factory<LaserController> {
  private final Provider<Cube> cubeProvider;

  public GameModule_ProvideLaserControllerFactory(Provider<Cube> cubeProvider) {
    this.cubeProvider = cubeProvider;
  }

  @Override
  public LaserController get() {
    // Fetches the cube on every call, so the controller is built for whichever cube the provider
    // yields at that moment.
    return provideLaserController(cubeProvider.get());
  }

  public static GameModule_ProvideLaserControllerFactory create(
      Provider<Cube> cubeProvider) {
    return new GameModule_ProvideLaserControllerFactory(cubeProvider);
  }

  /**
   * Delegates to GameModule.INSTANCE and throws if the module returns null.
   */
  public static LaserController provideLaserController(Cube cube) {
    return Preconditions.checkNotNullFromProvides(GameModule.INSTANCE.provideLaserController(cube));
  }
}
