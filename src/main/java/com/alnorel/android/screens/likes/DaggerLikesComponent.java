/*
 * Dagger component that wires the presenter into LikesFragment. initialize builds the provider
 * graph once, in dependency order. Adapters read Gson, Context and PrivateApi from
 * ApplicationComponent and the like mapper from MappersComponent. These feed the repository, use
 * case, error handler and presenter, most of which are cached per component. inject passes the
 * fragment to a member injector backed by the cached presenter provider, so every fragment
 * injected by one component gets the same presenter.
 */
package com.alnorel.android.screens.likes;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.LikesRepository;
import com.alnorel.android.screens.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLikesComponent implements LikesComponent {
  private Provider<Gson> gsonProvider;

  private Provider<Context> appContextProvider;

  private Provider<LikesUseCase> likesUseCaseProvider;

  private Provider<PrivateApi> privateApiProvider;

  private Provider<LikesErrorHandler> likesErrorHandlerProvider;

  private Provider<LikesRepository> likesRepositoryProvider;

  private Provider<LikesPresenter> likesPresenterProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Mapper<Like, LikeModel>> likeModelMapperProvider;

  private MembersInjector<LikesFragment> fragmentInjector;

  // Package-visible entry point used to create the component from a filled Builder
  DaggerLikesComponent(Builder builder, byte marker) {
    this(builder);
  }

  private DaggerLikesComponent(Builder builder) {
    // Checked only when assertions are enabled; otherwise a null builder fails inside initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from providers assigned above it. For example, the use
   * case needs the repository and the mapper first.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.gsonProvider =
        new com_alnorel_android_ApplicationComponent_gson(builder.appComponent);

    this.appContextProvider =
        new com_alnorel_android_ApplicationComponent_getAppContext(builder.appComponent);

    this.privateApiProvider =
        new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.appComponent);

    // DoubleCheck keeps the first instance, so the component holds a single repository.
    this.likesRepositoryProvider =
        DoubleCheck.provider(
            LikesModule_GetLikesRepositoryFactory.create(
                builder.likesModule, privateApiProvider));

    this.likeModelMapperProvider =
        new com_alnorel_android_model_MappersComponent_getLikeModelMapper(builder.mappersComponent);

    this.likesUseCaseProvider =
        DoubleCheck.provider(
            LikesUseCase_Factory.create(
                (MembersInjector) MembersInjectors.noOp(),
                likesRepositoryProvider,
                likeModelMapperProvider));

    // Not cached, so each get creates a new LikesErrorHandler. It is read through the cached
    // errorHandlerProvider, though, so the component ends up with one.
    this.likesErrorHandlerProvider =
        LikesErrorHandler_Factory.create(
            (MembersInjector) MembersInjectors.noOp(),
            gsonProvider,
            appContextProvider);

    // The module turns the likes handler into the ErrorHandler the presenter takes; caching means
    // the module method runs at most once.
    this.errorHandlerProvider =
        DoubleCheck.provider(
            LikesModule_GetLikesErrorHandlerFactory.create(
                builder.likesModule, likesErrorHandlerProvider));

    this.likesPresenterProvider =
        DoubleCheck.provider(
            LikesPresenter_Factory.create(
                (MembersInjector) MembersInjectors.noOp(),
                likesUseCaseProvider,
                errorHandlerProvider));

    // Injects the cached presenter, so repeated inject calls share it.
    this.fragmentInjector =
        LikesFragment_MembersInjector.create(
            likesPresenterProvider);
  }

  @Override
  public void inject(LikesFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    ApplicationComponent appComponent;
    LikesModule likesModule;
    MappersComponent mappersComponent;
    SchedulerComponent schedulerComponent;

    private Builder() {}

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null when set, throwing at the call rather than later in a provider.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder mappersComponent(MappersComponent mappersComponent) {
      this.mappersComponent = dagger.internal.Preconditions.checkNotNull(mappersComponent);
      return this;
    }

    public Builder schedulerComponent(SchedulerComponent schedulerComponent) {
      this.schedulerComponent = dagger.internal.Preconditions.checkNotNull(schedulerComponent);
      return this;
    }

    /**
     * The builder has no setter for likesModule, so unless the field is set directly a default
     * LikesModule is created here.
     */
    public LikesComponent build() {
      if (likesModule == null) {
        this.likesModule = new LikesModule();
      }
      return new DaggerLikesComponent(this);
    }
  }

  /**
   * Reads Gson from the application component on every get and throws with the given message if it
   * returns null.
   */
  private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_gson(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          applicationComponent.getGson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the application Context.
   */
  private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          applicationComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for PrivateApi, which the repository is built from.
   */
  private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PrivateApi get() {
      return Preconditions.checkNotNull(
          applicationComponent.getPrivateApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the Like-to-LikeModel mapper, read from MappersComponent.
   */
  private static class com_alnorel_android_model_MappersComponent_getLikeModelMapper implements Provider<Mapper<Like, LikeModel>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getLikeModelMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<Like, LikeModel> get() {
      return Preconditions.checkNotNull(
          mappersComponent.getLikeModelMapper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
