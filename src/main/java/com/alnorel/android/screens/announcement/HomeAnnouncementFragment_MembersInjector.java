package com.alnorel.android.screens.announcement;

import com.hl.symetec.FieldInjector;

/**
 * Declares no members of its own; it only implements FieldInjector for HomeAnnouncementFragment.
 */
public final class HomeAnnouncementFragment_MembersInjector implements FieldInjector<HomeAnnouncementFragment> {
}
