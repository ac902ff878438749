/*
 * Unchecked exception carrying an action string and a nullable email.
 */
package com.alnorel.android.screens.login.domain

class AccountMergeRequiredException(
    val action: String,
    val email: String?
) : RuntimeException()
