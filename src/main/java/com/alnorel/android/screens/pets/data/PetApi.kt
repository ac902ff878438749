/*
 * Declares the Retrofit endpoints for pet records: create, list a user's pets, fetch one, read the
 * localized kind and breed catalog, patch fields, upload an avatar image and delete. Each is a
 * suspend call and must run inside a coroutine.
 */
package com.alnorel.android.screens.pets.data

import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.user.ServerImage
import com.alnorel.android.screens.pets.data.model.CreatePetRequest
import com.alnorel.android.core.network.entity.pet.Kind
import com.alnorel.android.screens.pets.data.model.PetResponse
import com.alnorel.android.core.network.entity.pet.PetsResponseWrapper
import com.alnorel.android.screens.pets.data.model.UpdatePetRequest

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface PetApi {
    /**
     * Create answers with a list of pets inside the wrapper, not a single pet, and update does the
     * same.
     */
    @POST("api/v1/pets")
    suspend fun createPet(@Body createPetRequest: CreatePetRequest): ResponseWrapper<List<PetResponse>>

    /**
     * Only this call returns Retrofit's Response, so the caller reads the HTTP status itself; the
     * other calls return just the parsed body and throw on a non-2xx status.
     */
    @GET("api/v1/users/{userId}/pets")
    suspend fun getUserPets(@Path("userId") userId: Long): Response<ResponseWrapper<PetsResponseWrapper<PetResponse>>>

    @GET("api/v1/pets/{id}")
    suspend fun getPet(@Path("id") petId: Long): ResponseWrapper<PetResponse>

    @GET("api/v1/pets/config")
    suspend fun getLocalizedPetKindsAndBreeds(): ResponseWrapper<PetsResponseWrapper<Kind>>

    @PATCH("api/v1/pets/{id}")
    suspend fun updatePet(
        @Path("id") petId: Long,
        @Body updatePetRequest: UpdatePetRequest,
    ): ResponseWrapper<List<PetResponse>>

    /**
     * Sent as multipart/form-data; the caller builds the Part, including its form field name and
     * file body.
     */
    @Multipart
    @POST("api/v1/pets/{id}/avatar")
    suspend fun updatePetProfilePicture(
        @Path("id") petId: Long,
        @Part part: MultipartBody.Part,
    ): ResponseWrapper<ServerImage>

    @DELETE("api/v1/pets/{id}")
    suspend fun deletePet(@Path("id") petId: Long)
}
