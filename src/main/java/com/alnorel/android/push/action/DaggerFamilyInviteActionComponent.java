package com.alnorel.android.push.action;

import com.symetec.InstanceProvider;
import com.symetec.NullChecks;
import com.symetec.ProviderCache;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

/**
 * Builds the object graph for FamilyInviteActionService from a CoreComponent.
 */
public final class DaggerFamilyInviteActionComponent {
  private DaggerFamilyInviteActionComponent() {}

  public static FamilyInviteActionComponent.Factory createFactory() {
    return new Factory();
  }

  private static final class Factory implements FamilyInviteActionComponent.Factory {
    @Override
    public FamilyInviteActionComponent create(CoreComponent coreComponent) {
      // A null CoreComponent fails here, before any provider is built.
      NullChecks.checkNotNull(coreComponent);
      return new FamilyInviteActionComponentImpl(coreComponent);
    }
  }

  private static final class FamilyInviteActionComponentImpl implements FamilyInviteActionComponent {
    /**
     * Holds a reference to this same instance.
     */
    private final FamilyInviteActionComponentImpl familyInviteActionComponentImpl = this;
    private InstanceProvider<PrivateApi> getPrivateApiProvider;
    private InstanceProvider<IFamilyInviteRespondRepository> provideFamilyRespondRepositoryProvider;
    private InstanceProvider<AcceptFamilyRequestUseCase> provideAcceptFamilyRequestUseCaseProvider;
    private InstanceProvider<DeclineFamilyRequestUseCase> provideDeclineFamilyRequestUseCaseProvider;
    private InstanceProvider<FamilyInviteActionContract.Presenter> provideNotificationActionPresenterProvider;
    private FamilyInviteActionComponentImpl(CoreComponent coreComponentParam) {
      initialize(coreComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam) {
      this.getPrivateApiProvider = new GetPrivateApiProvider(coreComponentParam);
      // Each provider is wrapped by ProviderCache.cached, and this one repository provider is
      // shared by the accept and decline use cases.
      this.provideFamilyRespondRepositoryProvider = ProviderCache.cached(FamilyInviteActionModule_ProvideFamilyRespondRepositoryFactory.create(getPrivateApiProvider));
      this.provideAcceptFamilyRequestUseCaseProvider = ProviderCache.cached(FamilyInviteActionModule_ProvideAcceptFamilyRequestUseCaseFactory.create(provideFamilyRespondRepositoryProvider));
      this.provideDeclineFamilyRequestUseCaseProvider = ProviderCache.cached(FamilyInviteActionModule_ProvideDeclineFamilyRequestUseCaseFactory.create(provideFamilyRespondRepositoryProvider));
      this.provideNotificationActionPresenterProvider = ProviderCache.cached(FamilyInviteActionModule_ProvideNotificationActionPresenterFactory.create(provideAcceptFamilyRequestUseCaseProvider, provideDeclineFamilyRequestUseCaseProvider));
    }

    @Override
    public void inject(FamilyInviteActionService service) {
      injectFamilyInviteActionService(service);
    }

    private FamilyInviteActionService injectFamilyInviteActionService(
        FamilyInviteActionService instance) {
      FamilyInviteActionService_MembersInjector.injectPresenter(instance, provideNotificationActionPresenterProvider.get());
      return instance;
    }

    /**
     * Reads the PrivateApi from CoreComponent on each get(). checkFromComponent is applied to
     * whatever the component returns.
     */
    private static final class GetPrivateApiProvider implements InstanceProvider<PrivateApi> {
      private final CoreComponent coreComponent;

      GetPrivateApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PrivateApi get() {
        return NullChecks.checkFromComponent(coreComponent.getPrivateApi());
      }
    }
  }
}
