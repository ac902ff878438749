package com.alnorel.android.screens.profile;

import com.hl.symetec.jp4;

/**
 * Members injector for UserProfileFragment. Its body declares no members.
 */
public final class UserProfileFragment_MembersInjector implements jp4<UserProfileFragment> {
}
