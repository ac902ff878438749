/*
 * Empty interface marked with the PerActivity scope annotation and no members.
 */
package com.alnorel.android.screens.pets.name

import com.alnorel.android.di.PerActivity

@PerActivity
interface PetNameAndAvatarComponent {

}
