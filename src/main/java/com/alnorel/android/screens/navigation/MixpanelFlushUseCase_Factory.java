package com.alnorel.android.screens.navigation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.mixpanel.android.b.o;

/**
 * Returns a new use case on every get(), each built with whatever the api provider yields at that
 * moment.
 */
public final class MixpanelFlushUseCase_Factory implements Factory<MixpanelFlushUseCase> {
  private final MembersInjector<MixpanelFlushUseCase> membersInjector;

  private final Provider<o> mixpanelApiProvider;

  private MixpanelFlushUseCase_Factory(
      MembersInjector<MixpanelFlushUseCase> membersInjector,
      Provider<o> mixpanelApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mixpanelApiProvider != null;
    this.mixpanelApiProvider = mixpanelApiProvider;
  }

  @Override
  public MixpanelFlushUseCase get() {
    // A null api from the provider makes the constructor throw IllegalArgumentException here, not
    // during a later subscription.
    return MembersInjectors.injectMembers(
        membersInjector, new MixpanelFlushUseCase(mixpanelApiProvider.get()));
  }

  public static Factory<MixpanelFlushUseCase> create(
      MembersInjector<MixpanelFlushUseCase> membersInjector,
      Provider<o> mixpanelApiProvider) {
    return new MixpanelFlushUseCase_Factory(membersInjector, mixpanelApiProvider);
  }
}
