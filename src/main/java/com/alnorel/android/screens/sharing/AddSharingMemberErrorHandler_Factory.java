/*
 * Supplies AddSharingMemberErrorHandler instances for Dagger. get() reads the Gson and Context
 * providers at call time and passes them to newInstance, which constructs a new handler on every
 * call, so no instance is shared.
 */
package com.alnorel.android.screens.sharing;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.google.gson.Gson;

public final class AddSharingMemberErrorHandler_Factory implements Factory<AddSharingMemberErrorHandler> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public AddSharingMemberErrorHandler_Factory(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  public static AddSharingMemberErrorHandler_Factory create(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new AddSharingMemberErrorHandler_Factory(gsonProvider, contextProvider);
  }

  /**
   * Gson comes before Context, matching the handler constructor's parameter order.
   */
  public static AddSharingMemberErrorHandler newInstance(Gson gson, Context context) {
    return new AddSharingMemberErrorHandler(gson, context);
  }

  @Override
  public AddSharingMemberErrorHandler get() {
    return newInstance(gsonProvider.get(), contextProvider.get());
  }
}
