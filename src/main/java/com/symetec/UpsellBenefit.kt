/*
 * Describes a named benefit by its status now and after an upgrade, with value equality over the
 * name and both statuses.
 */
package com.symetec

class UpsellBenefit(
    val name: String,
    val currentStatus: UpsellStatus,
    val upgradedStatus: UpsellStatus
) {
    /**
     * A status is either a Value carrying description text or one of the Locked, Unlimited and
     * Unlocked singletons; as data types they compare by content, which the outer equals depends
     * on.
     */
    sealed interface UpsellStatus {

        data class Value(
            val description: String
        ) : UpsellStatus

        data object Locked : UpsellStatus

        data object Unlimited : UpsellStatus

        data object Unlocked : UpsellStatus

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpsellBenefit) return false

        if (name != other.name) return false
        if (currentStatus != other.currentStatus) return false
        if (upgradedStatus != other.upgradedStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + currentStatus.hashCode()
        result = 31 * result + upgradedStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpsellBenefit(name=$name, currentStatus=$currentStatus, upgradedStatus=$upgradedStatus)"
    }
}
