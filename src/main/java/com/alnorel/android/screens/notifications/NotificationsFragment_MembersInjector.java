/*
 * Empty final class; it declares no members and injects nothing.
 */
package com.alnorel.android.screens.notifications;


public final class NotificationsFragment_MembersInjector {

}
