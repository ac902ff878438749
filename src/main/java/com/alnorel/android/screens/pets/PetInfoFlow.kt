/*
 * A setter-only contract for entering a pet's details step by step, with most fields nullable and
 * onDone ending the flow.
 */
package com.alnorel.android.screens.pets

import android.net.Uri

import com.alnorel.android.model.PetGenderModel

import java.util.Date

interface PetInfoFlow {

    fun setName(name: String?)

    fun setKind(kind: String?)

    fun setBreed(breed: String?)

    fun setWeight(weightGrams: Int?)

    fun setBirthday(birthday: Date)

    fun setGender(gender: PetGenderModel?)

    fun setPhotoUri(photoUri: Uri)

    fun onDone()
}
