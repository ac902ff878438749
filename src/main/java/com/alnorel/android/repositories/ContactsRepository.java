package com.alnorel.android.repositories;

import com.alnorel.android.model.ContactUserModel;

import java.util.List;

import rx.Observable;

/**
 * Querying the contacts provider requires the READ_CONTACTS permission at runtime.
 */
public interface ContactsRepository {
    /**
     * Return contacts with e-mail addresses from phone contact book
     */
    Observable<List<ContactUserModel>> getContacts();
}
