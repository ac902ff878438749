/*
 * Names six pet attributes, one for each field of CreatePetModel.
 */
package com.alnorel.android.screens.pets.domain.model

enum class PetField {
    NAME,
    KIND,
    BREED,
    GENDER,
    WEIGHT,
    BIRTHDAY
}
