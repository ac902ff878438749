package com.alnorel.android.screens.notifications;

import android.content.Context;

import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.notifications.Notification;
import com.alnorel.android.core.network.entity.user.FamilyInvite;
import com.alnorel.android.model.MappersComponent;

/**
 * Holder for the notifications component implementation and the providers that pull its
 * dependencies from parent components.
 */
public final class DaggerNotificationsComponent {

  public static final class Factory implements NotificationsComponent.Factory {
  }

  /**
   * Each field is a provider whose get() resolves one dependency on demand. Fields are public and
   * non-final, so they must be assigned before the first get().
   */
  public static final class NotificationsComponentImpl implements NotificationsComponent {
    public Provider<Context> appContextProvider;

    public Provider<PrivateApi> privateApiProvider;

    public Provider<NotificationsRepository> notificationsRepositoryProvider;

    public Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider;

    public Provider<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider;

    public Provider<AcceptFamilyRequestUseCase> acceptFamilyRequestUseCaseProvider;

    public Provider<DeclineFamilyRequestUseCase> declineFamilyRequestUseCaseProvider;

    public Provider<MarkAsSeenUseCase> markAsSeenUseCaseProvider;

    /**
     * These providers keep only a reference to the parent component. Every get() asks the parent
     * again, so nothing is cached at this level. The result always goes through
     * NullChecks.checkNotNull before it is returned.
     */
    public static final class GetAppContextProvider implements Provider {
      public final CoreComponent coreComponent;

      public GetAppContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public final Object get() {
        Context context = coreComponent.getAppContext();
        Preconditions.checkNotNull(context);
        return context;
      }
    }

    public static final class GetPrivateApiProvider implements Provider {
      public final CoreComponent coreComponent;

      public GetPrivateApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public final Object get() {
        PrivateApi privateApi = coreComponent.getPrivateApi();
        Preconditions.checkNotNull(privateApi);
        return privateApi;
      }
    }

    /**
     * The accessor is named getGson, but the value is a JsonConverter, and only that type is
     * handed out.
     */
    public static final class GetGsonProvider implements Provider {
      public final CoreComponent coreComponent;

      public GetGsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public final Object get() {
        Gson gson = coreComponent.getGson();
        Preconditions.checkNotNull(gson);
        return gson;
      }
    }

    /**
     * This mapper comes from MappersComponent rather than CoreComponent. It converts network
     * Notification entities into NotificationModel for the list.
     */
    public static final class GetNotificationsMapperProvider implements Provider {
      public final MappersComponent mappersComponent;

      public GetNotificationsMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public final Object get() {
        Mapper<Notification, NotificationModel> notificationsMapper = mappersComponent.getNotificationsMapper();
        Preconditions.checkNotNull(notificationsMapper);
        return notificationsMapper;
      }
    }

    /**
     * This mapper turns FamilyInvite entities into the FamilyInviteModel rows shown in the family
     * section.
     */
    public static final class GetFamilyRequestMapperProvider implements Provider {
      public final MappersComponent mappersComponent;

      public GetFamilyRequestMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public final Object get() {
        Mapper<FamilyInvite, FamilyInviteModel> familyRequestMapper = mappersComponent.getFamilyRequestMapper();
        Preconditions.checkNotNull(familyRequestMapper);
        return familyRequestMapper;
      }
    }
  }
}
