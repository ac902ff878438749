/*
 * Declares an empty singleton object named for the pet breed module.
 */
package com.alnorel.android.screens.pets.breed

object PetBreedModule
