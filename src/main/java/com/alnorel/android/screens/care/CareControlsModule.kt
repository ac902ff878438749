/*
 * Supplies the care sheet's presenter and the use case that loads care info. The presenter
 * receives LoadCareInfoUseCase, CareModeTypeUpdateUseCase and ErrorHandler. Only the load use case
 * is built here, so the other two must be bindable elsewhere in the graph.
 */
package com.alnorel.android.screens.care

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.di.PerActivity
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
internal object CareControlsModule {

    /**
     * Exposed as the contract interface, so the fragment depends only on
     * CareControlsContract.Presenter.
     */
    @PerActivity
    @Provides
    fun providePresenter(
        loadCareInfoUseCase: LoadCareInfoUseCase,
        careModeTypeUpdateUseCase: CareModeTypeUpdateUseCase,
        errorHandler: ErrorHandler,
    ): CareControlsContract.Presenter {
        return CareControlsPresenter(
            loadCareInfoUseCase,
            careModeTypeUpdateUseCase,
            errorHandler,
        )
    }

    @Provides
    @PerActivity
    fun provideLoadCareInfoUseCase(careRepository: CareRepository): LoadCareInfoUseCase {
        // Given the io scheduler as threadExecutor and the Android main-thread scheduler as
        // postExecutionThread, with the repository from the application component.
        return LoadCareInfoUseCase(
            careRepository = careRepository,
            threadExecutor = Schedulers.io(),
            postExecutionThread = AndroidSchedulers.mainThread()
        )
    }
}
