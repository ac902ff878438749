/*
 * Maps pet kinds and genders to the drawable and string resources shown by the flow screens. Each
 * mapping is a when expression with no else branch that covers every case. Because of this, adding
 * a new kind or gender stops compilation until every mapping handles it.
 */
package com.alnorel.android.screens.pets.flow.steps

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alnorel.android.R
import com.alnorel.android.screens.pets.domain.model.PetModel

/**
 * The icon depends on both gender and kind. For the OTHER kind, a male gets the dog icon and a
 * female gets the cat icon. Only the OTHER gender with the OTHER kind gets the paw icon.
 */
@DrawableRes
fun PetModel.Gender.petIconRes(kind: PetModel.Kind): Int = when (this) {
    PetModel.Gender.MALE -> when (kind) {
        PetModel.Kind.CAT -> R.drawable.ic_cat_male
        PetModel.Kind.DOG -> R.drawable.ic_dog_male
        PetModel.Kind.OTHER -> R.drawable.ic_dog_male
    }

    PetModel.Gender.FEMALE -> when (kind) {
        PetModel.Kind.CAT,
        PetModel.Kind.OTHER -> R.drawable.ic_cat_female
        PetModel.Kind.DOG -> R.drawable.ic_dog_female
    }

    PetModel.Gender.OTHER -> when (kind) {
        PetModel.Kind.CAT -> R.drawable.ic_cat_other
        PetModel.Kind.DOG -> R.drawable.ic_dog_other
        PetModel.Kind.OTHER -> R.drawable.ic_paw_circle
    }
}

/**
 * The OTHER kind uses the same paw icon that petIconRes gives an OTHER-gender pet of that kind.
 */
val PetModel.Kind.kindIconRes: Int
    @DrawableRes
    get() = when (this) {
        PetModel.Kind.CAT -> R.drawable.ic_cat
        PetModel.Kind.DOG -> R.drawable.ic_dog
        PetModel.Kind.OTHER -> R.drawable.ic_paw_circle
    }

val PetModel.Gender.genderLabelRes: Int
    @StringRes
    get() = when (this) {
        PetModel.Gender.MALE -> R.string.pet_field_name_male
        PetModel.Gender.FEMALE -> R.string.pet_field_name_female
        PetModel.Gender.OTHER -> R.string.pet_field_name_other
    }

/**
 * The OTHER kind has its own label, separate from the OTHER gender label in genderLabelRes.
 */
val PetModel.Kind.kindLabelRes: Int
    @StringRes
    get() = when (this) {
        PetModel.Kind.CAT -> R.string.pet_field_name_cat
        PetModel.Kind.DOG -> R.string.pet_field_name_dog
        PetModel.Kind.OTHER -> R.string.pet_field_name_other_kind
    }
