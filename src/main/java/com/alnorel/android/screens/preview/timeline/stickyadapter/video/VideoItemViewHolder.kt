/*
 * Binds one timeline video entry to a RecyclerView row: a duration title, a date chip, time
 * labels, care-video tag icons, selection state, and a thumbnail that is a placeholder, a single
 * preview or a cycling sequence of previews. Each bind goes through bindItem or bindVideo. It
 * records videoId, sets up the preview, formats dates through DateFormatter, and then switches
 * between the selection-mode and normal layouts, rewiring click listeners to the constructor
 * callbacks. Tag icon views are created lazily, one per CareVideoItemTag, and kept in a sorted map
 * across rebinds; a Flow helper lays them out by their generated ids. One GlideLoadCycler is kept
 * across binds and is replaced only when the preview list changes.
 */
package com.alnorel.android.screens.preview.timeline.stickyadapter.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.alnorel.android.BuildConfig
import com.alnorel.android.R
import com.alnorel.android.core.network.entity.care.Preview
import com.alnorel.android.helpers.glide.GlideLoadCycler
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.screens.preview.timeline.CareVideoItemTag
import com.alnorel.android.screens.preview.timeline.TimelineItemUiModel
import com.alnorel.android.screens.preview.timeline.date.DateFormatter
import java.time.LocalDate
import java.util.SortedMap

/**
 * Passed to startCycling each time a row with several previews starts cycling.
 */
private const val APP_ITEM_IMAGE_CYCLE_LOAD_DURATION = 300L

@Suppress("detekt:TooManyFunctions")
class VideoItemViewHolder(
    view: View,
    private val dateFormatter: DateFormatter,
    private val onItemClickListener: (TimelineItemUiModel) -> Unit,
    private val onMoreClickListener: (TimelineItemUiModel.Video) -> Unit,
    private val onItemCheckListener: (Long) -> Unit,
    private val onDateChipClickListener: (LocalDate) -> Unit,
    private val animatedPreviewsEnabled: Boolean
) : RecyclerView.ViewHolder(view) {

    /**
     * Set on every bind; the selection-mode thumbnail listener reads it when tapped, not when
     * bound.
     */
    var videoId: Long? = null

    private val previewCard: CardView = itemView.findViewById(R.id.previewCardView)
    private val thumbnailView: ImageView = itemView.findViewById(R.id.thumbnailView)
    private val container: ConstraintLayout = itemView.findViewById(R.id.videoItemContainer)
    private val badgeImage: ImageView = itemView.findViewById(R.id.badgeImage)
    private val tagFlow: androidx.constraintlayout.helper.widget.Flow = itemView.findViewById(R.id.tagFlow)

    private val dateChip: Chip = itemView.findViewById(R.id.dateChip)
    private val titleText: TextView = itemView.findViewById(R.id.titleText)
    private val timeText: TextView = itemView.findViewById(R.id.startTimeView)
    private val dayText: TextView = itemView.findViewById(R.id.dayTextView)
    private val divider: View = itemView.findViewById(R.id.divider)
    private val moreButton: View = itemView.findViewById(R.id.moreButton)
    private val detailsArea: View = itemView.findViewById(R.id.detailsArea)
    private val selectCheckBox: CheckBox = itemView.findViewById(R.id.selectCheckBox)
    private val backgroundView: View = itemView.findViewById(R.id.backgroundView)
    private val highlightView: View = itemView.findViewById(R.id.highlightView)
    private val idText: TextView = itemView.findViewById(R.id.idTextView)

    /**
     * Null until the first preview bind, then replaced only when the preview list differs from the
     * one it holds.
     */
    private var glideCycler: GlideLoadCycler<Preview>? = null
    /**
     * Main-looper handler given to each new GlideLoadCycler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Created without locking on first access; only the bind path reaches it.
     */
    private val tagViewsLazy = lazy(LazyThreadSafetyMode.NONE) { createTagMap() }

    /**
     * The when over the enum has no else branch, so a new CareVideoItemTag constant won't compile
     * until it gets an icon here.
     */
    private fun CareVideoItemTag.toPreviewIconId(): Int = when (this) {
        CareVideoItemTag.BARK -> R.drawable.dog_small
        CareVideoItemTag.MEOW -> R.drawable.cat_small
        CareVideoItemTag.HUMAN -> R.drawable.human_small
        CareVideoItemTag.PET -> R.drawable.pet_small
        CareVideoItemTag.PET_RUNNING -> R.drawable.pet_running_small
        CareVideoItemTag.PET_JUMPING -> R.drawable.pet_jumping_small
        CareVideoItemTag.PET_CIRCLING -> R.drawable.pet_circling_small
        CareVideoItemTag.PET_CRYING -> R.drawable.pet_crying_small
        CareVideoItemTag.PET_DEFECATING -> R.drawable.pet_defecating_small
        CareVideoItemTag.PET_CHEWING -> R.drawable.pet_chewing_small
        CareVideoItemTag.PET_EATING -> R.drawable.pet_eating_small
        CareVideoItemTag.PET_DRINKING -> R.drawable.pet_drinking_small
        CareVideoItemTag.PET_SELFIE -> R.drawable.pet_selfie_small
        CareVideoItemTag.PET_URINATING -> R.drawable.pet_urinating_small
        CareVideoItemTag.PET_VOMITING -> R.drawable.pet_vomiting_small
        CareVideoItemTag.GAME -> R.drawable.emotion_smile
        CareVideoItemTag.GLASS_BREAKING -> R.drawable.glass_breaking_small
        CareVideoItemTag.ALARM_SOUND -> R.drawable.alarm_sound_small
        CareVideoItemTag.OTHER_MOTION -> R.drawable.other_motion_small
        CareVideoItemTag.OTHER_SOUND -> R.drawable.other_sound_small
    }

    /**
     * Care videos and other videos read different bottom-margin dimensions for the preview card.
     */
    private fun getCardMarginPx(context: Context, isCareVideo: Boolean): Int {
        return if (isCareVideo) {
            context.resources.getDimensionPixelSize(R.dimen.video_item_care_margin_bottom)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.video_item_margin_bottom)
        }
    }

    /**
     * Gives ids only for slots whose view has been created. The map is sorted by the enum's
     * natural order, so Flow places icons in declaration order.
     */
    private fun getTagViewIds(): IntArray = getTagViews().values
        .mapNotNull { it?.id }
        .toIntArray()

    /**
     * Uses the animation flag given to the constructor, so all rows bound through here share the
     * same setting.
     */
    fun bindItem(item: TimelineItemUiModel.Video, isSelectionModeActive: Boolean, isSelected: Boolean) {
        itemView.setOnClickListener { onItemClickListener(item) }
        bindVideo(item, animatedPreviewsEnabled, isSelectionModeActive, isSelected)
    }

    @SuppressLint("SetTextI18n")
    fun bindVideo(
        video: TimelineItemUiModel.Video,
        isAnimatedPreviewsEnabled: Boolean,
        isInSelectionMode: Boolean,
        isSelected: Boolean
    ) {
        // Stored first so the listeners set below read the current video's id.
        videoId = video.id

        bindPreview(video, isAnimatedPreviewsEnabled)

        // Integer division truncates, e.g. a duration of 12500 gives "12".
        titleText.text = itemView.context.getString(
            R.string.video_item_duration,
            (video.duration / 1000).toString()
        )

        dateChip.setVisibleOrGone(video.shouldShowDateChip)
        // Converts the start to a date at tap time and passes it to the date-chip callback.
        dateChip.setOnClickListener {
            val date = video.start.toLocalDate()
            onDateChipClickListener(date)
        }

        dateChip.text = dateFormatter.formatDayLabel(video.start.toLocalDate().atStartOfDay())

        bindDates(video)
        // Highlight needs both flags: an unwatched non-care video shows none.
        highlightView.setVisibleOrGone(video.isUnwatched && video.isCareVideo)
        if (BuildConfig.SHORTCUTS_ENABLED) {
            showId(video.id)
        }

        // Both branches set a colour because recycled rows would otherwise keep the previous
        // item's selected background.
        if (isSelected) {
            itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.selectedListItemBackgroundColor)
            )
        } else {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }

        // In selection mode only the thumbnail reacts, toggling the check by id. The details and
        // more listeners are cleared, and tags are hidden rather than rebound.
        if (isInSelectionMode) {
            hideTags()
            detailsArea.isVisible = false
            moreButton.isVisible = false
            backgroundView.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.selectMaskColor)
            )

            // videoId was assigned above in this bind, so requireNotNull passes here.
            thumbnailView.setOnClickListener { onItemCheckListener(requireNotNull(videoId)) }
            moreButton.setOnClickListener(null)
            detailsArea.setOnClickListener(null)

            selectCheckBox.isVisible = true
            selectCheckBox.isChecked = isSelected
        } else {
            // Tags are rebound only in normal mode, which restores the Flow visibility that
            // selection mode turned off.
            bindTags(video.tags)

            detailsArea.isVisible = true
            moreButton.isVisible = true
            backgroundView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent_40p))

            thumbnailView.setOnClickListener { onItemClickListener(video) }

            detailsArea.setOnClickListener { onItemClickListener(video) }
            moreButton.setOnClickListener { onMoreClickListener(video) }

            selectCheckBox.isVisible = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showId(id: Long) {
        idText.isVisible = true
        idText.text = "ID: $id"
    }

    private fun getTagViews() = tagViewsLazy.value

    /**
     * A generated id is needed because Flow references its views by id; each icon is a tinted
     * square of the indent8Dp size.
     */
    private fun createTagView(careVideoItemTag: CareVideoItemTag) = ImageView(itemView.context).apply {
        id = View.generateViewId()

        val size = resources.getDimensionPixelSize(R.dimen.indent8Dp)
        layoutParams = ViewGroup.LayoutParams(size, size)

        setImageResource(careVideoItemTag.toPreviewIconId())
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.alnorel_light_gray))
    }

    /**
     * Handles three cases: no view yet, so create, store and attach it; a view that was detached,
     * so reattach it; a view already attached, so leave it.
     */
    private fun addTagView(tagEntry: Map.Entry<CareVideoItemTag, ImageView?>) {
        val view = tagEntry.value
        if (view == null) {
            val newView = createTagView(tagEntry.key)

            // Replaces the value of an existing key, so the map's structure stays the same while
            // updateTagViews iterates it.
            getTagViews()[tagEntry.key] = newView
            container.addView(newView)
        } else if (container.indexOfChild(view) == -1) {
            container.addView(view)
        }
    }

    private fun hideTags() {
        tagFlow.setVisibleOrGone(false)
    }

    /**
     * A null map hides the Flow. Otherwise the views are attached first so that their ids exist
     * before being handed to referencedIds.
     */
    private fun bindTags(tags: Map<CareVideoItemTag, Boolean>?) {
        if (tags == null) {
            hideTags()
            return
        }

        updateTagViews(tags)
        val tagViewIds = getTagViewIds()
        tagFlow.setVisibleOrGone(true)
        tagFlow.referencedIds = tagViewIds
    }

    /**
     * Only key presence counts; the Boolean values aren't read. For example, {BARK=false,
     * HUMAN=true} attaches the BARK and HUMAN icons and detaches any other created icons.
     */
    private fun updateTagViews(tagsState: Map<CareVideoItemTag, Boolean>) {
        getTagViews().forEach {
            if (tagsState.containsKey(it.key)) {
                addTagView(it)
            } else {
                // Slots never created hold null and are skipped.
                if (getTagViews()[it.key] != null) {
                    container.removeView(it.value)
                }
            }
        }
    }

    private fun bindPreview(video: TimelineItemUiModel.Video, animatedPreviewsEnabled: Boolean) {
        val previews = video.previews
        // The badge shows only for non-care videos.
        badgeImage.visibility = if (video.isCareVideo) View.GONE else View.VISIBLE

        previewCard.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = getCardMarginPx(itemView.context, video.isCareVideo)
        }

        // A null preview list yields false, so it always gets a fresh cycler. An equal list, such
        // as the same three previews on a rebind, keeps the existing cycler.
        val areTheSameList = previews?.run { this == glideCycler?.currentItems() } ?: false

        // On a new list, the old cycler is replaced and the fresh one is stopped. The thumbnail is
        // then cleared so the previous row's image doesn't show while loading.
        if (!areTheSameList) {
            createGlideCycler()
            glideCycler?.stopCycling()
            thumbnailView.setImageDrawable(null)
        }

        // Both null and empty lists fall back to the noise drawable.
        if (previews.isNullOrEmpty()) {
            Glide
                .with(itemView.context)
                .load(R.drawable.noise)
                .into(thumbnailView)
        } else if (animatedPreviewsEnabled && previews.size > 1) {
            // Items are pushed only for a new list, but cycling restarts on every bind, including
            // rebinds with the same list.
            if (!areTheSameList) {
                glideCycler?.updateItems(previews)
            }
            startPreviewCycle()
        } else {
            // Reached when animation is off or there is exactly one preview; only the first
            // preview is loaded, center-cropped.
            Glide.with(itemView.context)
                .load(previews[0].toGlideUrl())
                .centerCrop()
                .into(thumbnailView)
        }
    }

    /**
     * The day label, time label and divider appear only for care videos. The time label colour
     * turns to the 50p shade when the video is unwatched.
     */
    private fun bindDates(
        careVideo: TimelineItemUiModel.Video,
    ) {
        dayText.isVisible = careVideo.isCareVideo
        dayText.text = dateFormatter.formatTime(careVideo.start)

        timeText.isVisible = careVideo.isCareVideo
        timeText.text = dateFormatter.formatAmPm(careVideo.start)
        divider.isVisible = careVideo.isCareVideo
        val colorRes = if (careVideo.isUnwatched) {
            R.color.rich_navy_50p
        } else {
            R.color.rich_navy
        }
        timeText.setTextColor(ContextCompat.getColor(timeText.context, colorRes))
    }

    /**
     * Does nothing while no cycler exists.
     */
    private fun startPreviewCycle() {
        glideCycler?.startCycling(APP_ITEM_IMAGE_CYCLE_LOAD_DURATION)
    }

    /**
     * Does nothing while no cycler exists.
     */
    private fun stopPreviewCycle() {
        glideCycler?.stopCycling()
    }

    // One slot per tag; the icon views are created on first use
    private fun createTagMap(): SortedMap<CareVideoItemTag, ImageView?> =
        CareVideoItemTag.entries.associateWith<CareVideoItemTag, ImageView?> { null }.toSortedMap()

    /**
     * Stops the previous cycler before dropping it, so two cyclers aren't left running against the
     * same thumbnailView.
     */
    private fun createGlideCycler() {
        if (glideCycler != null) stopPreviewCycle()

        glideCycler = GlideLoadCycler(itemView.context, thumbnailView, mainHandler)
    }
}
