package com.alnorel.android.screens.sharing;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.ye4;

/**
 * Each get() builds a new AddSharingMemberErrorHandler from both providers read at that moment. No
 * instance is kept.
 */
public final class AddSharingMemberErrorHandler_Factory implements ag3<AddSharingMemberErrorHandler> {
  private final d48<ye4> gsonProvider;

  private final d48<Context> contextProvider;

  public AddSharingMemberErrorHandler_Factory(d48<ye4> gsonProvider,
      d48<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  public static AddSharingMemberErrorHandler_Factory create(d48<ye4> gsonProvider,
      d48<Context> contextProvider) {
    return new AddSharingMemberErrorHandler_Factory(gsonProvider, contextProvider);
  }

  /**
   * Static path for callers that already hold the values. Arguments go in as gson then context,
   * matching the constructor.
   */
  public static AddSharingMemberErrorHandler newInstance(ye4 gson, Context context) {
    return new AddSharingMemberErrorHandler(gson, context);
  }

  @Override
  public AddSharingMemberErrorHandler get() {
    return newInstance(gsonProvider.get(), contextProvider.get());
  }
}
