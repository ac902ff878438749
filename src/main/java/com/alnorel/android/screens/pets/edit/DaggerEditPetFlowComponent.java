/*
 * A component implementation plus providers that adapt CoreComponent and MappersComponent to
 * javax.inject Provider. Each provider's get() fetches its value and passes it to
 * Preconditions.checkNotNullFromComponent before returning it. The Provider fields are public and
 * start unassigned, so whoever builds an EditPetFlowComponentImpl must fill them before anything
 * reads them. No value is cached here: every get() goes back to its source.
 */
package com.alnorel.android.screens.pets.edit;

import android.content.Context;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.pet.Pet;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.repositories.PetRepository;
import com.alnorel.android.screens.pets.add.PetPhotoUseCase;
import com.alnorel.android.screens.pets.profile.PetProfileUseCase;

public final class DaggerEditPetFlowComponent {

    public static final class EditPetFlowComponentImpl implements EditPetFlowComponent {

        /**
         * Shared inputs for the use cases below: context, repository and the Pet-to-PetModel
         * mapper.
         */
        public Provider<Context> context;
        public Provider<PetRepository> petRepository;
        public Provider<Mapper<Pet, PetModel>> petModelMapper;

        /**
         * One provider per use case of the edit flow; all start null until assigned.
         */
        public Provider<PetProfileUseCase> petProfileUseCase;
        public Provider<EditPetUseCase> editPetUseCase;
        public Provider<PetPhotoUseCase> petPhotoUseCase;
        public Provider<RemovePetUseCase> removePetUseCase;

        public static final class GetAppContextProvider implements Provider<Context> {

            /**
             * The component queried on every get(); the provider stores no result.
             */
            public final CoreComponent coreComponent;

            public GetAppContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                Context context = coreComponent.getContext();
                // Rejects a null context from the core component rather than returning it.
                Preconditions.checkNotNullFromComponent(context);
                return context;
            }
        }

        public static final class GetPrivateApiProvider implements Provider<PrivateApi> {

            public final CoreComponent coreComponent;

            public GetPrivateApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public PrivateApi get() {
                PrivateApi privateApi = coreComponent.getPrivateApi();
                // Same non-null check for the network API used to build the repository.
                Preconditions.checkNotNullFromComponent(privateApi);
                return privateApi;
            }
        }

        public static final class GetPetModelMapperProvider implements Provider<Mapper<Pet, PetModel>> {

            public final MappersComponent mappersComponent;

            public GetPetModelMapperProvider(MappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<Pet, PetModel> get() {
                // Calls the static providePetModelMapper on every get() and applies the same null
                // check as the other providers.
                Mapper<Pet, PetModel> mapper = com.alnorel.android.model.MappersModule_ProvidePetModelMapperFactory.providePetModelMapper();
                Preconditions.checkNotNullFromComponent(mapper);
                return mapper;
            }
        }

        public static final class GetGsonProvider implements Provider<Gson> {

            public final CoreComponent coreComponent;

            public GetGsonProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Gson get() {
                Gson gson = coreComponent.getGson();
                // The Gson instance is what the error handler takes together with the context.
                Preconditions.checkNotNullFromComponent(gson);
                return gson;
            }
        }
    }

    /**
     * Implements EditPetFlowComponent.Factory and adds no members of its own.
     */
    public static final class Factory implements EditPetFlowComponent.Factory {
    }
}
