/*
 * Empty interface marked with the PerActivity scope annotation; it declares no members.
 */
package com.alnorel.android.screens.pets.gender

import com.alnorel.android.di.PerActivity

@PerActivity
interface PetGenderComponent {

}
