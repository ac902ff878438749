package com.alnorel.android.screens.login;


/**
 * Declares no members of its own; it only implements Injector for LoginFragment.
 */
public final class LoginFragment_MembersInjector {
}
