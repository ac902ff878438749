/*
 * Declares one operation: an rx Observable that emits a list of FamilyInvite entities.
 */
package com.alnorel.android.screens.notifications;

import com.alnorel.android.model.entity.user.FamilyInvite;

import java.util.List;

import rx.Observable;

public interface IFamilyRequestRepository {

    Observable<List<FamilyInvite>> getFamilyInvites();
}
