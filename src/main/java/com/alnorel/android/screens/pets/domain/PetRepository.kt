/*
 * Declares suspend operations that read, create, change and delete pets and list kinds, each
 * returning a Result that carries either the value or a failure.
 */
package com.alnorel.android.screens.pets.domain

import android.content.Context
import android.net.Uri
import androidx.annotation.IntRange
import com.alnorel.android.screens.pets.domain.model.CreatePetModel
import com.alnorel.android.screens.pets.domain.model.KindModel
import com.alnorel.android.screens.pets.domain.model.PetModel
import com.alnorel.android.screens.pets.domain.model.UpdatePetModel

interface PetRepository {

    /**
     * IntRange(from = 1) marks ids as positive for lint checks only and does not stop a zero or
     * negative id at runtime.
     */
    suspend fun getUserPets(
        @IntRange(from = 1) userId: Long
    ): Result<List<PetModel>>

    suspend fun getKinds(): Result<List<KindModel>>

    suspend fun deletePet(
        @IntRange(from = 1) petId: Long
    ): Result<Unit>

    suspend fun getPet(@IntRange(from = 1) petId: Long): Result<PetModel>

    suspend fun createPet(pet: CreatePetModel): Result<PetModel>

    /**
     * Returns a list of pets rather than only the updated one.
     */
    suspend fun updatePet(updatePetModel: UpdatePetModel): Result<List<PetModel>>

    /**
     * The image arrives as a Uri together with a Context, and the result is a String.
     */
    suspend fun uploadPetImage(
        @IntRange(from = 1) petId: Long,
        imageUri: Uri,
        context: Context
    ): Result<String>

}
