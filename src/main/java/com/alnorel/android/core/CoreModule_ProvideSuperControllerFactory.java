package com.alnorel.android.core;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.config.IpAddressResolver;

/**
 * Builds the SuperController from two strings, a Context and the IP address resolver.
 */
public final class CoreModule_ProvideSuperControllerFactory implements ag3<SuperController> {
  /**
   * Both string providers share the type d48<String>, so swapping them still compiles; primary
   * must come before secondary.
   */
  private final d48<String> primaryStringProvider;

  private final d48<String> secondaryStringProvider;

  private final d48<Context> contextProvider;

  private final d48<IpAddressResolver> ipAddressResolverProvider;

  public CoreModule_ProvideSuperControllerFactory(
      d48<String> primaryStringProvider,
      d48<String> secondaryStringProvider,
      d48<Context> contextProvider,
      d48<IpAddressResolver> ipAddressResolverProvider) {
    this.primaryStringProvider = primaryStringProvider;
    this.secondaryStringProvider = secondaryStringProvider;
    this.contextProvider = contextProvider;
    this.ipAddressResolverProvider = ipAddressResolverProvider;
  }

  @Override
  public SuperController get() {
    // All four providers are read on every get(), and this class keeps no result.
    return provideSuperController(primaryStringProvider.get(), secondaryStringProvider.get(), contextProvider.get(), ipAddressResolverProvider.get());
  }

  public static CoreModule_ProvideSuperControllerFactory create(
      d48<String> primaryStringProvider,
      d48<String> secondaryStringProvider,
      d48<Context> contextProvider,
      d48<IpAddressResolver> ipAddressResolverProvider) {
    return new CoreModule_ProvideSuperControllerFactory(primaryStringProvider, secondaryStringProvider, contextProvider, ipAddressResolverProvider);
  }

  /**
   * Argument order is passed unchanged to CoreModule.provideSuperController.
   */
  public static SuperController provideSuperController(String primaryString, String secondaryString,
      Context context, IpAddressResolver ipAddressResolver) {
    return gx7.e(CoreModule.instance.provideSuperController(primaryString, secondaryString, context, ipAddressResolver));
  }
}
