/*
 * Loads a cube's sharing members and maps them to SharingMemberModel. setParams checks and stores
 * the cube id, user id and CubeMemberType, and the build checks them again. For FRIEND it zips the
 * family and friend lists into one merged list; for any other type it reads family members alone.
 * State is cleared only when the returned Single terminates, so a second build made before then
 * reuses the same params, and a disposed subscription leaves them set.
 */
package com.alnorel.android.screens.sharing

import androidx.annotation.IntRange
import com.symetec.PlottLogger
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.user.SharingMember
import com.alnorel.android.model.SharingMemberMapperQualifier
import com.alnorel.android.model.SharingMemberModel
import com.alnorel.android.model.types.CubeMemberType
import com.alnorel.android.repositories.CubeFamilyMembersRepository
import com.alnorel.android.repositories.CubeFriendsMembersRepository
import com.alnorel.android.screens.rx.SingleUseCase2

private const val LOG_TAG = "SharingMembersUseCase"

class SharingMembersUseCase(
    private val cubeFamilyMembersRepository: CubeFamilyMembersRepository,
    private val cubeFriendsMembersRepository: CubeFriendsMembersRepository,
    @SharingMemberMapperQualifier
    private val sharingModelMapper: Mapper<SharingMember, SharingMemberModel>,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<List<@JvmSuppressWildcards SharingMemberModel>>(threadExecutor, postExecutionThread) {
    /**
     * null and -1 mark unset values that validateArgs rejects, so a build needs setParams first.
     */
    private var cubeMemberType: CubeMemberType? = null
    private var userId: Long = -1
    private var cubeId: Long = -1

    override fun buildUseCaseSingle2(): Single<List<SharingMemberModel>> {
        validateArgs(cubeId, userId, cubeMemberType)

        val membersSingle: Single<List<SharingMember>> =
            if (this.cubeMemberType == CubeMemberType.FRIEND) {

                // A failure to load family members falls back to an empty list
                val familyMembersSingle =
                    cubeFamilyMembersRepository
                    .getCubeFamilyMembers(cubeId)
                    .onErrorReturn { emptyOnError(it) }

                // zip emits once both lists arrive. An error from the friends request is not
                // caught and fails the whole Single.
                Single.zip(
                    familyMembersSingle,
                    cubeFriendsMembersRepository.getCubeFriendsMembers(cubeId)
                ) { familyMembers, friendsMembers ->
                    mergeMembers(familyMembers, friendsMembers)
                }
            } else {
                // In this branch a family-members error reaches the subscriber, unlike in the
                // FRIEND branch.
                cubeFamilyMembersRepository
                    .getCubeFamilyMembers(cubeId)
            }

        // doAfterTerminate runs resetState after success or error, not at build time, so the
        // params stay set while the request runs.
        return membersSingle
            .map { sharingModelMapper.transform(it) }
            .doAfterTerminate { resetState() }
    }

    fun setParams(@IntRange(from = 1) cubeId: Long,
                  @IntRange(from = 1) userId: Long,
                  cubeMemberType: CubeMemberType) {
        // Checking before assigning means a rejected call keeps the previous values.
        validateArgs(cubeId, userId, cubeMemberType)

        this.userId = userId
        this.cubeId = cubeId
        this.cubeMemberType = cubeMemberType
    }

    private fun validateArgs(@IntRange(from = 1) cubeId: Long,
                             @IntRange(from = 1) userId: Long,
                             cubeMemberType: CubeMemberType?) {
        if (cubeId < 1) throw IllegalArgumentException("Cube id can't be less than 1: $cubeId")
        if (userId < 1) throw IllegalArgumentException("User id can't be less than 1: $userId")
        if (cubeMemberType == null) throw IllegalArgumentException("CubeMemberType can't be null")
    }

    private fun resetState() {
        cubeId = -1
        userId = -1
        cubeMemberType = null
    }

    /**
     * The throwable is dropped, so the failure is not logged here.
     */
    private fun emptyOnError(throwable: Throwable): List<SharingMember> {
        return emptyList()
    }

    private fun mergeMembers(familyMembers: List<SharingMember>,
                             friendsMembers: List<SharingMember>)
            : List<SharingMember> {
        PlottLogger.debugLazy(LOG_TAG) { beforeMergeMessage(familyMembers, friendsMembers) }
        // toSet drops duplicates by SharingMember equality and keeps insertion order. For example,
        // family [A, B] plus friends [B, C] gives [A, B, C], logged as 4 before the merge and 3
        // after.
        val merged = familyMembers
            .toSet()
            .plus(friendsMembers)
            .toList()
        PlottLogger.debugLazy(LOG_TAG) { afterMergeMessage(merged) }
        return merged
    }

    private fun beforeMergeMessage(familyMembers: List<SharingMember>,
                                   friendsMembers: List<SharingMember>): String {
        return "Before merging friends and family members size: ${familyMembers.size + friendsMembers.size}"
    }

    private fun afterMergeMessage(friendsMembers: List<SharingMember>): String {
        return "After merging friends and family members size: ${friendsMembers.size}"
    }
}
