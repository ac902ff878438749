package com.alnorel.android.screens.play;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.play.laser.LaserController;

/**
 * A new LaserController request reads the cube provider again, so it uses whichever Cube that
 * provider yields at the time.
 */
public final class GameModule_ProvideLaserControllerFactory implements ag3<LaserController> {
  private final d48<Cube> cubeProvider;

  public GameModule_ProvideLaserControllerFactory(d48<Cube> cubeProvider) {
    this.cubeProvider = cubeProvider;
  }

  @Override
  public LaserController get() {
    return provideLaserController(cubeProvider.get());
  }

  public static GameModule_ProvideLaserControllerFactory create(
      d48<Cube> cubeProvider) {
    return new GameModule_ProvideLaserControllerFactory(cubeProvider);
  }

  public static LaserController provideLaserController(Cube cube) {
    return gx7.e(GameModule.instance.provideLaserController(cube));
  }
}
