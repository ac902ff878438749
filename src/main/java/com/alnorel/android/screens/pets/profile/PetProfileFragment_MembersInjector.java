package com.alnorel.android.screens.pets.profile;


/**
 * Member injector for PetProfileFragment; declares no members.
 */
public final class PetProfileFragment_MembersInjector {
}
