/*
 * Declares an empty singleton object with no members.
 */
package com.alnorel.android.screens.pets

object PetModule
