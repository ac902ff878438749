/*
 * Parcelable sealed config choosing between adding a new pet and updating an existing one; it
 * travels as an intent extra and is bound into the DI graph. Both variants share required fields
 * and flags allowing a custom kind and another gender. Update adds the pet id, the fields to edit
 * and a caller-supplied toolbar title.
 */
package com.alnorel.android.screens.pets.flow

import android.os.Parcelable
import com.alnorel.android.screens.pets.domain.model.PetField
import kotlinx.parcelize.Parcelize

sealed class PetFlowConfig : Parcelable {

    abstract val requiredFields: List<PetField>
    abstract val allowCustomKind: Boolean
    abstract val allowOtherGender: Boolean

    @Parcelize
    data class Add(
        override val requiredFields: List<PetField>,
        override val allowCustomKind: Boolean,
        override val allowOtherGender: Boolean
    ) : PetFlowConfig() {
        companion object {
            /**
             * Requires name, kind and breed, and allows both custom kind and other gender.
             */
            @JvmStatic
            val DEFAULT = Add(
                requiredFields = listOf(PetField.NAME, PetField.KIND, PetField.BREED),
                allowCustomKind = true,
                allowOtherGender = true
            )

            /**
             * Requires all six listed fields and disallows both options.
             */
            val ALL = Add(
                requiredFields = listOf(
                    PetField.NAME,
                    PetField.KIND,
                    PetField.BREED,
                    PetField.GENDER,
                    PetField.WEIGHT,
                    PetField.BIRTHDAY
                ),
                allowCustomKind = false,
                allowOtherGender = false
            )
        }
    }

    @Parcelize
    data class Update(
        val petId: Long,
        val fieldsToUpdate: List<PetField>,
        override val requiredFields: List<PetField>,
        override val allowCustomKind: Boolean,
        override val allowOtherGender: Boolean,
        val toolbarTitle: String
    ) : PetFlowConfig() {
        /**
         * An empty fieldsToUpdate throws IllegalArgumentException on every construction, including
         * recreation from a parcel.
         */
        init {
            require(fieldsToUpdate.isNotEmpty()) { "fieldsToUpdate must be non empty!" }
        }
    }
}
