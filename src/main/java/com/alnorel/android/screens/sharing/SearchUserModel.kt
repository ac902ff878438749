/*
 * One search result. sharingStatus is null unless a supplied sharing member matched the user's id.
 */
package com.alnorel.android.screens.sharing

import com.alnorel.android.core.network.entity.user.SharingMember

data class SearchUserModel(
    val id: Int,
    val name: String?,
    val userName: String,
    val profilePicture: String?,
    val sharingStatus: SharingMember.Status?
)
