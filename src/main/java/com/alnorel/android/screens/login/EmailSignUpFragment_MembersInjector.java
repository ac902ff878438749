package com.alnorel.android.screens.login;

import com.hl.symetec.Injector;

/**
 * Declares no members of its own; it only implements Injector for EmailSignUpFragment.
 */
public final class EmailSignUpFragment_MembersInjector implements Injector<EmailSignUpFragment> {
}
