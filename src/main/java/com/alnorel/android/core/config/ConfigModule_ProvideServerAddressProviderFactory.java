package com.alnorel.android.core.config;

import com.symetec.InstanceFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.NullChecks;
import com.alnorel.android.ServerAddressManager;

/**
 * Turns the provided ServerAddressManager into a ServerAddressProvider on each get(); whether the
 * manager is shared depends on its provider, not on this class.
 */
public final class ConfigModule_ProvideServerAddressProviderFactory
	implements InstanceFactory<ServerAddressProvider> {
	private final ViewModelProviderHolder<ServerAddressManager> serverAddressManagerProvider;

	public ConfigModule_ProvideServerAddressProviderFactory(
		ViewModelProviderHolder<ServerAddressManager> serverAddressManagerProvider) {
		this.serverAddressManagerProvider = serverAddressManagerProvider;
	}

	public static ConfigModule_ProvideServerAddressProviderFactory create(
		ViewModelProviderHolder<ServerAddressManager> serverAddressManagerProvider) {
		return new ConfigModule_ProvideServerAddressProviderFactory(serverAddressManagerProvider);
	}

	public static ServerAddressProvider proxyProvideServerAddressProvider(
		ServerAddressManager serverAddressManager) {
		return NullChecks.checkNotNull(
			ConfigModule.INSTANCE.provideServerAddressProvider(serverAddressManager));
	}

	@Override
	public ServerAddressProvider get() {
		return proxyProvideServerAddressProvider(serverAddressManagerProvider.get());
	}
}
