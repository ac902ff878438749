/*
 * Stateless factory that builds a HomeViewModel from the context's trackerDevice and the given
 * repository.
 */
package com.symetec

import android.content.Context
import com.alnorel.tracker.home.HomeViewModel

object HomeScreenFactory {
    fun createHomeViewModel(context: Context, homeRepository: HomeRepository): HomeViewModel {
        return HomeViewModel(
            context.trackerDevice,
            homeRepository
        )
    }
}
