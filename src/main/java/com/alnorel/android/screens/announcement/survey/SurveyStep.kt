/*
 * Models the steps of a survey flow (a score prompt, a feedback form, a thank-you screen, and two
 * selectors that choose one of those screens by score) as Parcelable values with hand-written
 * parcel layouts. Each writeToParcel writes its fields in a fixed order, and the matching CREATOR
 * reads them back in exactly that order, so the two sides must always be changed together. A
 * nullable field is preceded by an int presence flag (0 or 1), and a list is preceded by its size.
 * Nested types call each other's writeToParcel and CREATOR, so a selector's parcel contains the
 * complete layout of every ThankYou or Feedback it maps to.
 */
package com.alnorel.android.screens.announcement.survey

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import com.alnorel.android.helpers.IntRangeParceler
import kotlinx.parcelize.parcelableCreator

/**
 * The base type has no fields and no CREATOR of its own, so a reader must already know which
 * concrete step it is reading before calling that subclass's CREATOR.
 */
sealed class SurveyStep : Parcelable {

    /**
     * Parcel layout: initialScore, title, imageRes, the SurveyButton layout, then a tracking flag
     * followed by the Tracking layout only when the flag is 1.
     */
    data class NpsScore(
        val initialScore: Int,
        val title: String,
        @DrawableRes val imageRes: Int,
        val primaryButton: SurveyButton,
        val tracking: Tracking?
    ) : SurveyStep() {
        /**
         * Returning 0 declares that the parcel holds no special objects such as file descriptors;
         * every describeContents in these types does the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(initialScore)
            dest.writeString(title)
            dest.writeInt(imageRes)
            primaryButton.writeToParcel(dest, flags)
            // A null tracking writes only the int 0 and nothing after it. The reader checks the
            // same flag to decide whether a Tracking follows, which keeps both sides at the same
            // parcel position.
            if (tracking == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                tracking.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NpsScore> = object : Parcelable.Creator<NpsScore> {
                // Arguments are evaluated top to bottom, so the reads happen in the same order as
                // the writes. The !! on title throws if a null string is read, which can happen
                // only when the writer's layout and this reader's layout are out of step.
                override fun createFromParcel(source: Parcel) = NpsScore(
                    initialScore = source.readInt(),
                    title = source.readString()!!,
                    imageRes = source.readInt(),
                    primaryButton = SurveyButton.CREATOR.createFromParcel(source),
                    tracking = if (source.readInt() == 0) null else parcelableCreator<Tracking>().createFromParcel(source)
                )

                override fun newArray(size: Int): Array<NpsScore?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcel layout: title, imageRes, the topics flag plus count plus each Topic, positiveButton,
     * a negativeButton flag plus button, and a tracking flag plus Tracking.
     */
    data class Feedback(
        val title: String,
        @DrawableRes val imageRes: Int,
        val topics: List<Topic>?,
        val positiveButton: SurveyButton,
        val negativeButton: SurveyButton?,
        val tracking: Tracking?
    ) : SurveyStep() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeInt(imageRes)
            // A null list and an empty list stay distinct. Null writes 0. Empty writes 1 and then
            // a size of 0, which reads back as an empty list. Two topics write 1, 2 and then two
            // key/text pairs.
            if (topics == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(topics.size)
                topics.forEach { it.writeToParcel(dest, flags) }
            }
            positiveButton.writeToParcel(dest, flags)
            if (negativeButton == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                negativeButton.writeToParcel(dest, flags)
            }
            if (tracking == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                tracking.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Feedback> = object : Parcelable.Creator<Feedback> {
                override fun createFromParcel(source: Parcel) = Feedback(
                    title = source.readString()!!,
                    imageRes = source.readInt(),
                    topics = if (source.readInt() == 0) null else {
                        // MutableList(n) runs the lambda n times in index order, so each call
                        // reads the next Topic from the parcel. A count of 0 reads nothing.
                        MutableList(source.readInt()) {
                            Topic.CREATOR.createFromParcel(source)
                        }
                    },
                    positiveButton = SurveyButton.CREATOR.createFromParcel(source),
                    negativeButton = if (source.readInt() == 0) null else SurveyButton.CREATOR.createFromParcel(source),
                    tracking = if (source.readInt() == 0) null else parcelableCreator<Tracking>().createFromParcel(source)
                )

                override fun newArray(size: Int): Array<Feedback?> = arrayOfNulls(size)
            }
        }

        /**
         * Written as key then text. Both are read with !!, so neither may be null.
         */
        data class Topic(val key: String, val text: String) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(key)
                dest.writeString(text)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Topic> = object : Parcelable.Creator<Topic> {
                    override fun createFromParcel(source: Parcel) = Topic(
                        key = source.readString()!!,
                        text = source.readString()!!
                    )

                    override fun newArray(size: Int): Array<Topic?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcel layout: imageRes, title, subtitle, the hasUnderReviewSection int, a tooltip flag plus
     * Tooltip, positiveButton, a negativeButton flag plus button, and a tracking flag plus
     * Tracking.
     */
    data class ThankYou(
        @DrawableRes val imageRes: Int,
        val title: String,
        val subtitle: CharSequence?,
        val hasUnderReviewSection: Boolean,
        val tooltip: Tooltip?,
        val positiveButton: SurveyButton,
        val negativeButton: SurveyButton?,
        val tracking: Tracking?
    ) : SurveyStep() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(imageRes)
            dest.writeString(title)
            // The subtitle goes through TextUtils so that a CharSequence, not just a plain String,
            // is written. No presence flag is written for it here, unlike the other nullable
            // fields, and the reader uses the matching TextUtils CHAR_SEQUENCE_CREATOR.
            TextUtils.writeToParcel(subtitle, dest, flags)
            // The boolean is stored as 1 or 0. On reading, any nonzero value becomes true.
            dest.writeInt(if (hasUnderReviewSection) 1 else 0)
            if (tooltip == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                tooltip.writeToParcel(dest, flags)
            }
            positiveButton.writeToParcel(dest, flags)
            if (negativeButton == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                negativeButton.writeToParcel(dest, flags)
            }
            if (tracking == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                tracking.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ThankYou> = object : Parcelable.Creator<ThankYou> {
                override fun createFromParcel(source: Parcel) = ThankYou(
                    imageRes = source.readInt(),
                    title = source.readString()!!,
                    subtitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    hasUnderReviewSection = source.readInt() != 0,
                    tooltip = if (source.readInt() == 0) null else Tooltip.CREATOR.createFromParcel(source),
                    positiveButton = SurveyButton.CREATOR.createFromParcel(source),
                    negativeButton = if (source.readInt() == 0) null else SurveyButton.CREATOR.createFromParcel(source),
                    tracking = if (source.readInt() == 0) null else parcelableCreator<Tracking>().createFromParcel(source)
                )

                override fun newArray(size: Int): Array<ThankYou?> = arrayOfNulls(size)
            }
        }

        /**
         * Written as the message (through TextUtils, like the subtitle) followed by iconRes.
         */
        data class Tooltip(val message: CharSequence, @DrawableRes val iconRes: Int) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                TextUtils.writeToParcel(message, dest, flags)
                dest.writeInt(iconRes)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Tooltip> = object : Parcelable.Creator<Tooltip> {
                    override fun createFromParcel(source: Parcel) = Tooltip(
                        message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                        iconRes = source.readInt()
                    )

                    override fun newArray(size: Int): Array<Tooltip?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Chooses a ThankYou step from a list of score ranges. The list is written as its size
     * followed by each mapping, with no null flag because details is non-null.
     */
    data class NpsThankYouStepSelector(val details: List<ScoreToThankYouMapping>) : SurveyStep() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(details.size)
            details.forEach { it.writeToParcel(dest, flags) }
        }

        /**
         * IntRange containment includes both ends, and find returns the first match in list order,
         * so when ranges overlap the earlier mapping wins. Example: with [0..6 -> A, 7..10 -> B],
         * a score of 8 gives B, 6 gives A, and 11 matches nothing and returns null.
         */
        fun findThankYouForScore(score: Int): ThankYou? {
            return details.find { score in it.score }?.thankYou
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NpsThankYouStepSelector> = object : Parcelable.Creator<NpsThankYouStepSelector> {
                override fun createFromParcel(source: Parcel) = NpsThankYouStepSelector(
                    details = MutableList(source.readInt()) {
                        ScoreToThankYouMapping.CREATOR.createFromParcel(source)
                    }
                )

                override fun newArray(size: Int): Array<NpsThankYouStepSelector?> = arrayOfNulls(size)
            }
        }

        /**
         * One range-to-screen pair. The ThankYou is non-null, so its full layout follows the range
         * directly, with no presence flag.
         */
        data class ScoreToThankYouMapping(val score: IntRange, val thankYou: ThankYou) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // with(IntRangeParceler) brings the writeRange extension into scope. Whatever it
                // writes must be consumed exactly by IntRangeParceler.readRange in the CREATOR
                // before the ThankYou is read.
                with(IntRangeParceler) { score.writeRange(dest, flags) }
                thankYou.writeToParcel(dest, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ScoreToThankYouMapping> = object : Parcelable.Creator<ScoreToThankYouMapping> {
                    override fun createFromParcel(source: Parcel) = ScoreToThankYouMapping(
                        score = IntRangeParceler.readRange(source),
                        thankYou = ThankYou.CREATOR.createFromParcel(source)
                    )

                    override fun newArray(size: Int): Array<ScoreToThankYouMapping?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Works like the ThankYou selector but maps score ranges to Feedback steps. It uses the same
     * count-then-items layout.
     */
    data class NpsFeedbackStepSelector(val details: List<ScoreToFeedbackMapping>) : SurveyStep() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(details.size)
            details.forEach { it.writeToParcel(dest, flags) }
        }

        /**
         * Returns the Feedback of the first mapping whose inclusive range contains the score, or
         * null if none does. Example: with [0..6 -> F], a score of 0 gives F and 7 gives null.
         */
        fun findFeedbackForScore(score: Int): Feedback? {
            return details.find { score in it.score }?.feedback
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NpsFeedbackStepSelector> = object : Parcelable.Creator<NpsFeedbackStepSelector> {
                override fun createFromParcel(source: Parcel) = NpsFeedbackStepSelector(
                    details = MutableList(source.readInt()) {
                        ScoreToFeedbackMapping.CREATOR.createFromParcel(source)
                    }
                )

                override fun newArray(size: Int): Array<NpsFeedbackStepSelector?> = arrayOfNulls(size)
            }
        }

        /**
         * Holds a range followed by a complete Feedback layout. Any change to Feedback's layout
         * therefore also changes this parcel.
         */
        data class ScoreToFeedbackMapping(val score: IntRange, val feedback: Feedback) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The range is written before the Feedback, and the CREATOR reads readRange first
                // for the same reason.
                with(IntRangeParceler) { score.writeRange(dest, flags) }
                feedback.writeToParcel(dest, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ScoreToFeedbackMapping> = object : Parcelable.Creator<ScoreToFeedbackMapping> {
                    override fun createFromParcel(source: Parcel) = ScoreToFeedbackMapping(
                        score = IntRangeParceler.readRange(source),
                        feedback = Feedback.CREATOR.createFromParcel(source)
                    )

                    override fun newArray(size: Int): Array<ScoreToFeedbackMapping?> = arrayOfNulls(size)
                }
            }
        }
    }
}
