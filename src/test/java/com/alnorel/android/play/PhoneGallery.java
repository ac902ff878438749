package com.alnorel.android.play;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's media store (Robolectric has none): each entry inserted into it takes the picture
 * that the app then writes to the entry's uri, as the platform's MediaStore provider does.
 */
public final class PhoneGallery extends ContentProvider {

    /** What the app inserted, in order, with what it wrote to each. */
    public final List<ContentValues> entries = new ArrayList<>();
    public final List<ByteArrayOutputStream> contents = new ArrayList<>();

    /** Installs the gallery under MediaStore's authority. */
    public static PhoneGallery install() {
        return Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        entries.add(new ContentValues(values));
        contents.add(content);
        Uri entry = ContentUris.withAppendedId(uri, contents.size());
        // Robolectric opens no file descriptors of a provider: the entry's stream is handed out directly.
        shadowOf(getContext().getContentResolver()).registerOutputStream(entry, content);
        return entry;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
