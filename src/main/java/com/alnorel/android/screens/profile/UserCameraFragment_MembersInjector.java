/*
 * Declares a final class in this package with no fields or methods.
 */
package com.alnorel.android.screens.profile;


public final class UserCameraFragment_MembersInjector {}
