/*
 * Unchecked exception that carries a required action string and an optional detail string.
 */
package com.alnorel.android.screens.login

class AccountMergeRequiredException(val action: String, val detail: String?): RuntimeException()
