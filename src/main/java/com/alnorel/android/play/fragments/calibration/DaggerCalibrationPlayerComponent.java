/*
 * Wires the calibration fragment's dependencies from a game component and an application
 * component. factory().create checks that both are non-null and builds a component whose use-case
 * provider is wrapped once in DoubleCheck. inject then sets the play controller from the game
 * component and the use case from that provider.
 */
package com.alnorel.android.play.fragments.calibration;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.play.usecase.UpdateCameraCalibrationDataUseCase;
import com.alnorel.android.screens.play.GameComponent;

public final class DaggerCalibrationPlayerComponent {
  private DaggerCalibrationPlayerComponent() {
  }

  public static CalibrationPlayerComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CalibrationPlayerComponent.Factory {
    @Override
    public CalibrationPlayerComponent create(GameComponent gameComponent,
        AlnorelApplicationComponent appComponent) {
      // Fails before any provider is built if either parent component is null.
      Preconditions.checkNotNull(gameComponent);
      Preconditions.checkNotNull(appComponent);
      return new CalibrationPlayerComponentImpl(gameComponent, appComponent);
    }
  }

  private static final class CalibrationPlayerComponentImpl implements CalibrationPlayerComponent {
    private final GameComponent gameComponent;

    private final CalibrationPlayerComponentImpl self = this;

    private Provider<PrivateApi> apiProvider;

    private Provider<UpdateCameraCalibrationDataUseCase> useCaseProvider;

    private CalibrationPlayerComponentImpl(GameComponent gameComponent,
        AlnorelApplicationComponent appComponent) {

      this.gameComponent = gameComponent;
      initialize(gameComponent, appComponent);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GameComponent gameComponent,
        final AlnorelApplicationComponent appComponent) {
      // The API is read from the application component only when the use case is first created.
      this.apiProvider = new GetPrivateApiProvider(appComponent);
      // DoubleCheck keeps the first use case, so each inject on this component instance gets the
      // same one. The fragment builds a new component in each onCreate, so each fragment instance
      // gets its own use case.
      this.useCaseProvider = DoubleCheck.provider(CalibrationPlayerModule_ProvideUpdateCameraCalibrationDataUseCaseFactory.create(apiProvider));
    }

    @Override
    public void inject(CalibrationPlayerFragment fragment) {
      injectCalibrationPlayerFragment(fragment);
    }

    private CalibrationPlayerFragment injectCalibrationPlayerFragment(
        CalibrationPlayerFragment instance) {
      // The controller is fetched from the game component on each inject and must not be null.
      CalibrationPlayerFragment_MembersInjector.injectPlayController(instance, Preconditions.checkNotNullFromComponent(gameComponent.getPlayController()));
      CalibrationPlayerFragment_MembersInjector.injectUpdateUseCase(instance, useCaseProvider.get());
      return instance;
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent appComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PrivateApi get() {
        // A null API from the application component throws here instead of reaching the use case.
        return Preconditions.checkNotNullFromComponent(appComponent.privateApi());
      }
    }
  }
}
