/*
 * Checks the contacts tab of the find friends screen against a fixed set of phone contacts. The
 * Contacts provider returns two e-mail rows, and only the first address has a backend account.
 * After granting READ_CONTACTS and registering the provider under the contacts authority, the test
 * opens the screen. It waits until the screen shows that account's username and the other
 * contact's display name.
 */
package com.alnorel.android.screens.social;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.users.find.FindFriendsActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The old find friends screen, opened on the Intent the empty feed builds: its contacts tab reads
 * the phone's contacts, shows the ones the backend knows as users (to follow) and the others (to invite).
 */
public class OldFindFriendsTest extends StartJob {

    /** The phone's contacts: the e-mail rows the contacts tab queries. */
    public static final class Contacts extends ContentProvider {
        /**
         * Each query gets the same two rows whatever uri, columns, selection or order is asked
         * for, so any filtering the screen requests is not applied here.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {Email.DISPLAY_NAME, Email.CONTACT_ID, Email.ADDRESS});
            c.addRow(new Object[] {"Bob Builder", 1L, "bob@example.com"});
            c.addRow(new Object[] {"Dan Walker", 2L, "dan@example.com"});
            return c;
        }

        /**
         * Only query carries data; the other operations return null or 0 and change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void contactsTabShowsUsersToFollowAndContactsToInvite() {
        FragmentActivity main = startSignedIn();
        backend.addUser("bob@example.com", "bobby", "secret-2");
        // The permission and the provider are both in place before the screen starts, so they are
        // ready when its tab first reads the contacts.
        shadowOf((Application) main.getApplicationContext()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");

        main.startActivity(FindFriendsActivity.createIntent(main));
        Activity find = follow(main, FindFriendsActivity.class);
        waitUntil("the contact who is a user and the one to invite",
                () -> shows(find, "bobby") && shows(find, "Dan Walker"));
    }
}
