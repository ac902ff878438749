/*
 * Defines the inputs, outputs and model of a fullscreen care video screen built on BaseViewModel.
 * The UI sends Event objects in, and the view model returns one-off Effect objects (go back,
 * attach a player at a pager position) and publishes State snapshots. State holds the list of
 * PlayerData, the item and player indices, the autoplay flag, the playback state and any error.
 * Config is the screen's launch argument, parcelled by hand, so writeToParcel and createFromParcel
 * must write and read the same fields in the same order.
 */
package com.alnorel.android.screens.care.fullscreen

import android.os.Parcel
import android.os.Parcelable

import com.alnorel.android.metrics.model.CareTimelineEventValue
import com.alnorel.android.mvvm.BaseViewModel

interface CareFullscreenVideoContract {

    sealed class Event : BaseViewModel.UiEvent {
        data object ReloadData : Event()
        data object ScrolledToDefaultPosition : Event()
        data class AttachPlayerOrLoadVideos(val position: Int) : Event()
        data class PlayerPositionDiscontinuity(
            val contentId: Long,
            val newPosition: Int
        ) : Event()
        data class PlaybackError(
            val contentId: Long,
            val position: Int,
            val errorMessage: String?
        ) : Event()
        data class ToggleAutoplay(val isEnabled: Boolean) : Event()

        data class VideoDecoderInitialized(val decoderName: String) : Event()
        data class VideoBuffering
        constructor(
            var contentId: Long
        ): Event()
        data object VideoFirstFrame: Event()
    }

    sealed interface Effect : BaseViewModel.UiEffect {
        data object GoBack : Effect
        data class AttachPlayer(val position: Int) : Effect
    }

    data class State(
        val data: List<PlayerData>,
        val defaultItemIndex: Int?,
        val playerIndexToAttach: Int?,
        val shouldAttachPlayer: Boolean,
        val isAutoplayEnabled: Boolean,
        val playbackState: PlaybackState,
        val error: Error?
    ) : BaseViewModel.UiState {

        /**
         * Returns the first entry with a matching id, so duplicate ids resolve to the earliest
         * one; it returns null when no entry matches.
         */
        private fun findPlayerData(id: Long): PlayerData? = data.firstOrNull { it.id == id }

        /**
         * Both steps are null-safe: an unknown id gives null, and so does an out-of-range index,
         * for example videoIndex 3 on an entry with two videos.
         */
        fun getPlayerVideo(playerDataId: Long, videoIndex: Int): PlayerVideo? {
            return findPlayerData(playerDataId)?.videos?.getOrNull(videoIndex)
        }

        enum class Error {
            LOADING_ERROR,
            PLAYBACK_ERROR
        }
        enum class PlaybackState {
            LOADING,
            BUFFERING,
            PLAYING,
            ERROR
        }
    }

    data class Config(
        val cubeId: Long,
        val initialCareContentId: Long,
        val playerData: List<PlayerData>? = null,
        val origin: CareTimelineEventValue.Origin,
        val isDailyDiary: Boolean,
        val isCareProPlan: Boolean?,
        val arePetActionsEnabled: Boolean?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Each nullable field is preceded by a 0/1 presence flag, so the reader can tell null from
         * false or from an empty list.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeLong(cubeId)
                writeLong(initialCareContentId)

                // A null list writes a single 0. A list of two writes 1, then 2, then each entry's
                // own parcel data in list order.
                if (playerData == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(playerData.size)
                    for (i in playerData.indices) {
                        playerData[i].writeToParcel(dest, flags)
                    }
                }

                // The origin is stored by enum name and read back with valueOf, which throws if
                // the name matches no constant.
                writeString(origin.name)
                writeInt(if (isDailyDiary) 1 else 0)
                // This is a three-state encoding in up to two ints: null writes 0, false writes 1
                // then 0, and true writes 1 then 1.
                if (isCareProPlan == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (isCareProPlan) 1 else 0)
                }
                if (arePetActionsEnabled == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (arePetActionsEnabled) 1 else 0)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Kotlin evaluates the arguments in the order they are written here, so each
                // readInt and readLong consumes the value that writeToParcel wrote at that same
                // position.
                Config(
                    cubeId = readLong(),
                    initialCareContentId = readLong(),
                    playerData = if (readInt() == 0) {
                        null
                    } else {
                        val playerDataSize = readInt()
                        // The list is presized to the count read from the parcel, and that count
                        // also decides how many entries are read.
                        ArrayList<PlayerData>(playerDataSize).apply {
                            for (i in 0 until playerDataSize) {
                                add(PlayerData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    origin = CareTimelineEventValue.Origin.valueOf(readString()!!),
                    isDailyDiary = readInt() != 0,
                    isCareProPlan = if (readInt() == 0) null else readInt() != 0,
                    arePetActionsEnabled = if (readInt() == 0) null else readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Config?> {
                return arrayOfNulls(size)
            }
        }
    }
}
