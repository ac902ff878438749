/*
 * Supplies the breed screen's dependencies through raw javax.inject.Provider classes whose get()
 * returns Object, so every consumer must cast the result to Context, the breed mapper, PrivateApi
 * or Gson. Three nested providers read from CoreComponent, and one builds the Breed-to-BreedModel
 * mapper through a static MappersModule factory. PetBreedComponentImpl keeps Provider fields for
 * the context, the breed use case and the breed filter use case. None of the four provider classes
 * caches: each get() asks its source again.
 */
package com.alnorel.android.screens.pets.breed;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.pet.Breed;
import com.alnorel.android.model.BreedModel;
import com.alnorel.android.model.MappersComponent;

public final class DaggerPetBreedComponent {
    /**
     * Implements PetBreedComponent.Factory and declares no members of its own.
     */
    public static final class Factory implements PetBreedComponent.Factory {}

    /**
     * Each nested class below reads one value from CoreComponent or MappersComponent. Every value
     * passes through Preconditions.checkNotNullFromComponent before it is returned.
     */
    public static final class PetBreedComponentImpl implements com.alnorel.android.screens.pets.breed.PetBreedComponent {
        public Provider<Context> contextProvider;

        public Provider<PetBreedUseCase> petBreedUseCaseProvider;

        public Provider<PetBreedFilterUseCase> petBreedFilterUseCaseProvider;

        /**
         * get() returns component.getContext(), typed as Object.
         */
        public static final class GetAppContextProvider implements Provider {
            public final CoreComponent component;

            public GetAppContextProvider(CoreComponent component) {
                this.component = component;
            }

            /**
             * Unlike the pet-add flow, the context here also goes through Preconditions.checkNotNullFromComponent.
             */
            @Override
            public Object get() {
                Context context = component.getContext();
                Preconditions.checkNotNullFromComponent(context);
                return context;
            };
        }

        /**
         * Builds the mapper with a static factory call; the value is typed Mapper<Breed,
         * BreedModel> inside get() but leaves as Object.
         */
        public static final class GetBreedMapperProvider implements Provider {
            public final MappersComponent mappersComponent;

            public GetBreedMapperProvider(MappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Object get() {
                Mapper<Breed, BreedModel> breedMapper = com.alnorel.android.model.MappersModule_ProvideBreedModelMapperFactory.provideBreedModelMapper();
                Preconditions.checkNotNullFromComponent(breedMapper);
                return breedMapper;
            };
        }

        /**
         * Returns component.getPrivateApi() as Object after the null check.
         */
        public static final class GetPrivateApiProvider implements Provider {
            public final CoreComponent component;

            public GetPrivateApiProvider(CoreComponent component) {
                this.component = component;
            }

            @Override
            public Object get() {
                PrivateApi api = component.getPrivateApi();
                Preconditions.checkNotNullFromComponent(api);
                return api;
            };
        }

        /**
         * Returns component.getGson() as Object after the null check.
         */
        public static final class GetGsonProvider implements Provider {
            public final CoreComponent component;

            public GetGsonProvider(CoreComponent component) {
                this.component = component;
            }

            @Override
            public Object get() {
                Gson gson = component.getGson();
                Preconditions.checkNotNullFromComponent(gson);
                return gson;
            };
        }

    }
}
