/*
 * Coil transformation that scales and center-crops a bitmap to the requested size, then clips it
 * to a rectangle with a separate radius per corner. computeSize picks the output dimensions, and
 * transform builds a shader whose matrix scales by the larger of the two size ratios and centers
 * the image. The shader fills a rounded path drawn on a new transparent bitmap. cacheKey, equals
 * and hashCode all depend on the four radii, so transformations with the same radii count as the
 * same.
 */
package com.symetec

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.Px
import kotlin.math.roundToInt
import coil.size.Size
import coil.size.Scale
import coil.size.Dimension
import coil.decode.DecodeUtils
import coil.size.isOriginal
import coil.transform.Transformation

public class RoundedCornersTransformation(
    @Px private val topLeft: Float = 0f,
    @Px private val topRight: Float = 0f,
    @Px private val bottomLeft: Float = 0f,
    @Px private val bottomRight: Float = 0f
) : Transformation {

    /**
     * Uses the same radius for all four corners.
     */
    constructor(@Px radius: Float) : this(radius, radius, radius, radius)

    init {
        // Negative radii are rejected at construction with IllegalArgumentException, so transform
        // never sees them.
        require(topLeft >= 0f && topRight >= 0f && bottomLeft >= 0f && bottomRight >= 0f) {
            "All radii must be >= 0."
        }
    }

    /**
     * Includes all four radii, so Coil caches results with different corners separately.
     */
    override val cacheKey: String = "${RoundedCornersTransformation::class.java.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    override suspend fun transform(
        input: Bitmap,
        size: Size
    ): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val (width, height) = input.computeSize(size)
        // Keeps the input's pixel config and uses ARGB_8888 when it is null, so the corners can
        // still hold transparency.
        val output = Bitmap.createBitmap(width, height, input.config ?: Bitmap.Config.ARGB_8888)
        // Clearing to transparent leaves everything outside the rounded path see-through.
        val canvas = Canvas(output).apply { drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR) }


        val matrix = Matrix()
        // FILL takes the larger ratio so the image covers the whole output. Example: a 200x100
        // input and a 100x100 output give max(0.5, 1.0) = 1.0.
        val scale = DecodeUtils.computeSizeMultiplier(input.width, input.height, width, height, Scale.FILL).toFloat()
        // Centers the scaled image. For the 200x100 to 100x100 example, dx = (100 - 200) / 2 = -50
        // and dy = 0, which crops 50 px from each side.
        val matrixDx = (width - input.width * scale) / 2
        val matrixDy = (height - input.height * scale) / 2

        // setTranslate followed by preScale means points are scaled first and then shifted.
        matrix.setTranslate(matrixDx, matrixDy)
        matrix.preScale(scale, scale)

        // CLAMP repeats edge pixels if any gap remains after scaling.
        val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader

        // addRoundRect reads x,y radius pairs clockwise from top-left, so bottomRight comes before
        // bottomLeft.
        val borderRadii =
            floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        canvas.drawPath(Path().apply { addRoundRect(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
            borderRadii, Path.Direction.CW) }, paint)

        return output
    }

    private fun Bitmap.computeSize(size: Size) = when {
        // An original-size request keeps the input's own dimensions.
        size.isOriginal -> width to height
        // When both sides are in pixels, they are used as given, even if that changes the aspect
        // ratio.
        size.width is Dimension.Pixels && size.height is Dimension.Pixels -> {
            (size.width as Dimension.Pixels).px to (size.height as Dimension.Pixels).px
        }
        else -> {
            // Exactly one side is in pixels here. The other side passes Int.MIN_VALUE, whose
            // negative ratio loses to the real one under FILL's larger-ratio pick. Example:
            // 200x100 with width 100 px gives scale 0.5, so the output is 100x50.
            val scale = DecodeUtils.computeSizeMultiplier(
                width,
                height,
                size.width.let { if (it is Dimension.Pixels) it.px else Int.MIN_VALUE },
                size.height.let { if (it is Dimension.Pixels) it.px else Int.MIN_VALUE },
                Scale.FILL
            )

            (this@computeSize.width * scale).roundToInt() to
                    (scale * this@computeSize.height).roundToInt()
        }
    }

    /**
     * Compares only the four radii, in line with cacheKey.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundedCornersTransformation) return false
        return topLeft == other.topLeft
                && topRight == other.topRight
                && bottomLeft == other.bottomLeft
                && bottomRight == other.bottomRight
    }

    /**
     * Folds the four radii into the hash in the same order equals compares them.
     */
    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }
}
