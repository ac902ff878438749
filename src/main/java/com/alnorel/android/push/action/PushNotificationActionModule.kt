/*
 * Provides the graph behind notification actions. It binds a per-activity repository over
 * PrivateApi and the accept and decline family request use cases built on it. It also binds a
 * NotificationActionUseCase made from the Context and a presenter that combines all three use
 * cases. The repository and family use case bindings duplicate those in FamilyInviteActionModule,
 * so one component can include only one of the two modules without Dagger reporting duplicate
 * bindings.
 */
package com.alnorel.android.push.action

import android.content.Context
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository
import dagger.Module
import dagger.Provides

@Module
object PushNotificationActionModule {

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

    /**
     * The old notification action service's use case and presenter; their factories call these
     * statically.
     */
    @JvmStatic
    @PerActivity
    @Provides
    fun provideNotificationActionUseCase(context: Context): NotificationActionUseCase {
        return NotificationActionUseCase(context)
    }

    /**
     * Only these last two providers are static; the first three are called through the object
     * instance.
     */
    @JvmStatic
    @PerActivity
    @Provides
    fun provideNotificationActionPresenter(
        notificationActionUseCase: NotificationActionUseCase,
        acceptFamilyRequestUseCase: AcceptFamilyRequestUseCase,
        declineFamilyRequestUseCase: DeclineFamilyRequestUseCase
    ): NotificationActionContract.Presenter {
        // Both family use cases come from the scoped providers above, so they share one repository
        // instance within the component.
        return NotificationActionPresenter(
            notificationActionUseCase,
            acceptFamilyRequestUseCase,
            declineFamilyRequestUseCase
        )
    }
}
