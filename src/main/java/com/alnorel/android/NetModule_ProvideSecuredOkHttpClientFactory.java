/*
 * get() resolves all three providers, writes a log line, rejects any null dependency and only then
 * assembles a fresh OkHttpClient. Interceptors run in the order they are added, so the headers
 * interceptor rewrites each request before the logging interceptor sees it, and the log shows the
 * added headers. On a 401 response OkHttp calls the authenticator, which delegates to a new
 * NetModuleClearAccountAuthenticator for each challenge.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.logging.LogScopes;
import okhttp3.logging.HttpLoggingInterceptor;
import com.alnorel.logger.Logger;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import javax.inject.Provider;

/**
 * Builds the OkHttpClient for authorized calls: it adds headers from AlnorelHeadersProvider, logs
 * traffic and re-authorizes rejected requests through AccountManager.
 */
public final class NetModule_ProvideSecuredOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetModule module;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<HttpLoggingInterceptor> interceptorProvider;
    private final Provider<AlnorelHeadersProvider> headersProviderProvider;

    /**
     * Fixed at true, so the constructor checks never throw; a null provider is stored as given and
     * surfaces as a NullPointerException at the start of get().
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private NetModule_ProvideSecuredOkHttpClientFactory(final NetModule module, final Provider<AccountManager> accountManagerProvider, final Provider<HttpLoggingInterceptor> interceptorProvider, final Provider<AlnorelHeadersProvider> headersProviderProvider) {
        super();
        if (!NetModule_ProvideSecuredOkHttpClientFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!NetModule_ProvideSecuredOkHttpClientFactory.$assertionsOff && accountManagerProvider == null) {
            throw new AssertionError();
        }
        this.accountManagerProvider = accountManagerProvider;
        if (!NetModule_ProvideSecuredOkHttpClientFactory.$assertionsOff && interceptorProvider == null) {
            throw new AssertionError();
        }
        this.interceptorProvider = interceptorProvider;
        if (!NetModule_ProvideSecuredOkHttpClientFactory.$assertionsOff && headersProviderProvider == null) {
            throw new AssertionError();
        }
        this.headersProviderProvider = headersProviderProvider;
    }

    public static Factory<OkHttpClient> create(final NetModule module, final Provider<AccountManager> accountManagerProvider, final Provider<HttpLoggingInterceptor> interceptorProvider, final Provider<AlnorelHeadersProvider> headersProviderProvider) {
        return new NetModule_ProvideSecuredOkHttpClientFactory(module, accountManagerProvider, interceptorProvider, headersProviderProvider);
    }

    @Override
    public final OkHttpClient get() {
        final NetModule module = this.module;
        // All providers are resolved before any check, so a provider that throws fails first, and
        // the log line below is written only if all three resolve.
        final AccountManager accountManager = this.accountManagerProvider.get();
        final HttpLoggingInterceptor interceptor = this.interceptorProvider.get();
        final AlnorelHeadersProvider headersProvider = this.headersProviderProvider.get();
        Logger.log(LogScopes.NETWORK, "NetModule", "provideSecuredOkHttpClient");
        // Each null value gets its own message, so the exception names the dependency that was
        // missing.
        if (accountManager == null) {
            throw new IllegalArgumentException("AccountManager can't be null");
        }
        if (interceptor == null) {
            throw new IllegalArgumentException("HttpLoggingInterceptor can't be null");
        }
        if (headersProvider == null) {
            throw new IllegalArgumentException("AlnorelHeadersProvider can't be null");
        }
        // A new builder on every call gives each get() its own client, and with the default
        // builder that means its own connection pool and dispatcher.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Request headers come from the headers provider
        builder.addInterceptor(new NetModuleSecuredHeadersInterceptor(module, headersProvider));
        // Added after the headers interceptor so the logged request already carries those headers.
        builder.addInterceptor(interceptor);
        // Rejected requests are re-authorized through the account manager
        builder.authenticator(new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
                // accountManager and module are the values captured when this client was built.
                // The delegate's returned Request is retried, and by OkHttp's contract a null
                // return stops retrying and hands the 401 back to the caller.
                return new NetModuleClearAccountAuthenticator(module, accountManager).authenticate(route, response);
            }
        });
        return Preconditions.checkNotNull(builder.build(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
