/*
 * Holds the dependency wiring for the pet-kind screen as four provider classes, each keeping one
 * component reference. Three of them return the app context, the Gson instance and the PrivateApi
 * from CoreComponent getters. The kind-mapper provider builds its mapper from static factory
 * methods. Every provider resolves its value again on each get() and stores nothing itself. Each
 * value passes Dagger's null check before it is returned, and the providers are raw-typed, so
 * get() returns Object.
 */
package com.alnorel.android.screens.pets.kind;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.pet.Kind;
import com.alnorel.android.model.KindModel;
import com.alnorel.android.model.MappersComponent;

/**
 * Each provider wraps one getter from CoreComponent or MappersComponent. It passes the result to
 * Preconditions.checkNotNullFromComponent and then returns that same reference.
 */
public final class DaggerPetKindComponent {

    public static final class Factory implements PetKindComponent.Factory {

    }

    public static final class PetKindComponentImpl implements PetKindComponent {
        public Provider<Context> contextProvider;
        public Provider<PetKindUseCase> useCaseProvider;

        public static final class GetAppContextProvider implements Provider {
            public final CoreComponent coreComponent;

            public GetAppContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Object get() {
                Context appContext = this.coreComponent.getContext();
                // Dagger's checkNotNullFromComponent throws NullPointerException when the getter
                // yields null, so a missing binding fails at this get() call rather than later.
                Preconditions.checkNotNullFromComponent(appContext);
                return appContext;
            }
        }

        /**
         * Returns whatever getGson yields, typed here as Gson, on each get() call.
         */
        public static final class GetGsonProvider implements Provider {
            public final CoreComponent coreComponent;

            public GetGsonProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Object get() {
                Gson apiMessagesGson = this.coreComponent.getGson();
                Preconditions.checkNotNullFromComponent(apiMessagesGson);
                return apiMessagesGson;
            }
        }

        public static final class GetPrivateApiProvider implements Provider {
            public final CoreComponent coreComponent;

            public GetPrivateApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Object get() {
                PrivateApi privateApi = this.coreComponent.getPrivateApi();
                Preconditions.checkNotNullFromComponent(privateApi);
                return privateApi;
            }
        }

        /**
         * Unlike the other three providers, get() here does not use its component field.
         */
        public static final class GetKindMapperProvider implements Provider {
            public final MappersComponent mappersComponent;

            public GetKindMapperProvider(MappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Object get() {
                // A breed mapper is built first and passed into the kinds mapper factory, so each
                // get() produces a new mapper chain.
                Mapper<Kind, KindModel> kindMapper = com.alnorel.android.model.MappersModule_ProvideKindsAndBreedsModelMapperFactory.provideKindsAndBreedsModelMapper(com.alnorel.android.model.MappersModule_ProvideBreedModelMapperFactory.provideBreedModelMapper());
                Preconditions.checkNotNullFromComponent(kindMapper);
                return kindMapper;
            }
        }
    }
}
