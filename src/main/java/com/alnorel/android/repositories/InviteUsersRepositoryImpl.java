/*
 * Wraps the email list in an InviteUsersRequest and returns the PrivateApi Observable unchanged,
 * with no envelope unwrapping.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.request.InviteUsersRequest;

import java.util.List;

import rx.Observable;

public class InviteUsersRepositoryImpl implements InviteUsersRepository {

    private final PrivateApi api;

    public InviteUsersRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<Void> inviteUsers(List<String> emailsList) {
        // Only the list itself is checked, not its entries, so null, blank or duplicate addresses
        // reach the request.
        if (emailsList == null || emailsList.isEmpty()) {
            throw new IllegalArgumentException("List of emails can't be null or empty");
        }

        return api.inviteUsers(new InviteUsersRequest(emailsList));
    }
}
