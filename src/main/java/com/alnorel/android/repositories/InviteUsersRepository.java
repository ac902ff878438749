/*
 * Declares inviting users by a list of email strings, emitting Void.
 */
package com.alnorel.android.repositories;

import java.util.List;

import rx.Observable;

public interface InviteUsersRepository {
    Observable<Void> inviteUsers(List<String> emailsList);
}
