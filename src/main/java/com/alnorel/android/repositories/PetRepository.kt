/*
 * Declares the pet data operations as RxJava Single and Completable calls; createPet and updatePet
 * return a list of pets, not just the changed one. The id parameters carry IntRange(from = 1),
 * which Android lint checks at call sites but nothing enforces at runtime.
 */
package com.alnorel.android.repositories

import android.net.Uri

import androidx.annotation.IntRange

import io.reactivex.Completable
import io.reactivex.Single
import com.alnorel.android.core.network.entity.pet.Kind
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.core.network.entity.requests.UpdatePetRequest

interface PetRepository {
    fun getUserPets(@IntRange(from = 1) userId: Long): Single<List<Pet>>
    fun getPet(@IntRange(from = 1) petId: Long): Single<Pet>
    fun createPet(pet: Pet): Single<List<Pet>>
    fun uploadPetPhoto(@IntRange(from = 1) petId: Long, photoUri: Uri): Single<Pet>
    fun getPets(): Single<List<Kind>>

    fun updatePet(@IntRange(from = 1) petId: Long, request: UpdatePetRequest): Single<List<Pet>>

    fun deletePet(@IntRange(from = 1) petId: Long): Completable
}
