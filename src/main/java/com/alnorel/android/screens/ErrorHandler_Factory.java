package com.alnorel.android.screens;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.ye4;

/**
 * Builds a new ErrorHandler on every get(), reading both providers each time; no instance is
 * cached.
 */
public final class ErrorHandler_Factory implements ag3<ErrorHandler> {
  private final d48<ye4> gsonProvider;

  private final d48<Context> contextProvider;

  public ErrorHandler_Factory(
      d48<ye4> gsonProvider, d48<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorHandler get() {
    return newInstance(gsonProvider.get(), contextProvider.get());
  }

  public static ErrorHandler_Factory create(
      d48<ye4> gsonProvider, d48<Context> contextProvider) {
    return new ErrorHandler_Factory(gsonProvider, contextProvider);
  }

  public static ErrorHandler newInstance(ye4 gson, Context context) {
    return new ErrorHandler(gson, context);
  }
}
