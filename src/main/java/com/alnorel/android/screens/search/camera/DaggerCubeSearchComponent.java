/*
 * Wires the search screen's object graph and injects the fragment. The builder carries the
 * application, scheduler and mappers components plus two modules. The constructor runs initialize
 * once; it creates providers in dependency order and ends with the members injector that inject()
 * uses. The repository, use case and presenter providers are wrapped in DoubleCheck, so each
 * object is made once per component, while the error handler and raw presenter factories make
 * fresh objects per call. Values from the application component are read only when a provider's
 * get() runs.
 */
package com.alnorel.android.screens.search.camera;

import android.content.Context;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.cubes.CubeListErrorHandler;
import com.alnorel.android.screens.cubes.CubeListErrorHandler_Factory;
import com.alnorel.android.screens.cubes.CubeListModule;
import com.alnorel.android.screens.cubes.CubeListModule_GetPetcQueueInfoUseCaseFactory;
import com.alnorel.android.screens.cubes.CubeListModule_GetQueueInfoRepositoryFactory;

import javax.inject.Provider;

public final class DaggerCubeSearchComponent implements CubeSearchComponent {
    /**
     * Each provider field is assigned once, in initialize(), which the constructor runs before the
     * component can be used.
     */
    private Provider<QueueInfoRepository> queueInfoRepositoryProvider;
    private Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;
    private Provider<SuperController> superControllerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Context> contextProvider;
    private Provider<CubeListErrorHandler> cubeListErrorHandlerProvider;
    private Provider<CubeSearchPresenter> cubeSearchPresenterProvider;
    private Provider<CubeSearchContract.Presenter> presenterProvider;
    private dagger.MembersInjector<CubeSearchFragment> membersInjector;

    // Package-visible entry point for callers outside this class; the byte only tells it apart.
    DaggerCubeSearchComponent(Builder builder, byte ignored) {
        this(builder);
    }

    private DaggerCubeSearchComponent(Builder builder) {
        // Only checked when assertions are enabled. Otherwise a null builder fails at its first
        // field read in initialize.
        assert builder != null;

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Order matters here. Each factory captures the provider references it is given at
        // creation, so a provider must exist before anything that takes it. The super controller
        // comes first because the repository needs it.
        this.superControllerProvider = new SuperControllerProvider(builder.applicationComponent);

        // DoubleCheck keeps the first repository made, so every later use case request sees that
        // same repository.
        this.queueInfoRepositoryProvider = dagger.internal.DoubleCheck.provider(CubeListModule_GetQueueInfoRepositoryFactory.create(
                    builder.cubeListModule, superControllerProvider));

        this.petcQueueInfoUseCaseProvider = dagger.internal.DoubleCheck.provider(CubeListModule_GetPetcQueueInfoUseCaseFactory.create(
                    builder.cubeListModule, queueInfoRepositoryProvider));

        this.gsonProvider = new GsonProvider(builder.applicationComponent);

        this.contextProvider = new AppContextProvider(builder.applicationComponent);

        // The cast through the raw MembersInjector type adapts the no-op injector to the type the
        // factory expects. Its injectMembers does nothing.
        this.cubeListErrorHandlerProvider = CubeListErrorHandler_Factory.create(
                (dagger.MembersInjector<CubeListErrorHandler>) (dagger.MembersInjector) MembersInjectors.noOp(), gsonProvider, contextProvider);

        // Left unwrapped because caching happens one level up in presenterProvider. So the
        // presenter is made once even though this factory makes a new one on each call.
        this.cubeSearchPresenterProvider = CubeSearchPresenter_Factory.create(
                (dagger.MembersInjector<CubeSearchPresenter>) (dagger.MembersInjector) MembersInjectors.noOp(),
                    petcQueueInfoUseCaseProvider, cubeListErrorHandlerProvider);

        this.presenterProvider = dagger.internal.DoubleCheck.provider(CamerasSearchModule_ProvidesHomeViewPresenterFactory.create(
                    builder.camerasSearchModule, cubeSearchPresenterProvider));

        // Created last because it needs the finished presenter provider.
        this.membersInjector = CubeSearchFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public final void inject(CubeSearchFragment cubeSearchFragment) {
        // The first injection creates the presenter. Later injections through the same component
        // reuse it.
        membersInjector.injectMembers(cubeSearchFragment);
    }

    /**
     * The fields are package-visible so the fragment can fill them directly. The private
     * constructor makes builder() the only way to obtain an instance.
     */
    public static final class Builder {
        ApplicationComponent applicationComponent;
        SchedulerComponent schedulerComponent;
        MappersComponent mappersComponent;
        CubeListModule cubeListModule;
        CamerasSearchModule camerasSearchModule;

        private Builder() {
        }
    }

    /**
     * Each get() asks the application component again and turns a null result into a
     * NullPointerException.
     */
    private static class AppContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        AppContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(applicationComponent.getContext(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final ApplicationComponent applicationComponent;

        GsonProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(applicationComponent.getGson(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SuperControllerProvider implements Provider<SuperController> {
        private final ApplicationComponent applicationComponent;

        SuperControllerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SuperController get() {
            // Unlike the other two providers, this one goes through
            // AlnorelApplication.getInstance() and its core component. That application instance
            // must therefore exist by the time get() runs.
            return Preconditions.checkNotNull(AlnorelApplication.getInstance().getCoreComponent().getSuperController(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }
}
