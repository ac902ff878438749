/*
 * Interface with no members, implemented by TestUsersViewDelegateImpl.
 */
package com.alnorel.android.screens.login;

interface TestUsersViewDelegate {
}
