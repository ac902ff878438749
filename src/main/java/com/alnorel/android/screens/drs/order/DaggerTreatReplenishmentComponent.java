/*
 * Builds the object graph for the treat replenishment dialog from an application component and a
 * module held on the Builder. initialize wires providers in dependency order: shared preferences
 * and the private API feed a cached repository, which feeds a cached order use case. Gson and the
 * app context feed an error handler, and the use case and error handler together feed the
 * presenter. inject() then hands the presenter to a dialog through its members injector. The
 * application component is only called when a provider's get() runs, not while wiring.
 */
package com.alnorel.android.screens.drs.order;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.ErrorHandler_Factory;
import com.alnorel.android.screens.drs.OrderTreatsUseCase;

import javax.inject.Provider;

public final class DaggerTreatReplenishmentComponent implements TreatReplenishmentComponent {
  /**
   * Set to true in the static block, so the builder null check in the constructor never throws.
   */
  private static final boolean assertionsOff;

  private Provider<SharedPreferences> sharedPreferences;
  private Provider<PrivateApi> privateApi;
  private Provider<TreatReorderingRepository> treatReorderingRepository;
  private Provider<OrderTreatsUseCase> orderTreatsUseCase;
  private Provider<Gson> gson;
  private Provider<Context> appContext;
  private Provider<ErrorHandler> errorHandler;
  private Provider<TreatReplenishmentPresenter> presenter;
  private MembersInjector<TreatReplenishmentDialog> dialogMembersInjector;

  static {
    assertionsOff = true;
  }

  DaggerTreatReplenishmentComponent(Builder builder) {
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    // Every provider is created here once per component; nothing is resolved until inject() asks
    // for the presenter.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.sharedPreferences =
        new com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(
            builder.applicationComponent);

    this.privateApi =
        new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);

    // DoubleCheck wraps the factory so one repository is created on first use and reused for the
    // life of this component.
    this.treatReorderingRepository =
        DoubleCheck.provider(
            TreatReplenishmentModule_ProvideTreatReorderingRepositoryFactory.create(
                builder.treatReplenishmentModule, sharedPreferences, privateApi));

    // Also cached once, so every presenter this component makes shares the same use case and,
    // through it, the same repository.
    this.orderTreatsUseCase =
        DoubleCheck.provider(
            TreatReplenishmentModule_ProvideOrderTreatsUseCaseFactory.create(
                builder.treatReplenishmentModule, treatReorderingRepository));

    this.gson = new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);

    this.appContext = new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);

    // Not cached, so each get() builds a new error handler from the current Gson and context.
    this.errorHandler = ErrorHandler_Factory.create(gson, appContext);

    // The no-op members injector means the presenter receives only its constructor arguments;
    // without a DoubleCheck wrapper, each get() returns a new presenter.
    this.presenter =
        TreatReplenishmentPresenter_Factory.create(
            MembersInjectors.<TreatReplenishmentPresenter>noOp(),
            orderTreatsUseCase,
            errorHandler);

    this.dialogMembersInjector =
        TreatReplenishmentDialog_MembersInjector.create(presenter);
  }

  @Override
  public final void inject(TreatReplenishmentDialog treatReplenishmentDialog) {
    // Fills the dialog's injected members, resolving the presenter chain at this moment.
    dialogMembersInjector.injectMembers(treatReplenishmentDialog);
  }

  /**
   * Holds the two inputs that initialize reads; instances come only from builder() because the
   * constructor is private.
   */
  public static final class Builder {
    ApplicationComponent applicationComponent;

    TreatReplenishmentModule treatReplenishmentModule;

    private Builder() {}
  }

  /**
   * Each adapter forwards get() to one application component method and turns a null result into
   * an exception carrying the given message, so dependents never receive null.
   */
  private static class com_alnorel_android_ApplicationComponent_getPublicSharedPreferences
      implements Provider<SharedPreferences> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          applicationComponent.getSharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getPrivateApi
      implements Provider<PrivateApi> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getPrivateApi(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PrivateApi get() {
      return Preconditions.checkNotNull(
          applicationComponent.getPrivateApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_gson(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }

    private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
      private final ApplicationComponent applicationComponent;

      com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
                applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    }
}
