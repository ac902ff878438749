package com.symetec

/**
 * The signed-in user as the device features see it, with the tracker refresh token and the pets
 * the features support.
 */
data class UserData(
    val id: Int,
    val name: String?,
    val username: String,
    val profilePicture: String?,
    val refreshToken: String,
    val pets: List<PetProfile>,
) {
    /** How many supported pets the user has. */
    val count: Int
        get() = pets.size
}
