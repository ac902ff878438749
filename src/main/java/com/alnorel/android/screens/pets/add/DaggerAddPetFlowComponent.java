/*
 * Wraps dependencies for the pet-add flow in javax.inject.Provider objects. Each nested provider
 * reads one value from AlnorelApplicationComponent, except the pet mapper provider, which calls a
 * static MappersModule factory. AddPetFlowComponentImpl holds Provider fields for the app context,
 * the pet repository, the add-pet use case and the pet-photo use case. Every get() call asks its
 * source again, with no caching in these wrappers. Some results pass through Dagger's
 * Preconditions.checkNotNullFromComponent, while others are returned unchecked.
 */
package com.alnorel.android.screens.pets.add;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.pet.Pet;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.core.network.PrivateApi;
import com.google.gson.Gson;
import com.alnorel.android.repositories.PetRepository;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;

public final class DaggerAddPetFlowComponent {
    /**
     * Implements AddPetFlowComponent.Factory without declaring any members of its own.
     */
    public static final class Factory implements AddPetFlowComponent.Factory {}

    /**
     * Every nested provider is static and receives its source through its constructor, so it holds
     * no reference to the enclosing implementation.
     */
    public static final class AddPetFlowComponentImpl implements com.alnorel.android.screens.pets.add.AddPetFlowComponent {
        public Provider<Context> appContextProvider;

        public Provider<PetRepository> petRepositoryProvider;

        public Provider<AddPetUseCase> addPetUseCaseProvider;

        public Provider<PetPhotoUseCase> addPetPhotoUseCaseProvider;

        /**
         * Holds the application component and defers to its context() on every get().
         */
        public static final class GetAppContextProvider implements Provider<Context> {
            public final AlnorelApplicationComponent component;

            public GetAppContextProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            /**
             * The app context is returned as is. The mapper and interactor providers pass their
             * value through Preconditions.checkNotNullFromComponent first.
             */
            @Override
            public Context get() {
                return component.context();
            }
        }

        public static final class GetPetModelMapperProvider implements Provider<Mapper<Pet, PetModel>> {
            public final MappersComponent mappersComponent;

            public GetPetModelMapperProvider(MappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<Pet, PetModel> get() {
                // The mapper is built by a static MappersModule factory call;
                // checkNotNullFromComponent then throws rather than letting a null mapper reach a
                // consumer.
                Mapper<Pet, PetModel> petModelMapper = com.alnorel.android.model.MappersModule_ProvidePetModelMapperFactory.providePetModelMapper();
                Preconditions.checkNotNullFromComponent(petModelMapper);
                return petModelMapper;
            }
        }

        /**
         * Adapts component.privateApi() to a typed Provider<PrivateApi>.
         */
        public static final class GetPrivateApiProvider implements Provider<PrivateApi> {
            public final AlnorelApplicationComponent component;

            public GetPrivateApiProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            /**
             * The private API is returned without going through Preconditions.checkNotNullFromComponent.
             */
            @Override
            public PrivateApi get() {
                return component.privateApi();
            }
        }

        /**
         * Adapts component.onboardingTrackerActionInteractor() to a typed Provider.
         */
        public static final class GetOnboardingTrackerActionInteractorProvider implements Provider<OnboardingTrackerActionInteractor> {
            public final AlnorelApplicationComponent component;

            public GetOnboardingTrackerActionInteractorProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public OnboardingTrackerActionInteractor get() {
                // This value goes through Preconditions.checkNotNullFromComponent before it is returned.
                OnboardingTrackerActionInteractor interactor = component.onboardingTrackerActionInteractor();
                Preconditions.checkNotNullFromComponent(interactor);
                return interactor;
            }
        }

        /**
         * Adapts component.getGson() to a typed Provider<Gson>.
         */
        public static final class GetGsonProvider implements Provider<Gson> {
            public final AlnorelApplicationComponent component;

            public GetGsonProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Gson get() {
                // Gson is returned without going through Preconditions.checkNotNullFromComponent.
                return component.getGson();
            }
        }
    }
}
