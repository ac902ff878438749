/*
 * Dagger factory that builds the SuperController from two strings, a Context and an IP address
 * resolver, resolving all four providers on each get() and passing them to CoreModule.
 */
package com.alnorel.android.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.config.IpAddressResolver;

public final class CoreModule_ProvideSuperControllerFactory implements Factory<SuperController> {
  /**
   * Both string providers share the type Provider<String>, so swapping them still compiles; primary
   * must come before secondary.
   */
  private final Provider<String> primaryStringProvider;

  private final Provider<String> secondaryStringProvider;

  /**
   * Context forwarded as the third argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Resolver forwarded as the last argument to CoreModule.
   */
  private final Provider<IpAddressResolver> ipAddressResolverProvider;

  public CoreModule_ProvideSuperControllerFactory(
      Provider<String> primaryStringProvider,
      Provider<String> secondaryStringProvider,
      Provider<Context> contextProvider,
      Provider<IpAddressResolver> ipAddressResolverProvider) {
    // Assignments keep constructor order; the first String parameter becomes the primary provider.
    this.primaryStringProvider = primaryStringProvider;
    this.secondaryStringProvider = secondaryStringProvider;
    this.contextProvider = contextProvider;
    this.ipAddressResolverProvider = ipAddressResolverProvider;
  }

  @Override
  public SuperController get() {
    // Providers are resolved left to right, primary string first, so their get() calls happen in
    // that order.
    return provideSuperController(primaryStringProvider.get(), secondaryStringProvider.get(), contextProvider.get(), ipAddressResolverProvider.get());
  }

  public static CoreModule_ProvideSuperControllerFactory create(
      Provider<String> primaryStringProvider,
      Provider<String> secondaryStringProvider,
      Provider<Context> contextProvider,
      Provider<IpAddressResolver> ipAddressResolverProvider) {
    // create passes the providers through in the same order as the constructor.
    return new CoreModule_ProvideSuperControllerFactory(primaryStringProvider, secondaryStringProvider, contextProvider, ipAddressResolverProvider);
  }

  public static SuperController provideSuperController(String primaryString, String secondaryString,
      Context context, IpAddressResolver ipAddressResolver) {
    // checkNotNullFromProvides throws a NullPointerException if CoreModule returns a null
    // controller.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideSuperController(primaryString, secondaryString, context, ipAddressResolver));
  }
}
