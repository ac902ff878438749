/*
 * Holds what the pet profile screen displays: a pet's identity plus a list of typed fields. Each
 * Field subtype wraps one possibly-null value and turns it into display text through
 * label(context). Enum values are turned into text by resolving the integer ids from
 * genderLabelRes and kindLabelRes through getString. Top-level extensions map each Field subtype
 * to fixed integers, to an editability flag and back to its PetField entry.
 */
package com.alnorel.android.screens.pets.profile

import android.content.Context
import com.alnorel.android.screens.pets.domain.model.PetField
import com.alnorel.android.screens.pets.domain.model.PetModel
import java.text.DecimalFormat
import java.time.LocalDate

data class PetUiModel(val id: Long,
                      val name: String,
                      val breed: String,
                      val avatarUrl: String?,
                      val fields: List<Field>) {
    sealed interface Field {
        fun label(context: Context): String?

        data class Name(val value: String?) : Field {
            override fun label(context: Context): String? = value
        }

        data class Kind(val value: PetModel.Kind) : Field {
            /**
             * Never null, because Kind is not nullable and getString always resolves the id that
             * kindLabelRes returns.
             */
            override fun label(context: Context): String = context.getString(value.kindLabelRes())
        }

        data class Breed(val value: String?) : Field {
            override fun label(context: Context): String? = value
        }

        data class Gender(val value: PetModel.Gender?) : Field {
            override fun label(context: Context): String? = value?.let { context.getString(it.genderLabelRes()) }
        }

        data class Weight(val value: com.symetec.Weight?) : Field {
            /**
             * Converts with toPounds, then formats with the shared decimalFormat, so the text has
             * no unit attached.
             */
            override fun label(context: Context): String? = value?.let { decimalFormat.format(it.toPounds()) }
        }

        data class Birthday(val value: LocalDate?) : Field {
            override fun label(context: Context): String? = value?.let { it.formatDate() }
        }
    }
}

/**
 * Keeps at most one fraction digit and drops a trailing zero, so 12.34 becomes "12.3" and 12.0
 * becomes "12". The separator follows the default locale.
 */
internal val decimalFormat = DecimalFormat("#.#")

/**
 * Each Field subtype maps to one fixed integer; the when is exhaustive, so a new subtype needs its
 * own branch.
 */
internal fun PetUiModel.Field.fieldIconRes(): Int {
  return when (this) {
    is PetUiModel.Field.Name -> 2131231602
    is PetUiModel.Field.Kind -> 2131231395
    is PetUiModel.Field.Birthday -> 2131231155
    is PetUiModel.Field.Breed -> 2131231397
    is PetUiModel.Field.Gender -> 2131231332
    is PetUiModel.Field.Weight -> 2131231451
  }
}

/**
 * Its result is passed to Context.getString in Gender.label.
 */
internal fun PetModel.Gender.genderLabelRes(): Int {
  return when (this) {
    PetModel.Gender.MALE -> 2131952910
    PetModel.Gender.FEMALE -> 2131952909
    PetModel.Gender.OTHER -> 2131952911
  }
}

internal fun PetModel.Kind.kindLabelRes(): Int {
  return when (this) {
    PetModel.Kind.CAT -> 2131952962
    PetModel.Kind.DOG -> 2131952963
    PetModel.Kind.OTHER -> 2131952964
  }
}

internal fun PetUiModel.Field.fieldLabelRes(): Int {
  return when (this) {
    is PetUiModel.Field.Birthday -> 2131952968
    is PetUiModel.Field.Breed -> 2131952969
    is PetUiModel.Field.Gender -> 2131952971
    is PetUiModel.Field.Kind -> 2131952972
    is PetUiModel.Field.Name -> 2131952973
    is PetUiModel.Field.Weight -> 2131952974
  }
}

/**
 * Every field except Kind counts as editable.
 */
internal fun PetUiModel.Field.isEditable(): Boolean = this !is PetUiModel.Field.Kind

/**
 * Reverses the mapping in PetProfileViewModel.toFieldList, so each subtype maps back to the
 * PetField entry it was built from.
 */
internal fun PetUiModel.Field.toPetField(): PetField = when (this) {
  is PetUiModel.Field.Name -> PetField.NAME
  is PetUiModel.Field.Kind -> PetField.KIND
  is PetUiModel.Field.Birthday -> PetField.BIRTHDAY
  is PetUiModel.Field.Breed -> PetField.BREED
  is PetUiModel.Field.Gender -> PetField.GENDER
  is PetUiModel.Field.Weight -> PetField.WEIGHT
}
