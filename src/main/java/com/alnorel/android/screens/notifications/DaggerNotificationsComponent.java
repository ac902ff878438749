package com.alnorel.android.screens.notifications;

import android.content.Context;

import com.hl.symetec.BindingProvider;
import com.hl.symetec.JsonConverter;
import com.hl.symetec.NullChecks;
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
    public BindingProvider<Context> appContextProvider;

    public BindingProvider<PrivateApi> privateApiProvider;

    public BindingProvider<NotificationsRepository> notificationsRepositoryProvider;

    public BindingProvider<GetNotificationsUseCase> getNotificationsUseCaseProvider;

    public BindingProvider<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider;

    public BindingProvider<AcceptFamilyRequestUseCase> acceptFamilyRequestUseCaseProvider;

    public BindingProvider<DeclineFamilyRequestUseCase> declineFamilyRequestUseCaseProvider;

    public BindingProvider<MarkAsSeenUseCase> markAsSeenUseCaseProvider;

    /**
     * These providers keep only a reference to the parent component. Every get() asks the parent
     * again, so nothing is cached at this level. The result always goes through
     * NullChecks.checkNotNull before it is returned.
     */
    public static final class GetAppContextProvider implements BindingProvider {
      public final CoreComponent coreComponent;

      public GetAppContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public final Object get() {
        Context context = coreComponent.getAppContext();
        NullChecks.checkNotNull(context);
        return context;
      }
    }

    public static final class GetPrivateApiProvider implements BindingProvider {
      public final CoreComponent coreComponent;

      public GetPrivateApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public final Object get() {
        PrivateApi privateApi = coreComponent.getPrivateApi();
        NullChecks.checkNotNull(privateApi);
        return privateApi;
      }
    }

    /**
     * The accessor is named getGson, but the value is a JsonConverter, and only that type is
     * handed out.
     */
    public static final class GetGsonProvider implements BindingProvider {
      public final CoreComponent coreComponent;

      public GetGsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public final Object get() {
        JsonConverter gson = coreComponent.getGson();
        NullChecks.checkNotNull(gson);
        return gson;
      }
    }

    /**
     * This mapper comes from MappersComponent rather than CoreComponent. It converts network
     * Notification entities into NotificationModel for the list.
     */
    public static final class GetNotificationsMapperProvider implements BindingProvider {
      public final MappersComponent mappersComponent;

      public GetNotificationsMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public final Object get() {
        Mapper<Notification, NotificationModel> notificationsMapper = mappersComponent.getNotificationsMapper();
        NullChecks.checkNotNull(notificationsMapper);
        return notificationsMapper;
      }
    }

    /**
     * This mapper turns FamilyInvite entities into the FamilyInviteModel rows shown in the family
     * section.
     */
    public static final class GetFamilyRequestMapperProvider implements BindingProvider {
      public final MappersComponent mappersComponent;

      public GetFamilyRequestMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public final Object get() {
        Mapper<FamilyInvite, FamilyInviteModel> familyRequestMapper = mappersComponent.getFamilyRequestMapper();
        NullChecks.checkNotNull(familyRequestMapper);
        return familyRequestMapper;
      }
    }
  }
}
