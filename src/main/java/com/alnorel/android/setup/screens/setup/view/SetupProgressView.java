/*
 * Custom view drawing a setup progress picture: two gears turning in opposite directions and, when
 * a preview bitmap is present, a background, a fill layer cut off at the progress level and a
 * limiter shadow placed at that level. Two animators drive redraws: rotationAnimator loops from 0
 * to 360 over 2 seconds and is started by the first draw that has both gears, and progressAnimator
 * moves progress toward the value passed to setProgress over 1 second. onDraw computes rectangles
 * and gear matrices from padding and bitmap sizes, then paints background, fill, gears and shadow
 * in that order. Both animators are cancelled and released on detach.
 */
package com.alnorel.android.setup.screens.setup.view;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;

public class SetupProgressView extends View implements ValueAnimator.AnimatorUpdateListener {

    private static final GearsGravity DEFAULT_GRAVITY = GearsGravity.BELOW_MIDDLE;
    private Paint paint;
    private Bitmap backgroundBitmap;
    private Bitmap smallGearBitmap;
    private Bitmap bigGearBitmap;
    /**
     * Cleared by the first onDraw that has both gear bitmaps, so rotation starts once, after the
     * view has been measured and drawn.
     */
    private boolean firstDraw = true;
    /**
     * Degrees set by the rotation animator; the small gear turns by this angle and the big gear by
     * its negative.
     */
    private int gearAngle;
    private Matrix smallGearMatrix;
    private Matrix bigGearMatrix;
    private ValueAnimator rotationAnimator;
    private ValueAnimator progressAnimator;
    private Bitmap limiterShadowBitmap;
    private Bitmap progressBitmap;
    private Bitmap previewBitmap;
    private Rect shadowRect;
    private Rect progressRect;
    private Canvas progressCanvas;
    private Rect clipRect;
    private Paint clearPaint;
    /**
     * Percent of the fill height shown; e.g. 40 on a 200 px tall fill bitmap leaves its bottom 80
     * px visible.
     */
    private int progress;
    private GearsGravity gravity = DEFAULT_GRAVITY;

    public SetupProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Puts the gear center at the middle of the padded area, shifted by a fraction of the unscaled
     * preview height chosen by gravity; e.g. paddingTop 10, availableHeight 400 and a 300 px
     * preview with BELOW_MIDDLE give 10 + 200 + 45 = 255. Without a preview every gravity yields
     * the plain middle.
     */
    private int computeGearCenterY(int paddingTop, int availableHeight) {
        final int availableTop = paddingTop + availableHeight / 2;

        if (!hasPreviewBitmap()) {
            return availableTop;
        }

        switch (gravity) {
            case TOP:
                return (int) (availableTop - previewBitmap.getHeight() * 0.3f);
            case BELOW_TOP:
                return (int) (availableTop - previewBitmap.getHeight() * 0.15f);
            case MIDDLE:
                return availableTop;
            case BELOW_MIDDLE:
                return (int) (availableTop + previewBitmap.getHeight() * 0.15f);
            case BOTTOM:
                return (int) (availableTop + previewBitmap.getHeight() * 0.3f);
            default:
                throw new IllegalArgumentException("Unsupported mGearsGravity: " + gravity);
        }
    }

    private boolean hasPreviewBitmap() {
        return previewBitmap != null;
    }

    /**
     * Each gear and shadow decode sits in its own try, so a failure only logs and leaves that
     * field null, and onDraw skips any layer whose bitmap is null.
     */
    private void initViews() {
        // The preview and background pictures are loaded only when the view is rendered in the
        // layout editor.
        if (isInEditMode()) {
            previewBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pc_progress_bowl);
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pc_progress_background_tinted);
        }
        try {
            smallGearBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pc_gear);
        } catch (Throwable error) {
            PlottLogger.errorWithThrowable("SetupProgressView", error, "Failed to decode mSmallGearBmp, ignoring it");
        }

        try {
            bigGearBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pc_gear_big);
        } catch (Throwable error) {
            PlottLogger.errorWithThrowable("SetupProgressView", error, "Failed to decode mBigGearBmp, ignoring it");
        }

        try {
            limiterShadowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pc_progress_limiter_shadow);
        } catch (Throwable error) {
            PlottLogger.errorWithThrowable("SetupProgressView", error, "Failed to decode mLimiterShadowBmp, ignoring it");
        }

        shadowRect = new Rect();
        progressRect = new Rect();
        clipRect = new Rect();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint = new Paint();
        // CLEAR erases pixels; it wipes the part of the fill above the progress level.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        smallGearMatrix = new Matrix();
        bigGearMatrix = new Matrix();

        // One full turn every 2000 ms, restarting from 0, with a linear interpolator so the
        // turning speed stays constant.
        rotationAnimator = ValueAnimator.ofInt(0, 360);
        rotationAnimator.setDuration(2000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setEvaluator(new FloatEvaluator());
        rotationAnimator.addUpdateListener(this);

        // Has no start or end values until setProgress supplies them.
        progressAnimator = new ValueAnimator();
        progressAnimator.setDuration(1000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /**
     * The null check covers a draw after detach, when the animator has already been released.
     */
    private void startRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        gearAngle = (int) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling and removing listeners stops further invalidate calls on a view no longer
        // attached; after this, startRotation and setProgress do nothing because both check for
        // null.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator.removeAllUpdateListeners();
            rotationAnimator = null;
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int availableLeft = getPaddingStart();
        int availableTop = getPaddingTop();

        // The available area is the view size minus padding on each side.
        int availableWidth = getWidth() - availableLeft - getPaddingEnd();
        int availableHeight = getHeight() - availableTop - getPaddingBottom();

        // -1 means no clip was computed, which is the case whenever there is no fill bitmap.
        int clipTop = -1;
        int clipBottom = -1;
        if (hasPreviewBitmap()) {
            int bitmapWidth = previewBitmap.getWidth();
            int bitmapHeight = previewBitmap.getHeight();

            // The factors only shrink: each stays 1 unless the space is smaller than the bitmap;
            // e.g. a 600x300 preview in a 400x400 area gives xSf 0.667 and ySf 1, so sf 0.667 and
            // a 400x200 rect.
            float xSf = availableWidth < bitmapWidth ? availableWidth / (float) bitmapWidth : 1;
            float ySf = availableHeight < bitmapHeight ? availableHeight / (float) bitmapHeight : 1;

            // Both sides are scaled by the smaller factor, so the aspect ratio is kept.
            final float sf = Math.min(xSf, ySf);
            int preScaledWidth = (int) (bitmapWidth * sf);
            int preScaledHeight = (int) (bitmapHeight * sf);

            // Shifting right by 1 halves the leftover space to center the rect; e.g. 500 px
            // available and 400 px scaled leave a 50 px inset.
            int left = availableLeft + ((availableWidth - preScaledWidth) >> 1);
            int top = availableTop + ((availableHeight - preScaledHeight) >> 1);
            progressRect.set(left, top, left + preScaledWidth, top + preScaledHeight);

            int progressBitmapHeight = -1, progressHeight = 0;
            if (progressBitmap != null) {
                progressBitmapHeight = progressBitmap.getHeight();
                // Dividing by 100f keeps the fraction from rounding to 0 as integer division
                // would; the visible rows run from clipTop down, e.g. height 200 at progress 40
                // gives clipTop 120.
                progressHeight = (int) (progressBitmapHeight * (progress/100f));
                clipTop = progressBitmapHeight - progressHeight;
                clipBottom = progressBitmapHeight;
            }

            if (limiterShadowBitmap != null) {
                bitmapWidth = limiterShadowBitmap.getWidth();
                bitmapHeight = limiterShadowBitmap.getHeight();

                // Only the width is fitted to the space, and the height is scaled by the same
                // factor so the shadow keeps its aspect ratio.
                if (availableWidth < bitmapWidth) {
                    float sF = (float) availableWidth / bitmapWidth;
                    bitmapWidth = availableWidth;
                    bitmapHeight = (int) (bitmapHeight * sF);
                }

                left = availableLeft + ((availableWidth - bitmapWidth) >> 1);
                // The shadow's top edge sits at the fill level: the bottom of the preview rect
                // raised by the visible fill height multiplied by ySf.
                top = (int) (progressRect.bottom - progressHeight * ySf);
                shadowRect.set(left, top, left + bitmapWidth, top + bitmapHeight);
            }
        }

        if (smallGearBitmap != null && bigGearBitmap != null) {
            int smallGearW = smallGearBitmap.getWidth();
            int bigGearW = bigGearBitmap.getWidth();

            // Each gear is offset diagonally by a third of the other gear's width: the small gear
            // by pY, the big gear by pX.
            int pX = smallGearW / 3;
            int pY = bigGearW / 3;

            int rotCX = availableLeft + availableWidth / 2;
            int rotCY = computeGearCenterY(availableTop, availableHeight);

            // small gear goes up and right of the center, big gear down and left
            smallGearMatrix.reset();
            // Centering the bitmap on the origin before rotating and only then moving it to its
            // place makes each gear spin about its own center.
            smallGearMatrix.postTranslate(-smallGearW / 2, -smallGearBitmap.getHeight() / 2);
            smallGearMatrix.postRotate(gearAngle);
            smallGearMatrix.postTranslate(rotCX + pY, rotCY - pY);

            bigGearMatrix.reset();
            bigGearMatrix.postTranslate(-bigGearW / 2, -bigGearBitmap.getHeight() / 2);
            // The opposite sign makes the big gear counter-rotate, and the constant adds a fixed
            // 12-degree offset to its angle.
            bigGearMatrix.postRotate(-gearAngle + 12);
            bigGearMatrix.postTranslate(rotCX - pX, rotCY + pX);

            if (firstDraw) {
                firstDraw = false;
                startRotation();
            }
        }

        // Recycled bitmaps are skipped because drawing one throws.
        if (hasPreviewBitmap() && backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            canvas.drawBitmap(backgroundBitmap, null, progressRect, null);
        }

        if (hasPreviewBitmap() && progressBitmap != null && !progressBitmap.isRecycled()) {
            // The fill bitmap is redrawn only when the clip top changes, so frames driven by the
            // gear animation alone reuse it; the preview is copied in and everything above clipTop
            // is cleared.
            if (clipRect.top != clipTop) {
                clipRect.set(0, clipTop, progressBitmap.getWidth(), clipBottom);
                if (progressCanvas != null && !previewBitmap.isRecycled()) {
                    progressCanvas.drawBitmap(previewBitmap, 0, 0, null);
                    progressCanvas.drawRect(0, 0, clipRect.width(), clipTop, clearPaint);
                }
            }

            canvas.drawBitmap(progressBitmap, null, progressRect, paint);
        }

        if (smallGearBitmap != null && !smallGearBitmap.isRecycled() && bigGearBitmap != null && !bigGearBitmap.isRecycled()) {
            canvas.drawBitmap(smallGearBitmap, smallGearMatrix, null);
            canvas.drawBitmap(bigGearBitmap, bigGearMatrix, null);
        }

        if (hasPreviewBitmap() && limiterShadowBitmap != null && !limiterShadowBitmap.isRecycled()) {
            canvas.drawBitmap(limiterShadowBitmap, null, shadowRect, null);
        }
    }

    /**
     * Takes effect on the next draw, since this method does not invalidate the view.
     */
    public void setGearsLevel(@NonNull GearsGravity gravity) {
        if (gravity == null) {
            throw new IllegalArgumentException("gearsLevel can't be null");
        }
        this.gravity = gravity;
    }

    public void setProgress(int progress) {
        PlottLogger.debug("SetupProgressView", "setProgressRegistration current: " + this.progress);
        PlottLogger.debug("SetupProgressView", "setProgressRegistration new: " + progress);
        // Equal values return early so a repeated value does not restart the animation.
        if (this.progress == progress) {
            return;
        }

        if (progressAnimator != null) {
            // Animates from the value currently shown, so a call made mid-animation continues from
            // wherever the fill has reached.
            progressAnimator.setIntValues(this.progress, progress);
            progressAnimator.start();
        }
    }

    /**
     * Levels for the gears; computeGearCenterY moves TOP and BOTTOM by 30% of the preview height
     * and BELOW_TOP and BELOW_MIDDLE by 15%.
     */
    public enum GearsGravity {
        BOTTOM, BELOW_MIDDLE, MIDDLE, BELOW_TOP, TOP
    }
}
