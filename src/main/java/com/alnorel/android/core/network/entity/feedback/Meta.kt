package com.alnorel.android.core.network.entity.feedback

import com.symetec.JsonFieldName

data class Meta (
    @JsonFieldName("final_state")
    val finalState: FinalState,
    @JsonFieldName("an_unit")
    val answerUnit: AnswerUnit?
) {

    /**
     * Only one unit exists; its wire value is thmb, and answerUnit may be null.
     */
    enum class AnswerUnit {
        @JsonFieldName("thmb")
        THUMBS
    }

    enum class FinalState {

        @JsonFieldName("open")
        OPEN,

        @JsonFieldName("close")
        CLOSE,

        @JsonFieldName("later")
        LATER
    }

}
