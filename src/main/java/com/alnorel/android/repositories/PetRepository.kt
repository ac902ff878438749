package com.alnorel.android.repositories

import android.net.Uri

import androidx.annotation.IntRange

import com.hl.symetec.CompletionTask
import com.hl.symetec.SingleTask
import com.hl.symetec.StreamTask
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.core.network.entity.requests.UpdatePetRequest

interface PetRepository {
    fun getUserPets(@IntRange(from = 1) userId: Long): StreamTask<Pet>
    fun getPet(@IntRange(from = 1) petId: Long): SingleTask<Pet>
    fun createPet(pet: Pet): SingleTask<Pet>
    fun uploadPetPhoto(@IntRange(from = 1) petId: Long, photoUri: Uri): SingleTask<Pet>
    fun getPets(): SingleTask<ArrayList<Pet>>

    fun updatePet(@IntRange(from = 1) petId: Long, request: UpdatePetRequest): SingleTask<Pet>

    fun deletePet(@IntRange(from = 1) petId: Long): CompletionTask
}
