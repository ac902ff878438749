/*
 * Declares a singleton object with no members for the pet edit flow.
 */
package com.alnorel.android.screens.pets.edit

object EditPetFlowModule
