/*
 * Declares a final class with no members in the login package.
 */
package com.alnorel.android.screens.login;


public final class EmailConfirmationFragment_MembersInjector {
}
