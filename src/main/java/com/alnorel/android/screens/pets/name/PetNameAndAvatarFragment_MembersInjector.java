package com.alnorel.android.screens.pets.name;

import com.hl.symetec.FieldInjector;

/**
 * Declares no members. PetNameAndAvatarFragment sets its own dependencies in injectDependencies.
 */
public final class PetNameAndAvatarFragment_MembersInjector implements FieldInjector<PetNameAndAvatarFragment> {

}
