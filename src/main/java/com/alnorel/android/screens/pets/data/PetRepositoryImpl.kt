/*
 * Wraps the remote pet API behind the repository interface, turning each call into a Result and
 * keeping an in-memory cache of pets keyed by id, plus a kinds list. getPet reads the cache first
 * and falls back to fetchPet. Successful loads, creates and updates write the mapped models into
 * the cache, and a successful delete removes the entry. Pet cache reads and writes go through one
 * Mutex, and server data always passes through PetMapper first, so the cache holds domain models.
 */
package com.alnorel.android.screens.pets.data

import android.content.Context
import android.net.Uri
import com.symetec.suspendRunCatching
import com.alnorel.android.helpers.OkHttpPartBuildHelper
import com.alnorel.android.helpers.UploadPhotoType
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.pets.domain.model.CreatePetModel
import com.alnorel.android.screens.pets.domain.model.KindModel
import com.alnorel.android.screens.pets.domain.model.PetModel
import com.alnorel.android.screens.pets.domain.model.UpdatePetModel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import com.alnorel.android.screens.pets.data.mapper.PetMapper

class PetRepositoryImpl(
    private val petApi: PetApi,
    private val petMapper: PetMapper
) : PetRepository {
    /**
     * Filled by getUserPets, createPet, updatePet and fetchPet, entries removed by deletePet, and
     * emptied by clearCache.
     */
    private val petCache = mutableMapOf<Long, PetModel>()
    /**
     * Stays null until fetchLocalizedKindAndBreeds succeeds; once set, getKinds returns it without
     * a request.
     */
    private var kinds: List<KindModel>? = null
    private val mutex = Mutex()

    private suspend fun removePetFromCache(petId: Long) {
        mutex.withLock { petCache.remove(petId) }
    }

    private suspend fun updatePetCache(pet: PetModel) {
        mutex.withLock { petCache[pet.id] = pet }
    }

    private suspend fun updatePetsCache(pets: List<PetModel>) {
        mutex.withLock { pets.forEach { petCache[it.id] = it } }
    }

    /**
     * Ids of zero or below throw IllegalArgumentException, for example 0; inside
     * suspendRunCatching this becomes a failed Result before any request is sent.
     */
    private fun validateId(id: Long) {
        require(id >= 1) { "Id can't be less than 1" }
    }

    override suspend fun getUserPets(
        userId: Long
    ): Result<List<PetModel>> {

        return suspendRunCatching {
            validateId(userId)
            val response = petApi.getUserPets(userId)

            if (response.isSuccessful) {
                // A successful response with a missing body, data or items gives an empty list
                // rather than a failure.
                val pets = response.body()?.data?.items ?: emptyList()
                pets
            } else {
                throw HttpException(response)
            }
        }
            .map { petMapper.toPetModels(it) }
            .also {
                // The cache is written only on success, so a failed call leaves the entries
                // already cached.
                if (it.isSuccess) {
                    updatePetsCache(it.getOrThrow())
                }
            }
    }

    override suspend fun getKinds(): Result<List<KindModel>> {
        val cachedKinds = kinds
        return if (cachedKinds != null) Result.success(cachedKinds) else fetchLocalizedKindAndBreeds()
    }

    override suspend fun deletePet(petId: Long): Result<Unit> {
        return suspendRunCatching {
            validateId(petId)
            petApi.deletePet(petId)
        }.also {
            if (it.isSuccess) removePetFromCache(petId)
        }
    }

    override suspend fun getPet(
        petId: Long
    ): Result<PetModel> {
        // Served from the cache when present, otherwise loaded from the server
        val cachedPet = mutex.withLock { petCache[petId] }
        return if (cachedPet != null) {
            Result.success(cachedPet)
        } else {
            fetchPet(petId)
        }
    }

    override suspend fun createPet(petModel: CreatePetModel): Result<PetModel> {
        return suspendRunCatching {
            val request = petMapper.toCreatePetRequest(petModel)
            val response = petApi.createPet(request)
            response.data
        }
            .map { petMapper.toPetModel(it.first()) }
            .also {
                if (it.isSuccess) {
                    updatePetCache(it.getOrThrow())
                }
            }
    }

    /**
     * The server answers with a list, and every pet in it is written to the cache, not just the
     * one being updated.
     */
    override suspend fun updatePet(updatePetModel: UpdatePetModel): Result<List<PetModel>> {
        return suspendRunCatching {
            validateId(updatePetModel.petId)
            val request = petMapper.toUpdatePetRequest(updatePetModel)
            val response = petApi.updatePet(updatePetModel.petId, request)
            response.data
        }
            .map { petMapper.toPetModels(it) }
            .also {
                if (it.isSuccess) {
                    updatePetsCache(it.getOrThrow())
                }
            }
    }

    override suspend fun uploadPetImage(id: Long, imageUri: Uri, context: Context) =
        suspendRunCatching {
            validateId(id)
            // Uri.EMPTY is rejected before any image work starts.
            require(imageUri != Uri.EMPTY) { "Image uri can't be null or empty" }
            // The part is built for the AVATAR type with 640 by 640 as the size arguments, and
            // call() runs it on the current coroutine's thread.
            val part = OkHttpPartBuildHelper.createPartCallable(
                context,
                UploadPhotoType.AVATAR,
                imageUri,
                640,
                640
            ).call()

            // Only the new image path is returned; the cached PetModel for this id is left
            // unchanged.
            petApi.updatePetProfilePicture(
                id,
                part!!
            ).data.imagePath
        }

    /**
     * Only pets are cleared, and kinds keeps its value.
     */
    suspend fun clearCache() {
        mutex.withLock { petCache.clear() }
    }

    suspend fun fetchLocalizedKindAndBreeds(): Result<List<KindModel>> {
        return suspendRunCatching {
            val response = petApi.getLocalizedPetKindsAndBreeds()
            val pets = response.data.items
            val kindModels = petMapper.toKindModels(pets)
            // kinds is assigned only after mapping succeeds, so a failure leaves it null and the
            // next getKinds call requests again.
            kinds = kindModels
            kindModels
        }
    }

    /**
     * Skips the cache check and always requests the pet; on success the new model replaces any
     * cached entry for that id.
     */
    suspend fun fetchPet(petId: Long): Result<PetModel> {
        return suspendRunCatching {
            validateId(petId)
            petApi.getPet(petId).data
        }.map {
            petMapper.toPetModel(it)
        }.also {
            if (it.isSuccess) updatePetCache(it.getOrThrow())
        }
    }

    companion object
}
