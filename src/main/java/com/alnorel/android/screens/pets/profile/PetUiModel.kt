package com.alnorel.android.screens.pets.profile

import android.content.Context
import com.alnorel.android.screens.pets.domain.model.PetModel
import java.time.LocalDate

data class PetUiModel(val id: Long,
                      val name: String,
                      val breed: String,
                      val avatarUrl: String?,
                      val fields: List<Field>) {
    sealed interface Field {
        /**
         * Returns null when the value is absent, so callers can show a placeholder.
         */
        fun label(context: Context): String?

        data class Name(val value: String?) : Field {
            override fun label(context: Context): String? = value
        }

        data class Kind(val value: PetModel.Kind) : Field {
            /**
             * Kind is never null, so this label is always a resolved string resource.
             */
            override fun label(context: Context): String = context.getString(value.getKindLabelRes())
        }

        data class Breed(val value: String?) : Field {
            override fun label(context: Context): String? = value
        }

        data class Gender(val value: PetModel.Gender?) : Field {
            override fun label(context: Context): String? = value?.let { context.getString(it.getLabelRes()) }
        }

        data class Weight(val value: com.symetec.Weight?) : Field {
            override fun label(context: Context): String? = value?.let { decimalFormat.format(it.amount) }
        }

        data class Birthday(val value: LocalDate?) : Field {
            override fun label(context: Context): String? = value?.let { formatDate(it) }
        }
    }
}
