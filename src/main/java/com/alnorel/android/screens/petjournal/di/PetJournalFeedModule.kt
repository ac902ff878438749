/*
 * Supplies the journal feed screen's objects: the feed actions interactor, the
 * current-user-profile use case and the view model. Each is created at most once per activity
 * component. The view model provider depends on the first two providers, so they are built before
 * it. Its remaining inputs, the events interactor, pet repository, SuperappManager and tracker,
 * come from elsewhere in the graph.
 */
package com.alnorel.android.screens.petjournal.di

import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.Lazy
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.di.PerActivity
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor
import com.alnorel.android.screens.petjournal.domain.PetJournalFeedActionsInteractor
import com.alnorel.android.screens.petjournal.domain.PetJournalRepository
import com.alnorel.android.screens.petjournal.ui.PetJournalViewModel
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase
import com.alnorel.android.superapp.SuperappManager
import dagger.Module
import dagger.Provides

@Module
object PetJournalFeedModule {

    @Provides
    @PerActivity
    fun provideFeedActionsInteractor(
        petJournalRepository: PetJournalRepository,
        familyInviteRespondRepository: IFamilyInviteRespondRepository
    ): PetJournalFeedActionsInteractor {
        // Pairs the journal repository with the family-invite response repository, so feed actions
        // can reach both journal data and invite replies.
        return PetJournalFeedActionsInteractor(
            petJournalRepository,
            familyInviteRespondRepository
        )
    }

    @Provides
    @PerActivity
    fun provideCurrentUserProfileUseCase(userProfileRepository: UserProfileRepository): GetCurrentUserProfileUseCase {
        // Passes the RxJava I/O scheduler and then the Android main-thread scheduler. The
        // schedulers are not fixed inside the use case, so they can be swapped here.
        return GetCurrentUserProfileUseCase(
            userProfileRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * SuperappManager comes in as a Lazy rather than an instance, so the view model
     * decides when to obtain it.
     */
    @Provides
    @PerActivity
    fun providePetJournalViewModel(
        getCurrentUserProfileUseCase: GetCurrentUserProfileUseCase,
        petJournalEventsInteractor: PetJournalEventsInteractor,
        petJournalFeedActionsInteractor: PetJournalFeedActionsInteractor,
        petsRepository: PetRepository,
        superappManagerLazy: Lazy<SuperappManager>,
        mixpanelEventTracker: MixpanelEventTracker
    ): PetJournalViewModel {
        // Arguments go to the constructor in parameter order. The Lazy is passed on unresolved, so
        // creating the view model never creates a SuperappManager by itself.
        return PetJournalViewModel(
            getCurrentUserProfileUseCase,
            petJournalEventsInteractor,
            petJournalFeedActionsInteractor,
            petsRepository,
            superappManagerLazy,
            mixpanelEventTracker
        )
    }

}
