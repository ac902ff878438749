package com.alnorel.android.screens.login.ui;

import com.symetec.Factory;
import com.symetec.ViewModelProviderProvider;
import com.symetec.Preconditions;
import com.alnorel.android.core.network.PublicApi;
import com.alnorel.android.screens.login.domain.UsernameRepository;

/**
 * Supplies UsernameRepository, backed by the public API alone.
 */
public final class LoginModule_ProvideUsernameRepositoryFactory implements Factory<UsernameRepository> {
    private final ViewModelProviderProvider<PublicApi> publicApi;

    public LoginModule_ProvideUsernameRepositoryFactory(ViewModelProviderProvider<PublicApi> publicApiProvider) {
        this.publicApi = publicApiProvider;
    }

    public static LoginModule_ProvideUsernameRepositoryFactory createFactory(
            ViewModelProviderProvider<PublicApi> publicApiProvider) {
        return new LoginModule_ProvideUsernameRepositoryFactory(publicApiProvider);
    }

    /**
     * The module result is null-checked before it is returned.
     */
    public static UsernameRepository provideUsernameRepository(PublicApi publicApi) {
        return Preconditions.checkNotNull(LoginModule.INSTANCE.provideUsernameRepository(publicApi));
    }

    /**
     * Resolves the API provider on each call. Nothing is cached here.
     */
    @Override
    public UsernameRepository get() {
        return provideUsernameRepository(publicApi.get());
    }
}
