/*
 * Wires the highlights data layer: the secured Retrofit yields the API, which together with the
 * mapper builds the repository behind its domain interface. None of these providers is scoped, so
 * each request for one gets a new instance.
 */
package com.alnorel.android.screens.preview.timeline.highlights.di

import com.alnorel.android.core.network.RetrofitSecuredQualifier
import com.alnorel.android.screens.preview.timeline.highlights.data.DailyDiaryHighlightsApi
import com.alnorel.android.screens.preview.timeline.highlights.data.DailyDiaryHighlightsMapper
import com.alnorel.android.screens.preview.timeline.highlights.data.DailyDiaryHighlightsRepositoryImpl
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightsRepository
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
internal object DailyDiaryHighlightsDataModule {

    @Provides
    fun provideApi(
        @RetrofitSecuredQualifier retrofit: Retrofit,
    ): DailyDiaryHighlightsApi = retrofit.create(DailyDiaryHighlightsApi::class.java)

    @Provides
    fun provideMapper() = DailyDiaryHighlightsMapper()

    @Provides
    fun provideRepository(
        dailyDiaryHighlightsApi: DailyDiaryHighlightsApi,
        dailyDiaryHighlightsMapper: DailyDiaryHighlightsMapper,
    ): DailyDiaryHighlightsRepository =
        DailyDiaryHighlightsRepositoryImpl(
            dailyDiaryHighlightsApi = dailyDiaryHighlightsApi,
            dailyDiaryHighlightsMapper = dailyDiaryHighlightsMapper,
        )
}
