package com.alnorel.android.screens.announcement;


/**
 * Declares no members of its own.
 */
public final class HomeAnnouncementFragment_MembersInjector {
}
