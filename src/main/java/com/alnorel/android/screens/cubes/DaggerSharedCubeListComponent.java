/*
 * Wires the shared cube list screen: initialize turns the Builder's modules and parent components
 * into a chain of javax.inject providers. The chain ends in a members injector that sets the
 * presenter on SharedCubeListFragment. Values from the application and mapper components come
 * through small adapter providers that reject null results. The cube repository, both use cases,
 * the queue info repository and the presenter are wrapped in DoubleCheck, so each is built once
 * per component instance, while the error handler is built fresh on each request. Builder fields
 * must be filled before construction, since initialize reads them only once.
 */
package com.alnorel.android.screens.cubes;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.PublicCubesRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSharedCubeListComponent implements SharedCubeListComponent {
  private Provider<PrivateApi> privateApiProvider;

  private Provider<PublicCubesRepository> publicCubesRepositoryProvider;

  private Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

  private Provider<SharedCubesUseCase> sharedCubesUseCaseProvider;

  private Provider<SuperController> superControllerProvider;

  private Provider<QueueInfoRepository> queueInfoRepositoryProvider;

  private Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Context> appContextProvider;

  private Provider<CubeListErrorHandler> errorHandlerProvider;

  private Provider<SharedCubeListPresenter> presenterProvider;

  private MembersInjector<SharedCubeListFragment> membersInjector;

  /**
   * This package-visible entry takes a dummy byte so code outside the class can reach the private
   * constructor; the byte is never read.
   */
  DaggerSharedCubeListComponent(Builder builder, byte ignored) {
    this(builder);
  }

  private DaggerSharedCubeListComponent(Builder builder) {
    // This is only checked when assertions are enabled; with them off, a null builder fails inside
    // initialize with a NullPointerException.
    assert builder != null;
    initialize(builder);
  }

  /**
   * The Builder has no setters or build method, so callers fill its package-visible fields
   * directly.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order, because each factory captures the provider fields
   * assigned above it; moving a line below its consumer would hand that factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.privateApiProvider = new PrivateApiProvider(builder.applicationComponent);

    this.publicCubesRepositoryProvider =
        DoubleCheck.provider(SharedCubeListModule_GetPublicCubesRepositoryFactory.create(
            builder.sharedCubeListModule, privateApiProvider));

    this.cubeModelMapperProvider = new CubeModelMapperProvider(builder.mappersComponent);

    // The use case gets no field injection and reuses the one cached repository, so every consumer
    // in this component shares the same repository and use case.
    this.sharedCubesUseCaseProvider =
        DoubleCheck.provider(SharedCubesUseCase_Factory.create(
            MembersInjectors.<SharedCubesUseCase>noOp(),
            publicCubesRepositoryProvider,
            cubeModelMapperProvider));

    this.superControllerProvider = new SuperControllerProvider(builder.applicationComponent);

    this.queueInfoRepositoryProvider =
        DoubleCheck.provider(CubeListModule_GetQueueInfoRepositoryFactory.create(
            builder.cubeListModule, superControllerProvider));

    this.petcQueueInfoUseCaseProvider =
        DoubleCheck.provider(CubeListModule_GetPetcQueueInfoUseCaseFactory.create(
            builder.cubeListModule, queueInfoRepositoryProvider));

    this.gsonProvider = new GsonProvider(builder.applicationComponent);

    this.appContextProvider = new ContextProvider(builder.applicationComponent);

    // This provider is not wrapped in DoubleCheck, so each get builds a new error handler from the
    // current Gson and Context.
    this.errorHandlerProvider =
        CubeListErrorHandler_Factory.create(
            MembersInjectors.<CubeListErrorHandler>noOp(), gsonProvider, appContextProvider);

    this.presenterProvider =
        DoubleCheck.provider(SharedCubeListPresenter_Factory.create(
            MembersInjectors.<SharedCubeListPresenter>noOp(),
            sharedCubesUseCaseProvider,
            petcQueueInfoUseCaseProvider,
            errorHandlerProvider));

    // The fragment's presenter comes from the cached provider, so several fragments injected
    // through one component share one presenter.
    this.membersInjector = SharedCubeListFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public final void inject(SharedCubeListFragment fragment) {
    // This runs synchronously: on return the fragment's presenter field is set, and the first call
    // builds the whole provider chain.
    membersInjector.injectMembers(fragment);
  }

  /**
   * The Builder is a plain holder; nothing here checks for null, so a missing applicationComponent
   * only surfaces as a NullPointerException when a provider's get runs.
   */
  public static final class Builder {
    SharedCubeListModule sharedCubeListModule;

    CubeListModule cubeListModule;

    ApplicationComponent applicationComponent;

    SchedulerComponent schedulerComponent;

    MappersComponent mappersComponent;

    private Builder() {}
  }

  /**
   * Adapts the component getter to a Provider and turns a null result into a NullPointerException
   * carrying the given message.
   */
  private static class PrivateApiProvider implements Provider<PrivateApi> {
    private final ApplicationComponent component;

    PrivateApiProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PrivateApi get() {
      return Preconditions.checkNotNull(component.getPrivateApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
    private final MappersComponent component;

    CubeModelMapperProvider(MappersComponent component) {
      this.component = component;
    }

    @Override
    public Mapper<Cube, CubeModel> get() {
      return Preconditions.checkNotNull(component.getCubeModelMapper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SuperControllerProvider implements Provider<SuperController> {
    private final ApplicationComponent component;

    SuperControllerProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public SuperController get() {
      // This reads from the application singleton's core component rather than the stored
      // component, so that singleton must be set up before the first get.
      return Preconditions.checkNotNull(com.alnorel.android.AlnorelApplication.getInstance().getCoreComponent().getSuperController(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final ApplicationComponent component;

    GsonProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(component.getGson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final ApplicationComponent component;

    ContextProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
