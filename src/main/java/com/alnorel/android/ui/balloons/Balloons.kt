/*
 * Builds the tooltip balloon shown for the video mini player. One factory applies fixed size,
 * text, font, icon, arrow, colour and animation settings. It ties dismissal to the given lifecycle
 * owner and to clicks, and adds a timed auto-dismiss only when a duration is passed.
 */
package com.alnorel.android.ui.balloons

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.alnorel.android.R

object Balloons {

    fun createBalloon(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        autoDismissDuration: Long?
    ): Balloon {
        return Balloon.Builder(context).apply {
            setWidth(Int.MIN_VALUE)
            setHeight(Int.MIN_VALUE)
            setPaddingHorizontal(16)
            setPaddingVertical(8)
            setMargin(2)
            setText(context.getString(R.string.video_mini_player_balloon_text))
            setTextColorResource(R.color.pcFontBlack)
            setTextSize(12f)
            // requireNotNull throws IllegalArgumentException when the font resource cannot be
            // loaded, so a missing font makes balloon creation fail.
            setTextTypeface(requireNotNull(ResourcesCompat.getFont(context, R.font.cera_pro)))
            setIconDrawableResource(R.drawable.balloon_overlay_oval_bottom)
            setIconWidth(16)
            setIconHeight(8)
            setArrowOrientation(ArrowOrientation.BOTTOM)
            setArrowSize(8)
            setCornerRadius(8f)
            setBackgroundColorResource(R.color.pcFontBlack80)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(lifecycleOwner)
            setDismissWhenClicked(true)
            // A null duration skips auto-dismiss, which leaves click dismissal in place.
            autoDismissDuration?.let {
                setAutoDismissDuration(it)
            }
            build()
        }.build()
    }
}
