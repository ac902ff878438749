/*
 * Immutable result of GetHomeUserInfoUseCase consumed by the home screen.
 */
package com.alnorel.android.screens.home

data class HomeUserInfo(
    val userId: Long,
    val userName: String,
    val isPetAdded: Boolean,
)
