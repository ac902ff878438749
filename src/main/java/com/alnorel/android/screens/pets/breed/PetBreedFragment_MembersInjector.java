/*
 * Holds no members.
 */
package com.alnorel.android.screens.pets.breed;


public final class PetBreedFragment_MembersInjector {
}
