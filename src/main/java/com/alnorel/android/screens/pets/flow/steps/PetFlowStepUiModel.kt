/*
 * Holds the state of each step in a multi-step pet flow as immutable values. Every step reports
 * whether it is required and whether its current input is valid, and the with-functions return a
 * new copy instead of changing the current one. Kind and Gender store an index into their option
 * list, so -1 or any out-of-range index means nothing is selected. Weight keeps the raw text the
 * user typed and derives the number, its validity and the preset suggestions from that text and
 * the chosen kind.
 */
package com.alnorel.android.screens.pets.flow.steps

import com.alnorel.android.screens.pets.domain.model.BreedModel
import com.alnorel.android.screens.pets.domain.model.PetModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.LocalDate
import java.util.Locale

private val FORMATTER = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ROOT))

sealed interface PetFlowStepUiModel {

    val isRequired: Boolean

    val isValid: Boolean

    data class Kind(
        override val isRequired: Boolean,
        val selectedKindIndex: Int,
        val availableKinds: List<PetModel.Kind>
    ) : PetFlowStepUiModel {

        /**
         * Yields null for -1 or any index outside the list, which makes the step invalid.
         */
        val selectedKind = availableKinds.getOrNull(selectedKindIndex)
        override val isValid = selectedKind != null

        // Picking the already selected kind clears the selection
        fun withKind(kind: PetModel.Kind) = this.copy(
            selectedKindIndex = when (kind) {
                // A kind not in availableKinds gets -1 from indexOf, so it also ends up
                // unselected.
                selectedKind -> -1
                else -> availableKinds.indexOf(kind)
            }
        )
    }

    data class Gender(
        override val isRequired: Boolean,
        val selectedGenderIndex: Int,
        val availableGenders: List<PetModel.Gender>
    ) : PetFlowStepUiModel {

        val selectedGender = availableGenders.getOrNull(selectedGenderIndex)
        override val isValid = selectedGender != null

        // Picking the already selected gender clears the selection
        fun withGender(gender: PetModel.Gender) = this.copy(
            selectedGenderIndex = when (gender) {
                selectedGender -> -1
                else -> availableGenders.indexOf(gender)
            }
        )
    }

    // Not a data class, so equality is by identity. WithAvatar overrides withName so that a rename
    // keeps avatarUri instead of falling back to a plain Name.
    open class Name(
        override open val isRequired: Boolean,
        open val name: String
    ) : PetFlowStepUiModel {

        /**
         * Computed on every read, while the other steps fix isValid when the object is
         * constructed.
         */
        override val isValid: Boolean
            get() = PetModel.isValidName(name)

        open fun withName(name: String) = Name(isRequired, name)

        data class WithAvatar(
            override val isRequired: Boolean,
            override val name: String,
            val avatarUri: String? = null
        ) : Name(isRequired, name) {

            override fun withName(name: String) = this.copy(name = name)
        }
    }

    // The date defaults are evaluated only at construction, so copy keeps the original todayDate
    // rather than the current day.
    data class Birthday(
        override val isRequired: Boolean,
        val date: LocalDate?,
        val todayDate: LocalDate = LocalDate.now(),
        val startDate: LocalDate = LocalDate.EPOCH
    ) : PetFlowStepUiModel {
        override val isValid = date != null
    }

    data class Breed(
        override val isRequired: Boolean,
        val query: String,
        val breeds: List<BreedModel>
    ) : PetFlowStepUiModel {
        override val isValid = PetModel.isValidBreed(query)
    }

    data class Weight(
        override val isRequired: Boolean,
        val kind: PetModel.Kind?,
        val weightInput: String
    ) : PetFlowStepUiModel {

        /**
         * OTHER and a missing kind get no presets.
         */
        val suggestions = when (kind) {
            PetModel.Kind.CAT -> listOf(7, 10, 13, 17)
            PetModel.Kind.DOG -> listOf(10, 25, 35, 65)
            PetModel.Kind.OTHER, null -> listOf()
        }

        val weightValue = weightInput.toDoubleOrNull()

        /**
         * False when the text is not a number, such as "" or "abc". Otherwise fromDouble must give
         * a non-null Weight that passes PetModel.isValidWeight.
         */
        override val isValid =
            weightValue
                ?.let { com.symetec.Weight.fromDouble(it) }
                ?.let { PetModel.isValidWeight(it) }
                ?: false

        /**
         * Turns a stored weight into pounds text, so 12.34 lb becomes "12.3". A null weight gives
         * "", which fails isValid.
         */
        constructor(
            isRequired: Boolean,
            kind: PetModel.Kind?,
            weight: com.symetec.Weight?
        ) : this(isRequired, kind, weight.format())

        companion object {
            private fun com.symetec.Weight?.format() = this?.let { FORMATTER.format(it.toPounds()) }.orEmpty()
        }
    }
}
