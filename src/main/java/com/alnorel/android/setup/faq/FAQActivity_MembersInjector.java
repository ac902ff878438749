/*
 * Sets the presenter field on an FAQActivity; DaggerFaqComponent calls it during injection.
 */
package com.alnorel.android.setup.faq;


public final class FAQActivity_MembersInjector {
  public static void injectPresenter(FAQActivity instance, FAQPresenter presenter) {
    instance.presenter = presenter;
  }
}
