/*
 * Draws a circular outline with the upper-cased first character of the name centred inside, both
 * in the same colour. Text size and stroke width scale with the bounds height in onBoundsChange,
 * so bounds must be set before draw.
 */
package com.alnorel.android.libstyle.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.alnorel.android.libstyle.R.color as ColorResources
import java.util.Locale

/**
 * Круглый [Drawable] аватар питомца с первой буквой его имени.
 */
class PetAvatarNameDrawable(
  context: Context,
  private val petName: String,
) : Drawable() {

  private val textPaint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.FILL
    textAlign = Paint.Align.CENTER
    color = ContextCompat.getColor(context, ColorResources.petAvatarName)
  }

  private val strokePaint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    color = ContextCompat.getColor(context, ColorResources.petAvatarName)
  }

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)

    // For bounds 100 px tall, the letter is 45 px and the ring is 3 px wide.
    textPaint.textSize = bounds.height() * 0.45f
    strokePaint.strokeWidth = bounds.height() * 0.03f
  }

  override fun draw(canvas: Canvas) {
    canvas.save()

    // The stroke is centred on the path, so subtracting the full stroke width from the half-width
    // leaves a margin of half a stroke inside the bounds.
    canvas.drawCircle(
      bounds.width() / 2f,
      bounds.height() / 2f,
      bounds.width() / 2f - strokePaint.strokeWidth,
      strokePaint
    )

    // first() throws on an empty name. Shifting the baseline by half of descent plus ascent
    // centres the glyph vertically on the middle.
    canvas.drawText(
      petName.first().uppercase(Locale.ROOT),
      bounds.width() / 2f,
      (bounds.height() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f),
      textPaint
    )

    canvas.restore()
  }

  override fun setAlpha(alpha: Int) {
    textPaint.alpha = alpha
    strokePaint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    textPaint.colorFilter = colorFilter
    strokePaint.colorFilter = colorFilter
  }

  @Deprecated("Deprecated in Java")
  override fun getOpacity() = PixelFormat.TRANSLUCENT
}
