package com.alnorel.android.screens.login;

import com.hl.symetec.jp4;

/**
 * Has no members here. DaggerLoginComponent assigns the presenter itself.
 */
public final class EmailConfirmationFragment_MembersInjector implements jp4<EmailConfirmationFragment> {
}
