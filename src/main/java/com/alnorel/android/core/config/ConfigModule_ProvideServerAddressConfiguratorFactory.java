/*
 * Dagger factory that turns a ServerAddressManager into a ServerAddressConfigurator by delegating
 * to ConfigModule.INSTANCE. The provider-address factory in this package takes the same manager
 * type.
 */
package com.alnorel.android.core.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.ServerAddressManager;

/**
 * Asks the provider for the ServerAddressManager on each get() and hands it to ConfigModule; the
 * result goes through Preconditions.checkNotNull.
 */
public final class ConfigModule_ProvideServerAddressConfiguratorFactory
	implements Factory<ServerAddressConfigurator> {
	private Provider<ServerAddressManager> serverAddressManagerProvider;

	public ConfigModule_ProvideServerAddressConfiguratorFactory(
		Provider<ServerAddressManager> serverAddressManagerProvider) {
		this.serverAddressManagerProvider = serverAddressManagerProvider;
	}

	public static ConfigModule_ProvideServerAddressConfiguratorFactory create(
		Provider<ServerAddressManager> serverAddressManagerProvider) {
		return new ConfigModule_ProvideServerAddressConfiguratorFactory(serverAddressManagerProvider);
	}

	/**
	 * Static path for callers that already hold a manager. A null result from the module makes
	 * checkNotNull throw NullPointerException instead of returning it.
	 */
	public static ServerAddressConfigurator proxyProvideServerAddressConfigurator(
		ServerAddressManager serverAddressManager) {
		return Preconditions.checkNotNull(ConfigModule.INSTANCE
			.provideServerAddressConfigurator(serverAddressManager));
	}

	@Override
	public ServerAddressConfigurator get() {
		// The manager is fetched from the provider on each call, so the scoping of that manager
		// decides whether configurators share it.
		return proxyProvideServerAddressConfigurator(serverAddressManagerProvider.get());
	}
}
