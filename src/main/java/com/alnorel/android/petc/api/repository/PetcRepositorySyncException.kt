/*
 * Error for a non-successful cube reply; its text reads cubeId:status(ordinal):message, with a
 * null message printed as "null".
 */
package com.alnorel.android.petc.api.repository

class PetcRepositorySyncException(
    status: PetcRepositorySync.Status,
    cubeId: Long,
    message: String? = null,
) : Throwable(
    "$cubeId:$status(${status.ordinal}):$message"
)
