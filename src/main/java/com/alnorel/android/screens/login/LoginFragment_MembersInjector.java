package com.alnorel.android.screens.login;

import com.hl.symetec.Injector;

/**
 * Declares no members of its own; it only implements Injector for LoginFragment.
 */
public final class LoginFragment_MembersInjector implements Injector<LoginFragment> {
}
