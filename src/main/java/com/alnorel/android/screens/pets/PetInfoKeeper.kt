/*
 * A get/set contract for a pet's details: name, kind, breed and gender are non-null, weight in
 * grams, birthday and photo URI may be absent, and createdAt can only be set.
 */
package com.alnorel.android.screens.pets

import android.net.Uri

import com.alnorel.android.model.PetGenderModel

import java.util.Date

interface PetInfoKeeper {

    fun setName(name: String)

    fun getName(): String

    fun setKind(kind: String)

    fun getKind(): String

    fun setBreed(breed: String)

    fun getBreed(): String

    fun setWeight(weightGrams: Int?)

    fun getWeight(): Int?

    fun setBirthday(birthday: Date)

    fun getBirthday(): Date?

    fun setGender(gender: PetGenderModel)

    fun getGender(): PetGenderModel

    fun setCreatedAt(createdAt: Long?)

    fun setPhotoUri(photoUri: Uri?)

    fun getPhotoUri(): Uri?
}
