package com.alnorel.android.screens.profile;

import com.hl.symetec.MembersInjector;

/**
 * Declares no members or methods of its own.
 */
public final class UserCameraFragment_MembersInjector implements MembersInjector<UserCameraFragment> {}
