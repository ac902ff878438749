package com.alnorel.android.screens.login;


/**
 * Declares no members of its own.
 */
public final class LoginFragment_MembersInjector {
}
