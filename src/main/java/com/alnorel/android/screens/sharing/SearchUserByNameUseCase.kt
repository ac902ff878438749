/*
 * Searches users by name and wraps each UserProfile as a SearchUserModel, carrying any sharing
 * status found in the supplied members list. The name and members are never reset, so later builds
 * reuse them until they are replaced.
 */
package com.alnorel.android.screens.sharing

import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.model.SharingMemberModel
import com.alnorel.android.repositories.ISearchUserByNameRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class SearchUserByNameUseCase(
    private val searchUserByNameRepository: ISearchUserByNameRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<List<@JvmSuppressWildcards SearchUserModel>>(threadExecutor, postExecutionThread) {
    private var searchName: String? = null
    private var sharingMembers: List<SharingMemberModel>? = null

    override fun buildUseCaseSingle2(): Single<List<SearchUserModel>> {
        // requireNotNull runs while building, so a build before setSearchName throws
        // IllegalArgumentException before any Single exists.
        return searchUserByNameRepository
            .searchUsersByName(requireNotNull(searchName))
            .map { mapToSearchUsers(it) }
    }

    fun setSearchName(name: String) {
        // isBlank also rejects names made only of whitespace.
        if (name.isBlank()) throw IllegalArgumentException("Search parameter can't be empty")
        searchName = name
    }

    fun setSharingMembers(sharingMembers: List<SharingMemberModel>) {
        this.sharingMembers = sharingMembers
    }

    // Attaches the current sharing status to every user that is already a member
    private fun mapToSearchUsers(users: List<UserProfile>): List<SearchUserModel> {
        // With no members set, every status is null. A user with id 7 takes the relationStatus of
        // the first member whose userModel.id is 7.
        val result = users.map { user ->
            SearchUserModel(
                id = user.id,
                name = user.name,
                userName = user.username,
                profilePicture = user.profilePicture,
                sharingStatus = sharingMembers?.firstOrNull { it.userModel.id == user.id }?.relationStatus
            )
        }
        return result
    }
}
