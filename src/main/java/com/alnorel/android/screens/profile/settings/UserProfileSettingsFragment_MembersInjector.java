/*
 * Static setters that assign the fragment's four package-private injected fields. injectPresenter
 * takes an Object and casts it to the presenter contract, so a value of the wrong type fails with
 * ClassCastException during injection.
 */
package com.alnorel.android.screens.profile.settings;

import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.helpers.pickimage.PickImageHelper;

public final class UserProfileSettingsFragment_MembersInjector {
  public static void injectPhotoPickHelper(UserProfileSettingsFragment fragment, PickImageHelper photoPickHelper) {
    fragment.photoPickHelper = photoPickHelper;
  }
  
  public static void injectCoverPickHelper(UserProfileSettingsFragment fragment, PickImageHelper coverPickHelper) {
    fragment.coverPickHelper = coverPickHelper;
  }
  
  public static void injectMixpanelEventTracker(UserProfileSettingsFragment fragment, MixpanelEventTracker mixpanelEventTracker) {
    fragment.mixpanelEventTracker = mixpanelEventTracker;
  }
  
  public static void injectPresenter(UserProfileSettingsFragment fragment, Object presenter) {
    fragment.presenter = (UserProfileSettingsContract.Presenter) presenter;
  }
}
