/*
 * Gson-mapped survey metadata pairing a required final state with an optional answer unit.
 */
package com.alnorel.android.core.network.entity.feedback

import com.google.gson.annotations.SerializedName

data class Meta (
    @SerializedName("final_state")
    val finalState: FinalState,
    @SerializedName("an_unit")
    val answerUnit: AnswerUnit?
) {

    /**
     * Only one unit exists, so a non-null answerUnit is always THUMBS.
     */
    enum class AnswerUnit {
        @SerializedName("thmb")
        THUMBS
    }

    enum class FinalState {

        @SerializedName("open")
        OPEN,

        @SerializedName("close")
        CLOSE,

        @SerializedName("later")
        LATER
    }

}
