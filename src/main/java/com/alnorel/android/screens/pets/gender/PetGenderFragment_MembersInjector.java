/*
 * Declares an empty injector class with no members or behaviour.
 */
package com.alnorel.android.screens.pets.gender;


public final class PetGenderFragment_MembersInjector {
}
