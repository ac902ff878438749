package com.alnorel.android.screens.announcement;


/**
 * Declares no members of its own; it only implements FieldInjector for HomeAnnouncementFragment.
 */
public final class HomeAnnouncementFragment_MembersInjector {
}
