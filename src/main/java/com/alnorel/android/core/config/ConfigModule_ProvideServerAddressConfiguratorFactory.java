package com.alnorel.android.core.config;

import com.symetec.InstanceFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.NullChecks;
import com.alnorel.android.ServerAddressManager;

/**
 * Asks the provider for the ServerAddressManager on each get() and hands it to ConfigModule; the
 * result goes through NullChecks.checkNotNull.
 */
public final class ConfigModule_ProvideServerAddressConfiguratorFactory
	implements InstanceFactory<ServerAddressConfigurator> {
	private ViewModelProviderHolder<ServerAddressManager> serverAddressManagerProvider;

	public static ServerAddressConfigurator proxyProvideServerAddressConfigurator(
		ServerAddressManager serverAddressManager) {
		return NullChecks.checkNotNull(ConfigModule.INSTANCE
			.provideServerAddressConfigurator(serverAddressManager));
	}

	@Override
	public ServerAddressConfigurator get() {
		return proxyProvideServerAddressConfigurator(serverAddressManagerProvider.get());
	}
}
