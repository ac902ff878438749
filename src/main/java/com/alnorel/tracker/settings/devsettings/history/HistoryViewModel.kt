/*
 * Loads location rows from a CSV stream into screen state and filters them by type. A load caches
 * its full result. Each filter starts from that cached result, so narrowing and widening the
 * selection both work. Both handlers run on the IO context, and filtering before any load does
 * nothing.
 */
package com.alnorel.tracker.settings.devsettings.history

import androidx.lifecycle.viewModelScope
import com.symetec.CoroutineHelpers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.symetec.ServiceDefaults
import com.alnorel.android.mvvm.BaseViewModel
import java.io.InputStream
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset

class HistoryViewModel : BaseViewModel<HistoryEvent, HistoryState, BaseViewModel.UiEffect>() {
    /**
     * Set only by a load, never by a filter, so it always keeps the unfiltered list.
     */
    private var state: HistoryState? = null

    override fun handleEvent(event: HistoryEvent) {
        when (event) {
            is HistoryEvent.HistorySelected -> loadFromStream(event.inputStream)
            is HistoryEvent.FilterData -> filterLocations(event.types)
        }
    }

    private fun loadFromStream(inputStream: InputStream) {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            // useLines closes the stream when reading ends, so the event's stream cannot be reused
            // afterwards.
            val loadedData = inputStream.bufferedReader().useLines { lines ->
                // The first line is the CSV header
                lines
                    .drop(1)
                    .mapNotNull { parseLocation(this, it) }
                    .toList()
            }
            // A fresh load selects every type and replaces any earlier filter.
            reduceState { copy(locations = loadedData, locationTypes = HistoryState.Location2.LocationType.entries.toSet()).also { state = it } }
        }
    }

    private fun filterLocations(types: Set<HistoryState.Location2.LocationType>) {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            val currentState = state ?: return@launch

            // A row needs its own type selected, and also REGULAR when walkId is null or WALK when
            // it is set. For example, a GPS row with walkId 3 passes only if the set has both GPS
            // and WALK.
            val filtered = currentState.locations.filter { it.type in types && (it.walkId == null && HistoryState.Location2.LocationType.REGULAR in types || it.walkId != null && HistoryState.Location2.LocationType.WALK in types) }
            reduceState { copy(locations = filtered, locationTypes = types) }
        }
    }

    override fun initialState() = HistoryState(locations = emptyList(), locationTypes = emptySet())

    /**
     * Any failure, such as a short row or a non-numeric field, yields null, and the caller drops
     * that row.
     */
    private fun parseLocation(scope: CoroutineScope, s: String): HistoryState.Location2? {
        return kotlin.runCatching {
            // Splits on bare commas with no quoting. It reads column 0 as epoch seconds, column 1
            // as accuracy, columns 4 and 5 as the coordinate pair, column 12 as the type code and
            // column 13 as walkId.
            val parts : List<String> = s.split(',')
            // The time is read as UTC epoch seconds and shown in the device's default zone.
            HistoryState.Location2(
                    time = OffsetDateTime.ofInstant(Instant.ofEpochSecond(parts[0].toLong()), ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault()),
                    accuracy = parts[1].toInt(),
                    location = CoroutineHelpers.toLatLng(parts[4].toLong() to parts[5].toLong()),
                    type = when (parts[12].toInt()) {
                        // A code of 9 maps to PHONE, 71 or above maps to WIFI, and every other
                        // value, including 70 and negatives, maps to GPS.
                        9 -> HistoryState.Location2.LocationType.PHONE
                        in 71..Int.MAX_VALUE -> HistoryState.Location2.LocationType.WIFI
                        else -> HistoryState.Location2.LocationType.GPS
                    },
                    walkId = parts[13].toIntOrNull()
            )
        }.getOrNull()
    }
}
