/*
 * Builds the per-activity Dagger graph for the highlights screen from the application component
 * and injects the activity; obtain it through Factory.create before calling inject.
 */
package com.alnorel.android.screens.preview.timeline.highlights.di

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsActivity
import dagger.BindsInstance
import dagger.Component

@PerActivity
@Component(
    dependencies = [AlnorelApplicationComponent::class],
    modules = []
)
interface DailyDiaryHighlightsComponent {

    @Component.Factory
    interface Factory {
        fun create(
            app: AlnorelApplicationComponent,
            @BindsInstance arguments: DailyDiaryHighlightsActivity.Arguments,
        ): DailyDiaryHighlightsComponent
    }

    fun inject(activity: DailyDiaryHighlightsActivity)
}
