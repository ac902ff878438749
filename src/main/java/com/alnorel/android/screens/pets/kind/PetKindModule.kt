/*
 * Declares an empty singleton object with no members or provider methods.
 */
package com.alnorel.android.screens.pets.kind

object PetKindModule
