/*
 * Declares an empty final class with no fields or methods.
 */
package com.alnorel.android.screens.pets.add;


public final class AddPetFlowActivity_MembersInjector {
}
