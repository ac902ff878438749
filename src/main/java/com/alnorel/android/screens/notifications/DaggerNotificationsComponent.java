/*
 * Builds the dependency graph for the notifications screen and hands out its presenter. factory()
 * returns a Factory that null-checks the core and mappers components, then constructs
 * NotificationsComponentImpl, whose initialize method wires every provider in dependency order.
 * Leaf providers read the context, PrivateApi, Gson and two mappers from the parent components on
 * each call. Most module-built objects are wrapped in DoubleCheck, so each is created once per
 * component instance. presenter() is the only entry point into the graph.
 */
package com.alnorel.android.screens.notifications;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.notifications.Notification;
import com.alnorel.android.core.network.entity.user.FamilyInvite;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.ErrorHandler;

public final class DaggerNotificationsComponent {
  /**
   * Not instantiable; the class only carries the static factory() entry point.
   */
  private DaggerNotificationsComponent() {}

  public static NotificationsComponent.Factory factory() {
    // The returned Factory holds no state, so getting a new one per call changes nothing for
    // callers.
    return new Factory();
  }

  public static final class Factory implements NotificationsComponent.Factory {
    @Override
    public NotificationsComponent create(CoreComponent coreComponent, MappersComponent mappersComponent) {
      // Both parents are checked up front, so a missing one fails here with a NullPointerException
      // rather than later inside a provider's get().
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(mappersComponent);
      return new NotificationsComponentImpl(coreComponent, mappersComponent);
    }
  }

  public static final class NotificationsComponentImpl implements NotificationsComponent {
    /**
     * Each provider field is assigned once in initialize; the DoubleCheck-wrapped ones cache their
     * object for the lifetime of this component instance.
     */
    public Provider<Context> appContextProvider;

    public Provider<PrivateApi> privateApiProvider;

    public Provider<NotificationsRepository> notificationsRepositoryProvider;

    public Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider;

    public Provider<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider;

    public Provider<AcceptFamilyRequestUseCase> acceptFamilyRequestUseCaseProvider;

    public Provider<DeclineFamilyRequestUseCase> declineFamilyRequestUseCaseProvider;

    public Provider<MarkAsSeenUseCase> markAsSeenUseCaseProvider;

    public Provider<Gson> gsonProvider;

    public Provider<Mapper<Notification, NotificationModel>> notificationsMapperProvider;

    public Provider<com.alnorel.android.common.mapper.Mapper<FamilyInvite, FamilyInviteModel>> familyRequestMapperProvider;

    public Provider<FamilyRequestRepository> familyRequestRepositoryProvider;

    public Provider<MarkAsSeenRepository> markAsSeenRepositoryProvider;

    public Provider<ErrorHandler> errorHandlerProvider;

    public Provider<NotificationsPresenter> notificationsPresenterProvider;

    NotificationsComponentImpl(CoreComponent coreComponent, MappersComponent mappersComponent) {
      initialize(coreComponent, mappersComponent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(CoreComponent coreComponent, MappersComponent mappersComponent) {
      // Leaf providers are created first because the module factories below take them as
      // constructor arguments; a factory built before its inputs were assigned would capture null
      // providers.
      this.appContextProvider = new GetAppContextProvider(coreComponent);
      this.privateApiProvider = new GetPrivateApiProvider(coreComponent);
      this.gsonProvider = new GetGsonProvider(coreComponent);
      this.notificationsMapperProvider = new GetNotificationsMapperProvider(mappersComponent);
      this.familyRequestMapperProvider = new GetFamilyRequestMapperProvider(mappersComponent);
      // The module's factories hand out Object, so each is used as a raw provider.
      this.notificationsRepositoryProvider = DoubleCheck.provider((Provider) new NotificationsModule_ProvideNotificationsRepositoryFactory(appContextProvider, privateApiProvider, notificationsMapperProvider));
      this.familyRequestRepositoryProvider = DoubleCheck.provider((Provider) new NotificationsModule_GetFamilyRequestsRepositoryFactory(privateApiProvider));
      // This use case reads both repositories and the family request mapper, so the lines building
      // those providers must stay above it. Both repositories are DoubleCheck-wrapped, so it
      // shares their single instances with any other consumer in this component.
      this.getNotificationsUseCaseProvider = DoubleCheck.provider((Provider) new NotificationsModule_GetNotificationsUseCaseFactory(familyRequestRepositoryProvider, notificationsRepositoryProvider, familyRequestMapperProvider));
      this.familyInviteRespondRepositoryProvider = DoubleCheck.provider((Provider) new NotificationsModule_GetFamilyInviteRespondRepositoryFactory(privateApiProvider));
      // Accept and decline both receive the same cached respond-repository provider, so within one
      // component they act on one repository instance.
      this.acceptFamilyRequestUseCaseProvider = DoubleCheck.provider((Provider) new NotificationsModule_ProvideAcceptFamilyRequestUseCaseFactory(familyInviteRespondRepositoryProvider));
      this.declineFamilyRequestUseCaseProvider = DoubleCheck.provider((Provider) new NotificationsModule_ProvideDeclineFamilyRequestUseCaseFactory(familyInviteRespondRepositoryProvider));
      this.markAsSeenRepositoryProvider = DoubleCheck.provider((Provider) new NotificationsModule_ProvideMarkAsSeenRepositoryFactory(privateApiProvider));
      this.markAsSeenUseCaseProvider = DoubleCheck.provider((Provider) new NotificationsModule_ProvideMarkAsSeenUseCaseFactory(markAsSeenRepositoryProvider));
      // Not wrapped in DoubleCheck, so this component caches no error handler; whether get()
      // builds a new one each time is up to the module factory.
      this.errorHandlerProvider = (Provider) new NotificationsModule_GetErrorHandlerFactory(gsonProvider, appContextProvider);
      // Built last because it depends on the four use case providers and the error handler
      // provider; the DoubleCheck wrapper makes it a single presenter per component.
      this.notificationsPresenterProvider = DoubleCheck.provider((Provider) new NotificationsModule_ProvideNotificationsPresenterFactory(getNotificationsUseCaseProvider, acceptFamilyRequestUseCaseProvider, declineFamilyRequestUseCaseProvider, markAsSeenUseCaseProvider, errorHandlerProvider));
    }

    @Override
    public NotificationsPresenter presenter() {
      // The first call creates the presenter through DoubleCheck; later calls on the same
      // component return that same object.
      return notificationsPresenterProvider.get();
    }

    /**
     * These providers keep only a reference to the parent component. Every get() asks the parent
     * again, so nothing is cached at this level. The result always goes through
     * Preconditions.checkNotNull before it is returned.
     */
    public static final class GetAppContextProvider implements Provider {
      /**
       * Held so get() can ask the core component for its Context on every call.
       */
      public final CoreComponent coreComponent;

      public GetAppContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public final Object get() {
        Context context = coreComponent.getContext();
        Preconditions.checkNotNull(context);
        return context;
      }
    }

    /**
     * Same pattern as the context provider, applied to PrivateApi; a null result fails at
     * checkNotNull with a NullPointerException.
     */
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
     * The accessor is named getGson, and the value is a Gson; only that type is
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
     * Supplies the notifications mapper typed with the model package's Mapper, which is the type
     * the notifications repository factory receives.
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
     * Supplies the family request mapper. Its type is the common.mapper Mapper, a different
     * interface from the model package's Mapper imported above, hence the fully qualified name.
     */
    public static final class GetFamilyRequestMapperProvider implements Provider {
      public final MappersComponent mappersComponent;

      public GetFamilyRequestMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public final Object get() {
        com.alnorel.android.common.mapper.Mapper<FamilyInvite, FamilyInviteModel> familyRequestMapper = mappersComponent.getFamilyRequestMapper();
        Preconditions.checkNotNull(familyRequestMapper);
        return familyRequestMapper;
      }
    }
  }
}
