/*
 * Static setters that put a view model provider, shared preferences and a SuperappManager into a
 * UserProfileActivity by assigning its fields directly. Each touches one field only, so they can
 * be called in any order, and none checks for null.
 */
package com.alnorel.android.screens.profile.ui;

import android.content.SharedPreferences;

import javax.inject.Provider;
import com.alnorel.android.superapp.SuperappManager;

public final class UserProfileActivity_MembersInjector {

  public static void injectViewModel(UserProfileActivity instance, Provider<UserProfileViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectPreferences(UserProfileActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSuperappManager(UserProfileActivity instance, SuperappManager superappManager) {
    instance.superappManager = superappManager;
  }
}
