/*
 * Dagger module that builds the subscriptions data layer: a Retrofit-generated API service, a
 * mapper, and a repository combining both, exposed as the domain SubscriptionsRepository. Every
 * binding is scoped with @PerApplication, so a component using this module reuses one instance of
 * each.
 */
package com.alnorel.android.screens.subscriptions.di

import com.alnorel.android.core.network.RetrofitSecuredQualifier
import com.alnorel.android.di.PerApplication
import com.alnorel.android.screens.subscriptions.data.SubscriptionsApiService
import com.alnorel.android.screens.subscriptions.data.SubscriptionsMapper
import com.alnorel.android.screens.subscriptions.data.SubscriptionsRepositoryImpl
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
internal object SubscriptionsModule {

    @PerApplication
    @Provides
    fun createApiService(@RetrofitSecuredQualifier retrofit: Retrofit): SubscriptionsApiService {
        // Uses only the Retrofit bound under RetrofitSecuredQualifier, so this API goes through
        // that instance's configuration.
        return retrofit.create(SubscriptionsApiService::class.java)
    }

    @PerApplication
    @Provides
    fun createMapper(): SubscriptionsMapper {
        return SubscriptionsMapper()
    }

    @PerApplication
    @Provides
    fun createRepository(
        subscriptionsApiService: SubscriptionsApiService,
        subscriptionsMapper: SubscriptionsMapper
    ): SubscriptionsRepository {
        return SubscriptionsRepositoryImpl(subscriptionsApiService, subscriptionsMapper)
    }
}
