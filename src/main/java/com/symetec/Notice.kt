/*
 * Models user-facing notices as a closed set of singletons plus two data classes, each fixing a
 * priority, a persistence flag and an optional timeout. NoticeDefaults supplies shared values:
 * persistence false and no timeout. Variants pass this to it during initialization, and it ignores
 * the argument. Because the set is sealed, a when over Notice can be exhaustive, so adding a
 * variant makes every such exhaustive when handle it.
 */
package com.symetec

import android.net.Uri
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Priorities across the shown variants run from 0 to 11 with no duplicates, so ordering by
 * priority never ties.
 */
sealed interface Notice {
    /**
     * Relative priority of the notice.
     */
    val priority: Int

    /**
     * Timeout of the notice, or `null` if it has none.
     *
     * @see com.symetec.Notice.NoticeDefaults.defaultTimeout
     */
    val timeout: Duration?

    /**
     * Whether the notice is persistent.
     *
     * @see com.symetec.Notice.NoticeDefaults.defaultPersistence
     */
    val persistent: Boolean

    /**
     * Default values shared by the notices.
     */
    object NoticeDefaults {
        /**
         * @return `false`.
         */
        fun defaultPersistence(me: Notice) = false

        /**
         * @return `null`, i.e. no timeout.
         */
        fun defaultTimeout(me: Notice): Duration? = null
    }

    /**
     * One of two variants marked persistent, and it has no timeout.
     */
    data object NpsSurveyAvailable : Notice {
        override val priority = 1
        override val persistent = true
        override val timeout: Duration? = NoticeDefaults.defaultTimeout(this)
    }

    data object EnablingLed : Notice {
        override val priority = 2
        override val persistent: Boolean = NoticeDefaults.defaultPersistence(this)
        override val timeout: Duration = 5.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Live notices get no timeout, while the LED and sound notices expire after five seconds.
     */
    data object EnablingLive : Notice {
        override val priority = 9
        override val persistent: Boolean = NoticeDefaults.defaultPersistence(this)
        override val timeout: Duration? = NoticeDefaults.defaultTimeout(this)
    }

    data object EnablingSound : Notice {
        override val priority = 3
        override val persistent: Boolean = NoticeDefaults.defaultPersistence(this)
        override val timeout: Duration = 5.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Generated equals and hashCode use only firmwareUpdateUri; priority, persistence and timeout
     * are body properties and are left out.
     */
    data class FirmwareUpdateAvailable(
        val firmwareUpdateUri: Uri
    ) : Notice {
        /**
         * Highest priority value of all variants.
         */
        override val priority = 11
        override val persistent: Boolean = true
        override val timeout: Duration? = NoticeDefaults.defaultTimeout(this)
    }

    data object LedEnabled : Notice {
        override val priority = 4
        override val persistent: Boolean = NoticeDefaults.defaultPersistence(this)
        override val timeout: Duration = 5.toDuration(DurationUnit.SECONDS)
    }

    data object LiveEnabled : Notice {
        override val priority = 10
        override val persistent: Boolean = NoticeDefaults.defaultPersistence(this)
        override val timeout: Duration? = NoticeDefaults.defaultTimeout(this)
    }

    data object SoundEnabled : Notice {
        override val priority = 5
        override val persistent: Boolean = NoticeDefaults.defaultPersistence(this)
        override val timeout: Duration = 5.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Walk-mode notices take priorities 6 to 8, between the sound and live notices.
     */
    data object WalkModeEnableDeviceIsNotConnected : Notice {
        override val priority = 6
        override val persistent: Boolean = NoticeDefaults.defaultPersistence(this)
        override val timeout: Duration = 5.toDuration(DurationUnit.SECONDS)
    }

    data object WalkModeLocationAccessIsLimited : Notice {
        override val priority = 7
        override val persistent: Boolean = NoticeDefaults.defaultPersistence(this)
        override val timeout: Duration = 5.toDuration(DurationUnit.SECONDS)
    }

    data object WalkModeEnabled : Notice {
        override val priority = 8
        override val persistent: Boolean = NoticeDefaults.defaultPersistence(this)
        override val timeout: Duration = 5.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Two instances with the same name and type are equal whatever their priority, since priority
     * is declared in the body.
     */
    data class VirtualFenceCreated(val name: String, val type: VirtualFence.FenceType) : Notice {
        /**
         * Starts at 0, the lowest value here; the private setter lets only this class change it.
         */
        override var priority: Int = 0
            private set
        override val persistent: Boolean = NoticeDefaults.defaultPersistence(this)
        override val timeout: Duration = 5.toDuration(DurationUnit.SECONDS)
    }
}
