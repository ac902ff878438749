/*
 * Enumerates two play actions: enabling the laser or enabling treat tossing.
 */
package com.alnorel.android.play.model

enum class PlayAction {
    ENABLE_LASER,
    ENABLE_TOSS_TREAT
}
