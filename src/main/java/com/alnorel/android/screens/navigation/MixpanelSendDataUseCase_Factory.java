/*
 * Creates MixpanelSendDataUseCase objects. Each get pulls a context and a Mixpanel client and
 * builds the use case, whose constructor rejects null for either with IllegalArgumentException. It
 * then runs the members injector on the result.
 */
package com.alnorel.android.screens.navigation;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public final class MixpanelSendDataUseCase_Factory implements Factory<MixpanelSendDataUseCase> {
  private final MembersInjector<MixpanelSendDataUseCase> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MixpanelAPI> mixpanelApiProvider;

  private MixpanelSendDataUseCase_Factory(
      MembersInjector<MixpanelSendDataUseCase> membersInjector,
      Provider<Context> contextProvider,
      Provider<MixpanelAPI> mixpanelApiProvider) {
    // These are checked only when JVM assertions are enabled; the use case constructor separately
    // rejects null values that the providers return.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mixpanelApiProvider != null;
    this.mixpanelApiProvider = mixpanelApiProvider;
  }

  @Override
  public MixpanelSendDataUseCase get() {
    // The constructor leaves userProfile null; unless something assigns it before the observable
    // is built, building throws IllegalStateException.
    var instance = new MixpanelSendDataUseCase(contextProvider.get(), mixpanelApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MixpanelSendDataUseCase> create(
      MembersInjector<MixpanelSendDataUseCase> membersInjector,
      Provider<Context> contextProvider,
      Provider<MixpanelAPI> mixpanelApiProvider) {
    return new MixpanelSendDataUseCase_Factory(membersInjector, contextProvider, mixpanelApiProvider);
  }
}
