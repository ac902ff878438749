package com.alnorel.android.screens.pets.profile;

import com.hl.symetec.jp4;

/**
 * Member injector for PetProfileFragment; declares no members.
 */
public final class PetProfileFragment_MembersInjector implements jp4<PetProfileFragment> {
}
