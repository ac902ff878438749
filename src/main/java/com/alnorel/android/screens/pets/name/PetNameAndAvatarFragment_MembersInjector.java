/*
 * Declares an empty final class with no fields or methods.
 */
package com.alnorel.android.screens.pets.name;


public final class PetNameAndAvatarFragment_MembersInjector {

}
