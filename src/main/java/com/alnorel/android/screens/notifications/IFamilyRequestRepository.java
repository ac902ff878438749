package com.alnorel.android.screens.notifications;

import com.alnorel.android.model.entity.user.FamilyInvite;

import java.util.List;

import rx.f_2;

/**
 * Injected into GetNotificationsUseCase, alongside INotificationsRepository and CubeRepository.
 */
public interface IFamilyRequestRepository {

    f_2<List<FamilyInvite>> getFamilyInvites();
}
