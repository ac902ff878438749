/*
 * Dagger factory that produces a ServerAddressProvider from a ServerAddressManager via
 * ConfigModule.INSTANCE. get fetches a manager from its provider on each call and passes it
 * through the static proxy method.
 */
package com.alnorel.android.core.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.ServerAddressManager;

public final class ConfigModule_ProvideServerAddressProviderFactory
	implements Factory<ServerAddressProvider> {
	private final Provider<ServerAddressManager> serverAddressManagerProvider;

	public ConfigModule_ProvideServerAddressProviderFactory(
		Provider<ServerAddressManager> serverAddressManagerProvider) {
		this.serverAddressManagerProvider = serverAddressManagerProvider;
	}

	public static ConfigModule_ProvideServerAddressProviderFactory create(
		Provider<ServerAddressManager> serverAddressManagerProvider) {
		return new ConfigModule_ProvideServerAddressProviderFactory(serverAddressManagerProvider);
	}

	public static ServerAddressProvider proxyProvideServerAddressProvider(
		ServerAddressManager serverAddressManager) {
		// A null from the module is rejected by checkNotNull with a NullPointerException, so get
		// never returns null.
		return Preconditions.checkNotNull(
			ConfigModule.INSTANCE.provideServerAddressProvider(serverAddressManager));
	}

	@Override
	public ServerAddressProvider get() {
		return proxyProvideServerAddressProvider(serverAddressManagerProvider.get());
	}
}
