package com.alnorel.android.screens.announcement.ads.di

import android.app.Activity
import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerFragment
import com.alnorel.android.screens.announcement.AnnouncementFragment
import dagger.BindsInstance
import dagger.Component

@PerFragment
@Component(
    modules = [
        AnnouncementModule::class,
    ],
    dependencies = [
        AlnorelApplicationComponent::class,
    ]
)
internal interface AnnouncementComponent {

    fun inject(fragment: AnnouncementFragment)

    @Component.Factory
    interface Factory {
        // The Activity is bound as an instance; everything else the modules need must come from
        // AlnorelApplicationComponent or AnnouncementModule.
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            @BindsInstance activity: Activity,
        ): AnnouncementComponent
    }
}
