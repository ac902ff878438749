package com.alnorel.android.screens.login;


/**
 * Declares no members of its own.
 */
public final class EmailSignUpFragment_MembersInjector {
}
