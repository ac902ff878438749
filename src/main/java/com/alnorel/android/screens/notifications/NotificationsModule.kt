/*
 * Declares an empty NotificationsModule object that has no members and holds no state.
 */
package com.alnorel.android.screens.notifications

object NotificationsModule
