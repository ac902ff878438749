/*
 * Couples a pet kind with its display name and its breeds.
 */
package com.alnorel.android.screens.pets.domain.model

data class KindModel(
    val kind: PetModel.Kind,
    val localizedName: String,
    val breeds: List<BreedModel>
)
