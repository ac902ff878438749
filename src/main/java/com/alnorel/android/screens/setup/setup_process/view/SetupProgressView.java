/*
 * Draws a setup progress picture inside the padding: a placeholder image, then a progress bitmap
 * over it, then two gears turning in opposite directions, then a shadow strip whose top rises as
 * progress grows. The caller supplies petBitmap, placeholderBitmap, progressBitmap and
 * overlayCanvas through the public fields. The picture and the shadow are laid out only while
 * petBitmap is non-null. setProgress animates the progress percent over 1000 ms, and a looping
 * animator sweeps the gear angle over 2000 ms; every animator frame calls invalidate, so onDraw
 * recomputes the whole layout from the current size, padding and these two values.
 * onDetachedFromWindow cancels both animators and drops them, and null checks then make
 * setProgress and the gear start do nothing.
 */
package com.alnorel.android.screens.setup.setup_process.view;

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

import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

public class SetupProgressView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Gear placement used until setGearsLevel picks another one.
     */
    private static final GearsGravity defaultGearsGravity = GearsGravity.BELOW_MIDDLE;

    public Bitmap petBitmap;
    public Bitmap placeholderBitmap;
    public Bitmap progressBitmap;
    /**
     * When non-null, each redraw of the mask paints petBitmap into this canvas and then clears the
     * rows above the fill line.
     */
    public Canvas overlayCanvas;

    private Bitmap smallGearBitmap;
    private Bitmap bigGearBitmap;
    /**
     * Each of these three stays null if its decode throws, and onDraw skips whatever needs it.
     */
    private Bitmap limiterShadowBitmap;

    /**
     * The three rects are reused and reset in each onDraw rather than allocated per frame.
     */
    private Rect limiterShadowRect;
    private Rect petRect;
    /**
     * Besides holding the mask bounds, overlayRect.top remembers the last clear row, so the mask
     * is repainted only when that row changes.
     */
    private Rect overlayRect;

    private Paint progressPaint;
    private Paint clearPaint;

    private Matrix smallGearMatrix;
    private Matrix bigGearMatrix;

    private ValueAnimator rotationAnimator;
    private ValueAnimator progressAnimator;
    /**
     * Gear angle in degrees, written by onAnimationUpdate.
     */
    private int rotation;
    /**
     * Fill percent, read as progress / 100f, so the expected range is 0 to 100; it is written only
     * by the progress animator.
     */
    private int progress;

    /**
     * Stays true until the first onDraw in which both gear bitmaps exist; that draw starts the
     * rotation once.
     */
    private boolean animationPending = true;

    private GearsGravity gearsGravity = defaultGearsGravity;


    public SetupProgressView(Context context) {
        super(context);
        init();
    }

    public SetupProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only stores the value and does not invalidate, so the new placement shows on the next
     * redraw. Null is rejected because onDraw switches on this field.
     */
    public void setGearsLevel(GearsGravity gearsLevel) {
        if (gearsLevel == null) {
            throw new IllegalArgumentException("gearsLevel can't be null");
        }
        gearsGravity = gearsLevel;
    }

    /**
     * In the layout editor, sample pet and placeholder images are loaded so the preview shows a
     * picture. Each runtime decode is wrapped on its own, so a failed gear or shadow image is
     * logged and left null without stopping the others.
     */
    private void init() {
        if(isInEditMode()) {
            petBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_alnorel_bites);
            placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_alnorel_bites_placeholder);
        }
        try {
            smallGearBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_gear_1);
        } catch (Throwable e) {
            Logger.error(LogScopes.SETUP, "SetupProgressView", "Failed to decode mSmallGearBmp, ignoring it", e);
        }
        try {
            bigGearBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_gear_2);
        } catch (Throwable e) {
            Logger.error(LogScopes.SETUP, "SetupProgressView", "Failed to decode mBigGearBmp, ignoring it", e);
        }
        try {
            limiterShadowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_hider);
        } catch (Throwable e) {
            Logger.error(LogScopes.SETUP, "SetupProgressView", "Failed to decode mLimiterShadowBmp, ignoring it", e);
        }

        limiterShadowRect = new Rect();
        petRect = new Rect();
        overlayRect = new Rect();

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        smallGearMatrix = new Matrix();
        bigGearMatrix = new Matrix();

        rotationAnimator = ValueAnimator.ofInt(0, 360);
        rotationAnimator.setDuration(2000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setEvaluator(new FloatEvaluator());
        rotationAnimator.addUpdateListener(this);

        // This animator has no values until setProgress gives it a start and an end.
        progressAnimator = new ValueAnimator();
        progressAnimator.setDuration(1000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                // The values come from setIntValues, so the animated value is an Integer.
                progress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int paddingStart = getPaddingStart();
        final int paddingTop = getPaddingTop();
        // Drawable area inside the padding; every later position is offset from paddingStart and
        // paddingTop.
        final int availableWidth = getWidth() - paddingStart - getPaddingEnd();
        final int availableHeight = getHeight() - paddingTop - getPaddingBottom();

        int progressBmpHeight = 0;
        int clearTop = -1;

        if (hasPetBitmap()) {
            final int origPetWidth = petBitmap.getWidth();
            final int origPetHeight = petBitmap.getHeight();

            float wScale = 1;
            float hScale = 1;

            int newPetWidth = origPetWidth;
            // The pet is only shrunk, never enlarged; it shrinks, keeping its aspect ratio, only
            // when the padded space is smaller than the bitmap on some axis.
            if (availableWidth < origPetWidth) {
                wScale = (float) availableWidth / origPetWidth;
                newPetWidth = availableWidth;
            }

            int newPetHeight = origPetHeight;
            if (availableHeight < origPetHeight) {
                hScale = (float) availableHeight / origPetHeight;
                newPetHeight = availableHeight;
            }

            // The smaller factor is applied to both axes to keep the aspect ratio. Example: a
            // 400x300 pet in a 200x300 space gives wScale 0.5 and hScale 1, so scale is 0.5 and
            // the result is 200x150.
            final float scale = Math.min(wScale, hScale);
            newPetWidth = (int) (origPetWidth * scale);
            newPetHeight = (int) (origPetHeight * scale);

            // ">> 1" halves the leftover space to center the pet. For the 200x150 pet in a 200x300
            // space, the top is (300-150)/2 = 75 plus paddingTop.
            final int newPetLeft = ((availableWidth - newPetWidth) >> 1) + paddingStart;
            final int newPetTop = ((availableHeight - newPetHeight) >> 1) + paddingTop;

            petRect.set(newPetLeft, newPetTop, newPetLeft + newPetWidth, newPetTop + newPetHeight);

            int actualProgressInPx = 0;
            if (progressBitmap != null) {
                progressBmpHeight = progressBitmap.getHeight();
                // The fill height is measured in the progress bitmap's own pixels. Example: height
                // 200 at 40% gives 80 px, so clearTop is 120, and rows 0 to 119 are the unfilled
                // part.
                actualProgressInPx = (int) (progressBmpHeight * (progress / 100f));

                clearTop = progressBmpHeight - actualProgressInPx;
            }

            if (limiterShadowBitmap != null) {
                int newShadowWidth = limiterShadowBitmap.getWidth();
                int newShadowHeight = limiterShadowBitmap.getHeight();
                // The shadow is only narrowed to fit the width, and its height shrinks by the same
                // factor. It is never enlarged.
                if (availableWidth < newShadowWidth) {
                    final float mShadowScale = (float) availableWidth / newShadowWidth;

                    newShadowWidth = availableWidth;
                    newShadowHeight *= mShadowScale;
                }

                final int newShadowLeft = ((availableWidth - newShadowWidth) >> 1) + paddingStart;
                // The fill height is multiplied by the pet's scale so the shadow sits on screen at
                // the fill line. Example: 80 px at scale 0.5 puts the shadow top 40 px above
                // petRect.bottom.
                final int newShadowTop = (int) (petRect.bottom - actualProgressInPx * scale);
                limiterShadowRect.set(newShadowLeft, newShadowTop, newShadowLeft + newShadowWidth, newShadowTop + newShadowHeight);
            }
        }

        // move gear
        if (smallGearBitmap != null && bigGearBitmap != null) {
            final int smallGearWidth = smallGearBitmap.getWidth();
            final int bigGearWidth = bigGearBitmap.getWidth();
            // Integer division happens before the float conversion, so a gear 100 px wide gives
            // 33, not 33.33.
            final float smallGearPadding = smallGearWidth / 3;
            final float bigGearPadding = bigGearWidth / 3;

            float gear1Padding = bigGearPadding;
            float gear2Padding = smallGearPadding;

            final float startX = paddingStart + availableWidth / 2;
            int startY = paddingTop + availableHeight / 2;

            // The gears start at the center of the padded area and move only when a pet is
            // present. The offset is a fraction of the unscaled pet height: BOTTOM adds 30%, so a
            // 300 px pet moves them down 90 px, and the TOP cases subtract the same amounts.
            if (hasPetBitmap()) {
                switch (gearsGravity) {
                    case BOTTOM: {
                        startY = (int) (startY + petBitmap.getHeight() * 0.3f);
                        break;
                    }
                    case BELOW_MIDDLE: {
                        startY = (int) (startY + petBitmap.getHeight() * 0.15f);
                        break;
                    }
                    case MIDDLE: {
                        break;
                    }
                    case BELOW_TOP: {
                        startY = (int) (startY - petBitmap.getHeight() * 0.15f);
                        break;
                    }
                    case TOP: {
                        startY = (int) (startY - petBitmap.getHeight() * 0.3f);
                        break;
                    }
                    default: {
                        throw new IllegalArgumentException("Unsupported mGearsGravity: " + gearsGravity);
                    }
                }
            }

            // Each gear is shifted from the center by the other gear's padding
            smallGearMatrix.reset();
            smallGearMatrix.postTranslate(-smallGearWidth / 2, -smallGearBitmap.getHeight() / 2);
            smallGearMatrix.postRotate(rotation);
            smallGearMatrix.postTranslate(startX + gear1Padding, startY - gear1Padding);

            bigGearMatrix.reset();
            bigGearMatrix.postTranslate(-bigGearWidth / 2, -bigGearBitmap.getHeight() / 2);
            // Negating the angle turns the big gear opposite to the small one, and the 12 degree
            // term offsets its starting angle.
            bigGearMatrix.postRotate(-rotation + 12);
            bigGearMatrix.postTranslate(startX - gear2Padding, startY + gear2Padding);

            // The rotation starts here rather than in init, so it runs only once the gears can be
            // drawn. A null animator after detach is skipped.
            if (animationPending) {
                animationPending = false;
                if (rotationAnimator != null) {
                    rotationAnimator.start();
                }
            }
        }

        // The draw order sets the layering: placeholder at the bottom, then progress, then gears,
        // then the shadow on top.
        if (hasPetBitmap() && placeholderBitmap != null) {
            canvas.drawBitmap(placeholderBitmap, null, petRect, null);
        }

        if (hasPetBitmap() && progressBitmap != null) {
            if (overlayRect.top != clearTop) {//Drawing new progress

                //Drawing mask
                overlayRect.set(0, clearTop, progressBitmap.getWidth(), progressBmpHeight);
                if (overlayCanvas != null) {
                    overlayCanvas.drawBitmap(petBitmap, 0, 0, null);
                    // clearPaint uses the CLEAR mode, which makes every row from 0 up to clearTop
                    // transparent on the overlay canvas and leaves only the filled part of the
                    // pet.
                    overlayCanvas.drawRect(0, 0, overlayRect.width(), clearTop, clearPaint);
                }
            }
            // The progress bitmap is stretched into the same petRect as the placeholder, so the
            // two line up whatever their own sizes.
            canvas.drawBitmap(progressBitmap, null, petRect, progressPaint);
        }

        if (smallGearBitmap != null && bigGearBitmap != null) {
            canvas.drawBitmap(smallGearBitmap, smallGearMatrix, null);
            canvas.drawBitmap(bigGearBitmap, bigGearMatrix, null);
        }

        if (hasPetBitmap() && limiterShadowBitmap != null) {
            canvas.drawBitmap(limiterShadowBitmap, null, limiterShadowRect, null);
        }
    }

    /**
     * The animation starts from the current progress, so a call made while an earlier animation is
     * running continues from the shown value. Setting the same value does nothing. The value is
     * not clamped, and no animation runs after detach.
     */
    public void setProgress(int newProgress) {
        Logger.debug(LogScopes.SETUP, "SetupProgressView", "setProgressRegistration current: " + progress);
        Logger.debug(LogScopes.SETUP, "SetupProgressView", "setProgressRegistration new: " + newProgress);

        if (progress == newProgress) {
            return;
        }

        if (progressAnimator != null) {
            progressAnimator.setIntValues(progress, newProgress);
            progressAnimator.start();
        }
    }

    private boolean hasPetBitmap() {
        return petBitmap != null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Only the rotation animator uses this listener; the progress animator has its own
        // anonymous listener.
        rotation = (Integer) animation.getAnimatedValue();
        invalidate();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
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

    /**
     * Vertical placement of the gears relative to the picture center, from lowest (BOTTOM) to
     * highest (TOP).
     */
    public enum GearsGravity {
        BOTTOM,
        BELOW_MIDDLE,
        MIDDLE,
        BELOW_TOP,
        TOP
    }
}
