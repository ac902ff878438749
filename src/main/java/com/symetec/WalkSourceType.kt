package com.symetec

/** Where a walk's details were opened from. */
enum class WalkSourceType {
    LIST,
    PET_JOURNAL,
}
