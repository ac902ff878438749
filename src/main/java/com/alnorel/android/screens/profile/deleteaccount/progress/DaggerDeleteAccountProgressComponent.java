/*
 * Wires the object graph behind the account-deletion progress dialog. factory() returns a Factory
 * whose create rejects a null application component and builds the implementation, whose
 * constructor sets up every provider at once. Six adapters fetch the private API, account manager,
 * token repository, context, Gson and super-app manager from the application component on each
 * call. From them the component builds a cached geofences repository and a cached log-out use
 * case, and the cached view model depends on the private API and that use case. inject stores the
 * view model provider on the dialog, so the cached objects live as long as this component
 * instance.
 */
package com.alnorel.android.screens.profile.deleteaccount.progress;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.superapp.SuperappManager;

public final class DaggerDeleteAccountProgressComponent {
  private DaggerDeleteAccountProgressComponent() {
  }

  public static DeleteAccountProgressComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements DeleteAccountProgressComponent.Factory {
    @Override
    public DeleteAccountProgressComponent create(
        AlnorelApplicationComponent alnorelApplicationComponent) {
      // Fails fast with NullPointerException before any adapter captures the application
      // component.
      Preconditions.checkNotNull(alnorelApplicationComponent);
      return new DeleteAccountProgressComponentImpl(alnorelApplicationComponent);
    }
  }

  private static final class DeleteAccountProgressComponentImpl implements DeleteAccountProgressComponent {
    private final DeleteAccountProgressComponentImpl deleteAccountProgressComponentImpl = this;

    private Provider<PrivateApi> getPrivateApiProvider;

    private Provider<AccountManager> getAccountManagerProvider;

    private Provider<TokenRepository> getTokenRepositoryProvider;

    private Provider<Context> getAppContextProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<GeofencesRepository> provideGeofencesRepositoryProvider;

    private Provider<SuperappManager> getSuperappManagerProvider;

    private Provider<AppLogOutUseCase> provideAppLogOutUseCaseProvider;

    private Provider<DeleteAccountProgressViewModel> bindDeleteAccountProgressViewModelProvider;

    private DeleteAccountProgressComponentImpl(
        AlnorelApplicationComponent alnorelApplicationComponent) {

      initialize(alnorelApplicationComponent);
    }

    /**
     * Each wrapped factory copies the provider fields it is given at creation time, so order
     * matters here. The context and Gson adapters come before the geofences factory, the geofences
     * and super-app providers come before the log-out use case, and the use case comes before the
     * view model. Moving a line above its inputs would hand a null provider forward.
     */
    private void initialize(final AlnorelApplicationComponent alnorelApplicationComponent) {
      this.getPrivateApiProvider = new GetPrivateApiProvider(alnorelApplicationComponent);
      this.getAccountManagerProvider = new GetAccountManagerProvider(alnorelApplicationComponent);
      this.getTokenRepositoryProvider = new GetTokenRepositoryProvider(alnorelApplicationComponent);
      this.getAppContextProvider = new GetAppContextProvider(alnorelApplicationComponent);
      this.getGsonProvider = new GetGsonProvider(alnorelApplicationComponent);
      // Cached per component: the first get() builds the repository from context and Gson, and
      // later gets, including the one made when the log-out use case is built, reuse it.
      this.provideGeofencesRepositoryProvider = DoubleCheck.provider(DeleteAccountProgressModule_ProvideGeofencesRepositoryFactory.create(getAppContextProvider, getGsonProvider));
      this.getSuperappManagerProvider = new GetSuperappManagerProvider(alnorelApplicationComponent);
      // Also cached, so every consumer of this provider shares one log-out use case; its factory
      // passes the super-app manager on as an unresolved Lazy rather than fetching it.
      this.provideAppLogOutUseCaseProvider = DoubleCheck.provider(DeleteAccountProgressModule_ProvideAppLogOutUseCaseFactory.create(getAccountManagerProvider, getPrivateApiProvider, getTokenRepositoryProvider, provideGeofencesRepositoryProvider, getSuperappManagerProvider));
      // The private API adapter does no caching, so the view model and the log-out use case each
      // obtain it through a separate call to the application component.
      this.bindDeleteAccountProgressViewModelProvider = DoubleCheck.provider(DeleteAccountProgressModule_BindDeleteAccountProgressViewModelFactory.create(getPrivateApiProvider, provideAppLogOutUseCaseProvider));
    }

    @Override
    public void inject(DeleteAccountProgressDialog deleteAccountProgressDialog) {
      injectDeleteAccountProgressDialog(deleteAccountProgressDialog);
    }

    private DeleteAccountProgressDialog injectDeleteAccountProgressDialog(
        DeleteAccountProgressDialog instance) {
      // The dialog holds the cached provider, so repeated inject calls on one component give it
      // the same view model, while a new component yields a new one.
      DeleteAccountProgressDialog_MembersInjector.injectViewModel(instance, bindDeleteAccountProgressViewModelProvider);
      return instance;
    }

    /**
     * Each adapter in this class delegates every get() to the matching application component
     * method and throws NullPointerException if that method returns null; none of them caches.
     */
    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.privateApi());
      }
    }

    private static final class GetAccountManagerProvider implements Provider<AccountManager> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetAccountManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public AccountManager get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.accountManager());
      }
    }

    private static final class GetTokenRepositoryProvider implements Provider<TokenRepository> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetTokenRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public TokenRepository get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.tokenRepository());
      }
    }

    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.context());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.gson());
      }
    }

    private static final class GetSuperappManagerProvider implements Provider<SuperappManager> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetSuperappManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public SuperappManager get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.superappManager());
      }
    }
  }
}
