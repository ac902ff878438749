package com.alnorel.android.screens.login;


/**
 * Declares no members of its own; it only implements Injector for EmailSignUpFragment.
 */
public final class EmailSignUpFragment_MembersInjector {
}
