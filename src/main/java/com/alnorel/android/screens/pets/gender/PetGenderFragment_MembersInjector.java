package com.alnorel.android.screens.pets.gender;

import com.hl.symetec.jp4;

/**
 * Declares no members; PetGenderFragment gets its presenter in onInjectDependencies.
 */
public final class PetGenderFragment_MembersInjector implements jp4<PetGenderFragment> {
}
