/*
 * Creates MixpanelFlushUseCase objects. Each get takes a client from the provider and constructs
 * the use case, whose constructor throws IllegalArgumentException if the provider returned null.
 * It then runs the members injector on the new object before returning it.
 */
package com.alnorel.android.screens.navigation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public final class MixpanelFlushUseCase_Factory implements Factory<MixpanelFlushUseCase> {
  private final MembersInjector<MixpanelFlushUseCase> membersInjector;

  private final Provider<MixpanelAPI> mixpanelApiProvider;

  private MixpanelFlushUseCase_Factory(
      MembersInjector<MixpanelFlushUseCase> membersInjector,
      Provider<MixpanelAPI> mixpanelApiProvider) {
    // These asserts run only with JVM assertions enabled; the use case constructor's own null
    // check still guards the client value itself.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mixpanelApiProvider != null;
    this.mixpanelApiProvider = mixpanelApiProvider;
  }

  @Override
  public MixpanelFlushUseCase get() {
    var instance = new MixpanelFlushUseCase(mixpanelApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MixpanelFlushUseCase> create(
      MembersInjector<MixpanelFlushUseCase> membersInjector,
      Provider<MixpanelAPI> mixpanelApiProvider) {
    return new MixpanelFlushUseCase_Factory(membersInjector, mixpanelApiProvider);
  }
}
