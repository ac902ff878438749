/*
 * Mirrors the call-testing JSON, which Gson fills in by reflection: a global enabled switch, a
 * list of test sequences and per-user switches. Setters are private, so Kotlin code can only read
 * the parsed objects. Every class compares, hashes and prints by all of its fields, private ones
 * included.
 */
package com.alnorel.android.screens.settings.config

import com.google.gson.annotations.SerializedName

class CallTestingConfig {
    /**
     * Null when the key is absent, and only an explicit true turns testing on for everyone.
     */
    @SerializedName("enabled")
    var enabled: Boolean? = null
        private set

    @SerializedName("sequences")
    var sequences: List<Sequence>? = null
        private set

    /**
     * Ids are strings while callers pass an Int, so matching compares against the Int's decimal
     * text.
     */
    @SerializedName("users")
    var users: List<User>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallTestingConfig) return false

        if (enabled != other.enabled) return false
        if (sequences != other.sequences) return false
        if (users != other.users) return false

        return true
    }

    override fun hashCode(): Int {
        // enabled is nullable, and Kotlin's hashCode on a null receiver returns 0, which matches
        // how the other two fields handle null.
        var result = enabled.hashCode()
        result = 31 * result + (sequences?.hashCode() ?: 0)
        result = 31 * result + (users?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels differ from the JSON keys, so log output does not show the raw key names.
     */
    override fun toString(): String =
        "CallTestingConfig(isEnabledForEveryone=$enabled, testSequences=$sequences, testUsers=$users)"

    /**
     * One test run; toString labels duration and delay as seconds and count as the number of
     * calls.
     */
    class Sequence {
        @SerializedName("name")
        var name: String? = null
            private set

        /**
         * Numeric fields stay 0 when their key is missing, because Gson builds the object through
         * the no-argument constructor, which sets these initial values.
         */
        @SerializedName("duration")
        var duration: Int = 0
            private set

        @SerializedName("count")
        var count: Int = 0
            private set

        @SerializedName("delay")
        var delay: Int = 0
            private set

        /**
         * Private with no accessor, so it shows only through equals, hashCode and toString.
         */
        @SerializedName("fullscreen")
        private var isFullscreen: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Sequence) return false

            if (name != other.name) return false
            if (duration != other.duration) return false
            if (count != other.count) return false
            if (delay != other.delay) return false
            if (isFullscreen != other.isFullscreen) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + duration.hashCode()
            result = 31 * result + count.hashCode()
            result = 31 * result + delay.hashCode()
            result = 31 * result + isFullscreen.hashCode()
            return result
        }

        override fun toString(): String =
            "Sequence(name=$name, durationInSeconds=$duration, amountOfCalls=$count, delayInSeconds=$delay, isFullscreen=$isFullscreen)"
    }

    class User {
        @SerializedName("id")
        var id: String? = null
            private set

        @SerializedName("label")
        private var label: String? = null

        /**
         * A user whose id matches still needs this to be true before sequences are returned.
         */
        @SerializedName("enabled")
        var isEnabled: Boolean = false
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false

            if (id != other.id) return false
            if (label != other.label) return false
            if (isEnabled != other.isEnabled) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result = 31 * result + (label?.hashCode() ?: 0)
            result = 31 * result + isEnabled.hashCode()
            return result
        }

        override fun toString(): String =
            "User(userId=$id, label=$label, isEnabled=$isEnabled)"
    }
}
