/*
 * Dagger-built component that supplies FamilyInviteActionService with its presenter. createFactory
 * returns a factory whose create needs a non-null CoreComponent. The component then chains
 * providers: the core component's private API feeds a repository, which feeds both the accept and
 * decline use cases, which together feed the presenter. Each of those four providers is wrapped in
 * DoubleCheck, so within one component instance each object is built once and shared. inject
 * resolves the presenter and stores it in the service.
 */
package com.alnorel.android.push.action;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

public final class DaggerFamilyInviteActionComponent {
  private DaggerFamilyInviteActionComponent() {}

  public static FamilyInviteActionComponent.Factory createFactory() {
    return new Factory();
  }

  private static final class Factory implements FamilyInviteActionComponent.Factory {
    @Override
    public FamilyInviteActionComponent create(CoreComponent coreComponent) {
      // A null core component fails here at creation rather than later inside a provider.
      Preconditions.checkNotNull(coreComponent);
      return new FamilyInviteActionComponentImpl(coreComponent);
    }
  }

  private static final class FamilyInviteActionComponentImpl implements FamilyInviteActionComponent {
    private final FamilyInviteActionComponentImpl familyInviteActionComponentImpl = this;
    private Provider<PrivateApi> getPrivateApiProvider;
    private Provider<IFamilyInviteRespondRepository> provideFamilyRespondRepositoryProvider;
    private Provider<AcceptFamilyRequestUseCase> provideAcceptFamilyRequestUseCaseProvider;
    private Provider<DeclineFamilyRequestUseCase> provideDeclineFamilyRequestUseCaseProvider;
    private Provider<FamilyInviteActionContract.Presenter> provideNotificationActionPresenterProvider;
    private FamilyInviteActionComponentImpl(CoreComponent coreComponentParam) {
      initialize(coreComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam) {
      // Not memoized, so every get asks the core component again. Only the memoized repository
      // provider calls it, though.
      this.getPrivateApiProvider = new GetPrivateApiProvider(coreComponentParam);
      // Order matters: each provider must be assigned before it is passed to the next factory, or
      // the next factory would capture null.
      this.provideFamilyRespondRepositoryProvider = DoubleCheck.provider(FamilyInviteActionModule_ProvideFamilyRespondRepositoryFactory.create(getPrivateApiProvider));
      this.provideAcceptFamilyRequestUseCaseProvider = DoubleCheck.provider(FamilyInviteActionModule_ProvideAcceptFamilyRequestUseCaseFactory.create(provideFamilyRespondRepositoryProvider));
      this.provideDeclineFamilyRequestUseCaseProvider = DoubleCheck.provider(FamilyInviteActionModule_ProvideDeclineFamilyRequestUseCaseFactory.create(provideFamilyRespondRepositoryProvider));
      this.provideNotificationActionPresenterProvider = DoubleCheck.provider(FamilyInviteActionModule_ProvideNotificationActionPresenterFactory.create(provideAcceptFamilyRequestUseCaseProvider, provideDeclineFamilyRequestUseCaseProvider));
    }

    @Override
    public void inject(FamilyInviteActionService service) {
      injectFamilyInviteActionService(service);
    }

    private FamilyInviteActionService injectFamilyInviteActionService(
        FamilyInviteActionService instance) {
      // The first get builds the whole chain lazily: API, repository, both use cases, then the
      // presenter.
      FamilyInviteActionService_MembersInjector.injectPresenter(instance, provideNotificationActionPresenterProvider.get());
      return instance;
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final CoreComponent coreComponent;

      GetPrivateApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PrivateApi get() {
        // Throws if the core component hands back a null PrivateApi.
        return Preconditions.checkNotNullFromComponent(coreComponent.getPrivateApi());
      }
    }
  }
}
