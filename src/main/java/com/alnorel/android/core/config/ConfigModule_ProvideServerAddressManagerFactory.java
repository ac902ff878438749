/*
 * Dagger factory that asks ConfigModule.INSTANCE for a ServerAddressManager built from a Context.
 * That manager is the input the configurator and provider factories in this package consume.
 */
package com.alnorel.android.core.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.ServerAddressManager;

public final class ConfigModule_ProvideServerAddressManagerFactory
	implements Factory<ServerAddressManager> {
	private final Provider<Context> contextProvider;

	public ConfigModule_ProvideServerAddressManagerFactory(
		Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	public static ConfigModule_ProvideServerAddressManagerFactory create(
		Provider<Context> contextProvider) {
		return new ConfigModule_ProvideServerAddressManagerFactory(contextProvider);
	}

	public static ServerAddressManager proxyProvideServerAddressManager(Context context) {
		// checkNotNull turns a null from the module into a NullPointerException here.
		return Preconditions.checkNotNull(ConfigModule.INSTANCE.provideServerAddressManager(context));
	}

	@Override
	public ServerAddressManager get() {
		return proxyProvideServerAddressManager(contextProvider.get());
	}
}
