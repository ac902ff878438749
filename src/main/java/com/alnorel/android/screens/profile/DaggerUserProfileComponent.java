/*
 * Connects the user profile screen to the application and mapper components through Dagger's
 * Provider interface. UserProfileComponentImpl declares three provider fields, and its nested
 * classes each supply one dependency: the context, private API, Gson and user profile repository
 * come from AlnorelApplicationComponent, while the pet mapper comes from a static factory method.
 * Only the repository and mapper providers null-check their result before returning it.
 */
package com.alnorel.android.screens.profile;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.pet.Pet;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.repositories.UserProfileRepository;

public final class DaggerUserProfileComponent {

  public static final class Factory implements UserProfileComponent.Factory {}

  public static final class UserProfileComponentImpl implements UserProfileComponent {
    public Provider<UserProfileRepository> userProfileRepositoryProvider;

    public Provider<Context> appContextProvider;

    /**
     * Raw Provider, so get yields Object and callers must cast the result themselves.
     */
    public Provider currentUserInfoUseCaseProvider;

    public static final class GetAppContextProvider implements Provider<Context> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final Context get() {
        return alnorelApplicationComponent.context();
      }
    }

    /**
     * Raw Provider returning Object, unlike the typed PrivateApi provider in the camera component,
     * so callers need a cast to use the result.
     */
    public static final class GetPrivateApiProvider implements Provider {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final Object get() {
        return alnorelApplicationComponent.privateApi();
      }
    }

    /**
     * Also raw; the Gson instance comes back as Object.
     */
    public static final class GetGsonProvider implements Provider {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final Object get() {
        return alnorelApplicationComponent.gson();
      }
    }

    public static final class GetUserProfileRepositoryProvider implements
        Provider<UserProfileRepository> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetUserProfileRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final UserProfileRepository get() {
        UserProfileRepository instance = alnorelApplicationComponent.userProfileRepository();
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }

    /**
     * This Mapper is the common.mapper type, not the model.Mapper the camera component uses, so
     * the two mappers are distinct types.
     */
    public static final class GetPetModelMapperProvider implements Provider<Mapper<Pet, PetModel>> {
      public final MappersComponent mappersComponent;

      public GetPetModelMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public final Mapper<Pet, PetModel> get() {
        // Obtains the mapper from the static providePetModelMapper method on each call and
        // null-checks it before returning.
        Mapper<Pet, PetModel> instance = com.alnorel.android.model.MappersModule_ProvidePetModelMapperFactory.providePetModelMapper();
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }
  }
}
