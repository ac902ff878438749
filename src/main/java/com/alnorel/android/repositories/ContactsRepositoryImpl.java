/*
 * Reads the device's email contacts into ContactUserModel objects. getContacts wraps the query in
 * Observable.fromCallable, so the content resolver is queried on each subscription, on whatever
 * scheduler the subscriber picks, not when getContacts is called. queryContactUsers walks the
 * cursor and keeps rows with a non-empty email in a HashSet. getContacts copies that set into a
 * list.
 */
package com.alnorel.android.repositories;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.alnorel.android.model.ContactUserModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.Observable;

public class ContactsRepositoryImpl implements ContactsRepository {
    private final Context context;

    public ContactsRepositoryImpl(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.context = context;
    }

    @Override
    public final Observable<List<ContactUserModel>> getContacts() {
        return Observable.fromCallable(new Callable<List<ContactUserModel>>() {
            @Override
            public List<ContactUserModel> call() throws Exception {
                // Copying from a HashSet means the list order follows hashing, not the cursor's
                // row order.
                return new ArrayList<>(queryContactUsers());
            }
        });
    }

    private Set<ContactUserModel> queryContactUsers() {
        final String[] columns = {
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.ADDRESS};
        final ContentResolver contentResolver = context.getContentResolver();

        final Set<ContactUserModel> contactUserModels = new HashSet<>();
        Cursor cursor = null;
        try {
            // Asks the provider to skip rows whose email data is empty.
            String where = ContactsContract.CommonDataKinds.Email.DATA + " <> ''";
            cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, columns, where, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int displayNameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME);
                    int contactIdIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID);
                    int emailIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

                    String name = cursor.getString(displayNameIdx);
                    long contactId = cursor.getLong(contactIdIdx);
                    Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                    String email = cursor.getString(emailIdx);

                    if (!TextUtils.isEmpty(email)) {
                        // The cap is checked before each add, so the loop breaks only once 1001
                        // models are held; at 1000, one more is still added.
                        if (contactUserModels.size() > 1000) {
                            break;
                        }
                        // Duplicate rows collapse only as far as ContactUserModel's equals and
                        // hashCode treat them as equal.
                        contactUserModels.add(new ContactUserModel(name, email, contactUri));
                    }

                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed on the normal path, after the cap's break, and when the query
            // or a read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactUserModels;
    }
}
