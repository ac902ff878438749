package com.alnorel.android.screens.pets.kind;

import com.hl.symetec.FieldInjector;

/**
 * Declares no members. PetKindFragment wires itself in injectDependencies.
 */
public final class PetKindFragment_MembersInjector implements FieldInjector<PetKindFragment> {

}
