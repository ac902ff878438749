package com.alnorel.android.screens.pets.breed;

import com.hl.symetec.MembersInjector;

/**
 * Declares no members; setupComponent assigns the presenter directly instead.
 */
public final class PetBreedFragment_MembersInjector implements MembersInjector<PetBreedFragment> {
}
