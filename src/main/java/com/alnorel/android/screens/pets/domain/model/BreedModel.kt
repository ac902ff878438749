/*
 * Pairs a breed's code with its name for display.
 */
package com.alnorel.android.screens.pets.domain.model

data class BreedModel(
    val code: String,
    val localizedName: String
)
