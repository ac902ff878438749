/*
 * Family invitation entry; avatarImageUrl() returns userProfilePicture and username() returns
 * username.
 */
package com.alnorel.android.screens.petjournal.domain.event

data class PetJournalInvitedAsFamilyEvent(
    val userId: Long,
    val username: String,
    val userProfilePicture: String,
    val deviceId: Long,
    val isPending: Boolean
) : PetJournalEvent
