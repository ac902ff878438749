package com.alnorel.android.screens.profile.ui;

import android.content.SharedPreferences;

import com.symetec.MembersInjector;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Dagger-style helpers that assign straight into the activity's fields, so those fields must not
 * be private.
 */
public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {

  public static void injectViewModel(UserProfileActivity instance, ViewModelProviderHolder<UserProfileViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectPreferences(UserProfileActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSuperappManager(UserProfileActivity instance, SuperappManager superappManager) {
    instance.superappManager = superappManager;
  }
}
