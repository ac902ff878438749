/*
 * Hands out the GeometricProgressionEmissionFilter held by HomeModule. The factory has no
 * dependencies, so create always returns one shared factory object, and get() reads the module's
 * filter through a null check.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.petc.usecases.GeometricProgressionEmissionFilter;

public final class HomeModule_ProvideGeometricProgressionEmissionFilterFactory implements Factory<GeometricProgressionEmissionFilter> {
  public static HomeModule_ProvideGeometricProgressionEmissionFilterFactory create() {
    return InstanceHolder.getInstance();
  }

  public static GeometricProgressionEmissionFilter provideGeometricProgressionEmissionFilter(
      ) {
    return Preconditions.checkNotNull(HomeModule.INSTANCE.getGeometricProgressionEmissionFilter$alnorel_android());
  }

  @Override
  public GeometricProgressionEmissionFilter get() {
    return provideGeometricProgressionEmissionFilter();
  }

  /**
   * Holder for the single factory object. The JVM initializes this class once, on the first
   * getInstance call, so the instance is built lazily.
   */
  private static final class InstanceHolder {
    private static final HomeModule_ProvideGeometricProgressionEmissionFilterFactory instance = new HomeModule_ProvideGeometricProgressionEmissionFilterFactory();

    static HomeModule_ProvideGeometricProgressionEmissionFilterFactory getInstance() {
      return instance;
    }
  }
}
