package com.alnorel.android.core.config;

import android.content.Context;

import com.symetec.InstanceFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.NullChecks;
import com.alnorel.android.ServerAddressManager;

/**
 * Delegates to ConfigModule.INSTANCE with the provided context on every get(); this factory keeps
 * no instance of its own.
 */
public final class ConfigModule_ProvideServerAddressManagerFactory
	implements InstanceFactory<ServerAddressManager> {
	private final ViewModelProviderHolder<Context> contextProvider;

	public ConfigModule_ProvideServerAddressManagerFactory(
		ViewModelProviderHolder<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	public static ConfigModule_ProvideServerAddressManagerFactory create(
		ViewModelProviderHolder<Context> contextProvider) {
		return new ConfigModule_ProvideServerAddressManagerFactory(contextProvider);
	}

	/**
	 * Static entry point so a caller holding a Context can build the manager without a factory.
	 */
	public static ServerAddressManager proxyProvideServerAddressManager(Context context) {
		return NullChecks.checkNotNull(ConfigModule.INSTANCE.provideServerAddressManager(context));
	}

	@Override
	public ServerAddressManager get() {
		return proxyProvideServerAddressManager(contextProvider.get());
	}
}
