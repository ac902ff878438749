/*
 * Builds UsernameRepository objects for Dagger from the public API alone. get() resolves the
 * single Provider and passes the API to the static provideUsernameRepository. That method
 * delegates to the LoginModule singleton and throws NullPointerException when the module returns
 * null. Nothing is cached between calls.
 */
package com.alnorel.android.screens.login.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PublicApi;
import com.alnorel.android.screens.login.domain.UsernameRepository;

public final class LoginModule_ProvideUsernameRepositoryFactory implements Factory<UsernameRepository> {
    private final Provider<PublicApi> publicApi;

    public LoginModule_ProvideUsernameRepositoryFactory(Provider<PublicApi> publicApiProvider) {
        this.publicApi = publicApiProvider;
    }

    public static LoginModule_ProvideUsernameRepositoryFactory createFactory(
            Provider<PublicApi> publicApiProvider) {
        return new LoginModule_ProvideUsernameRepositoryFactory(publicApiProvider);
    }

    /**
     * Can be called without a factory instance when the caller already has a PublicApi.
     */
    public static UsernameRepository provideUsernameRepository(PublicApi publicApi) {
        return Preconditions.checkNotNull(LoginModule.INSTANCE.provideUsernameRepository(publicApi));
    }

    @Override
    public UsernameRepository get() {
        return provideUsernameRepository(publicApi.get());
    }
}
