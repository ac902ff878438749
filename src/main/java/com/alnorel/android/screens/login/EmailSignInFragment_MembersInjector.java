package com.alnorel.android.screens.login;

import com.hl.symetec.jp4;

public final class EmailSignInFragment_MembersInjector implements jp4<EmailSignInFragment> {
}
