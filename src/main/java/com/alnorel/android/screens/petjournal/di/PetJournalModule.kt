/*
 * Provides the journal's data layer once per application. The Retrofit API, the mapper and the
 * preferences DataStore go into PetJournalRepositoryImpl. That repository then feeds the events
 * interactor. Both feed and log-event modules depend on that interactor, so every screen shares
 * one repository and one interactor.
 */
package com.alnorel.android.screens.petjournal.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.alnorel.android.core.network.RetrofitSecuredQualifier
import com.alnorel.android.di.PerApplication
import com.alnorel.android.screens.petjournal.data.PetJournalApi
import com.alnorel.android.screens.petjournal.data.PetJournalMapper
import com.alnorel.android.screens.petjournal.data.PetJournalRepositoryImpl
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor
import com.alnorel.android.screens.petjournal.domain.PetJournalRepository
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object PetJournalModule {

    @Provides
    @PerApplication
    fun providePetJournalApi(@RetrofitSecuredQualifier retrofit: Retrofit): PetJournalApi {
        // Uses the Retrofit instance marked RetrofitSecuredQualifier, so every journal call goes
        // through that instance's configuration.
        return retrofit.create(PetJournalApi::class.java)
    }

    @Provides
    @PerApplication
    fun providePetJournalMapper(): PetJournalMapper {
        return PetJournalMapper()
    }

    @Provides
    @PerApplication
    fun providePetJournalRepository(
        petJournalApi: PetJournalApi,
        petJournalMapper: PetJournalMapper,
        dataStore: DataStore<Preferences>
    ): PetJournalRepository {
        // Binds the PetJournalRepository interface to its single implementation; callers depend
        // only on the interface.
        return PetJournalRepositoryImpl(
            petJournalApi,
            petJournalMapper,
            dataStore
        )
    }

    @Provides
    @PerApplication
    fun provideEventsInteractor(petJournalRepository: PetJournalRepository): PetJournalEventsInteractor {
        // This interactor is application-scoped, unlike the per-activity feed actions interactor.
        return PetJournalEventsInteractor(
            petJournalRepository
        )
    }

}
