/*
 * Builds ErrorHandler instances for Dagger. get() pulls a Gson and a Context from the providers on
 * every call, so each call yields a new handler. newInstance lets callers build a handler from
 * values they already hold.
 */
package com.alnorel.android.screens;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.google.gson.Gson;

public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public ErrorHandler_Factory(
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorHandler get() {
    return newInstance(gsonProvider.get(), contextProvider.get());
  }

  public static ErrorHandler_Factory create(
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    return new ErrorHandler_Factory(gsonProvider, contextProvider);
  }

  public static ErrorHandler newInstance(Gson gson, Context context) {
    return new ErrorHandler(gson, context);
  }
}
