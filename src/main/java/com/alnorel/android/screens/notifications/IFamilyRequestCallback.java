/*
 * Receives a tapped family invite from the notifications list, with one method for accepting and
 * one for declining.
 */
package com.alnorel.android.screens.notifications;

import androidx.annotation.NonNull;

interface IFamilyRequestCallback {

    void acceptFamilyRequest(@NonNull FamilyInviteModel familyInviteModel);

    void declineFamilyRequest(@NonNull FamilyInviteModel familyInviteModel);
}
