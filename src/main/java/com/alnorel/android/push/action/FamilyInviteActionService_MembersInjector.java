/*
 * Writes the presenter straight into the service's package-visible field for Dagger member
 * injection.
 */
package com.alnorel.android.push.action;


public final class FamilyInviteActionService_MembersInjector {
  public static void injectPresenter(FamilyInviteActionService instance, FamilyInviteActionContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
