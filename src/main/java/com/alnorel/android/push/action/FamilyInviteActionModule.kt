/*
 * Provides the family invite action graph: one repository over PrivateApi, which both the accept
 * and decline use cases share, and those use cases in turn feed the presenter. Every binding is
 * scoped per activity, so each is built once per component and both use cases get the same
 * repository instance.
 */
package com.alnorel.android.push.action

import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository
import dagger.Module
import dagger.Provides

@Module
object FamilyInviteActionModule {

    @PerActivity
    @Provides
    fun provideFamilyInviteRespondRepository(
        privateApi: PrivateApi
    ): IFamilyInviteRespondRepository {
        return FamilyInviteRespondRepository(privateApi)
    }

    @PerActivity
    @Provides
    fun provideAcceptFamilyRequestUseCase(
        repository: IFamilyInviteRespondRepository
    ): AcceptFamilyRequestUseCase {
        // The two trailing constructor arguments are passed as null, as in the decline provider
        // below.
        return AcceptFamilyRequestUseCase(
            repository,
            null,
            null
        )
    }

    @PerActivity
    @Provides
    fun provideDeclineFamilyRequestUseCase(
        repository: IFamilyInviteRespondRepository
    ): DeclineFamilyRequestUseCase {
        return DeclineFamilyRequestUseCase(
            repository,
            null,
            null
        )
    }

    @PerActivity
    @Provides
    fun provideFamilyInviteActionPresenter(
        acceptFamilyRequestUseCase: AcceptFamilyRequestUseCase,
        declineFamilyRequestUseCase: DeclineFamilyRequestUseCase
    ): FamilyInviteActionContract.Presenter {
        // The presenter gets the same scoped use case instances that the component holds.
        return FamilyInviteActionPresenter(
            acceptFamilyRequestUseCase,
            declineFamilyRequestUseCase
        )
    }
}
