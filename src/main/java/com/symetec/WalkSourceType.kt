package com.symetec

/** Where a walk's details were opened from; value is the source id analytics sends. */
enum class WalkSourceType(val value: String) {
    LIST("Walks List"),
    PET_JOURNAL("Pet Journal"),
    HISTORY("History"),
}
