/*
 * Dagger component that builds the provider graph for the care-controls screen and injects its
 * presenter into CareControlsBottomSheetDialogFragment. factory() returns a Factory whose create
 * builds a new component on each call and requires a non-null application component. initialize
 * links the repository, update use case, Gson and context from the application component to local
 * factories, and wraps the load use case and the presenter in DoubleCheck so one component hands
 * out a single instance of each. inject then assigns that cached presenter to the fragment.
 */
package com.alnorel.android.screens.care;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.ErrorHandler_Factory;

/**
 * Wires the care-controls presenter into CareControlsBottomSheetDialogFragment. The repository,
 * update use case, Gson and context all come from AlnorelApplicationComponent.
 */
public final class DaggerCareControlsComponent {
  private DaggerCareControlsComponent() {
  }

  /**
   * The constructor is private, so this method is the way to obtain a component.
   */
  public static CareControlsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CareControlsComponent.Factory {
    @Override
    public CareControlsComponent create(AlnorelApplicationComponent alnorelApplicationComponent) {
      // Rejects a null parent at once, so the forwarding providers never call through a missing
      // application component.
      Preconditions.checkNotNull(alnorelApplicationComponent);
      return new CareControlsComponentImpl(alnorelApplicationComponent);
    }
  }

  private static final class CareControlsComponentImpl implements CareControlsComponent {
    private final CareControlsComponentImpl self = this;

    /**
     * Not cached here: each get() asks the application component again, so any sharing depends on
     * that component's scoping.
     */
    private Provider<CareModeTypeUpdateUseCase> careModeTypeUpdateUseCaseProvider;

    private Provider<CareRepository> careRepositoryProvider;

    private Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider;

    private Provider<Context> appContextProvider;

    /**
     * A plain factory, so every get() builds a new ErrorHandler; because the presenter is cached,
     * it is requested only when the presenter is first built.
     */
    private Provider<ErrorHandler> errorHandlerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<CareControlsContract.Presenter> presenterProvider;

    private CareControlsComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent) {

      initialize(alnorelApplicationComponent);
    }

    /**
     * Order matters because each create call stores the provider it is given:
     * careRepositoryProvider must be set before the load use case factory, and gson and context
     * before the error handler factory, or those factories would hold null.
     */
    private void initialize(final AlnorelApplicationComponent alnorelApplicationComponent) {
      this.careRepositoryProvider = new GetCareRepositoryProvider(alnorelApplicationComponent);
      // DoubleCheck keeps the first use case built, so every get() within this component returns
      // the same LoadCareInfoUseCase.
      this.loadCareInfoUseCaseProvider = DoubleCheck.provider(CareControlsModule_ProvideLoadCareInfoUseCaseFactory.create(careRepositoryProvider));
      this.careModeTypeUpdateUseCaseProvider = new GetCareModeTypeUpdateUseCaseProvider(alnorelApplicationComponent);
      this.gsonProvider = new GetGsonProvider(alnorelApplicationComponent);
      this.appContextProvider = new GetAppContextProvider(alnorelApplicationComponent);
      this.errorHandlerProvider = ErrorHandler_Factory.create(gsonProvider, appContextProvider);
      // The presenter is cached per component, so repeated inject calls on the same component give
      // each fragment the same presenter instance.
      this.presenterProvider = DoubleCheck.provider(CareControlsModule_ProvideCareControlsContractPresenterFactory.create(loadCareInfoUseCaseProvider, careModeTypeUpdateUseCaseProvider, errorHandlerProvider));
    }

    @Override
    public void inject(CareControlsBottomSheetDialogFragment careControlsBottomSheetDialogFragment) {
      injectCareControlsBottomSheetDialogFragment(careControlsBottomSheetDialogFragment);
    }

    private CareControlsBottomSheetDialogFragment injectCareControlsBottomSheetDialogFragment(CareControlsBottomSheetDialogFragment instance) {
      // Creation is lazy: the first presenterProvider.get() is what calls into the application
      // component and the module methods.
      CareControlsBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Forwards to the application component on every get() and throws if it returns null; the
     * three adapters below follow the same pattern for the repository, context and Gson.
     */
    private static final class GetCareModeTypeUpdateUseCaseProvider implements Provider<CareModeTypeUpdateUseCase> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetCareModeTypeUpdateUseCaseProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public CareModeTypeUpdateUseCase get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.careModeTypeUpdateUseCase());
      }
    }

    private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public CareRepository get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.careRepository());
      }
    }

    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.context());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.gson());
      }
    }
  }
}
