/*
 * Declares suspending calls that return the user data and the surveys for an id.
 */
package com.symetec

interface UserApi {

    suspend fun getUser( forceUpdate: Boolean = false): UserData
    suspend fun getSurveys(alnorelId: Long): List<Survey>

}
