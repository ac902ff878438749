/*
 * Declares an empty final class with no fields or methods.
 */
package com.alnorel.android.screens.profile;


public final class UserProfileFragment_MembersInjector {
}
