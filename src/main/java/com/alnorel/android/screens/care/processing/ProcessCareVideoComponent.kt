/*
 * Dagger component that injects ProcessCareVideosDialogFragment with a per-fragment scope. It
 * draws its bindings from the application and mappers components and declares no modules of its
 * own. Its factory needs both parent components plus a DownloadProgressListener.
 */
package com.alnorel.android.screens.care.processing

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerFragment
import com.alnorel.android.helpers.DownloadProgressListener
import com.alnorel.android.model.MappersComponent
import dagger.BindsInstance
import dagger.Component

@PerFragment
@Component(
    dependencies = arrayOf(
        AlnorelApplicationComponent::class,
        MappersComponent::class
    ),
    modules = arrayOf()
)
interface ProcessCareVideoComponent {

    fun inject(fragment: ProcessCareVideosDialogFragment)

    @Component.Factory
    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
            @BindsInstance downloadProgressListener: DownloadProgressListener
        ): ProcessCareVideoComponent
    }
}
