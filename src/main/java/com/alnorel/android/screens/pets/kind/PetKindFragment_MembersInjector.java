/*
 * Declares an empty final class with no fields or methods.
 */
package com.alnorel.android.screens.pets.kind;


public final class PetKindFragment_MembersInjector {

}
