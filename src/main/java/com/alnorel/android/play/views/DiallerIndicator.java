/*
 * Shows a centred avatar bitmap surrounded by three white rings that keep moving outwards and
 * fading. A Glide target delivers the bitmap through setAvatar, which requests a redraw; the first
 * draw with an avatar starts a repeating animator whose value, animatedOffset, grows every ring's
 * radius and lowers the outer rings' alpha. Until an avatar is set nothing is drawn and no
 * animation runs.
 */
package com.alnorel.android.play.views;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.ViewTarget;
import com.alnorel.android.play.helpers.DisplayPointsConverter;

public class DiallerIndicator extends View {

  /**
   * Lets Glide load straight into this view: the loaded bitmap is handed to setAvatar on the view
   * the target wraps.
   */
  public static class DiallerIndicatorTarget extends ViewTarget<DiallerIndicator, Bitmap> {

    public DiallerIndicatorTarget(DiallerIndicator view) {
      super(view);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
      getView().setAvatar(resource);
    }
  }

  private Bitmap avatar;
  private Paint ringPaint;
  private int animatedOffset;
  private ValueAnimator animator;
  private int ringSpacing;
  private int avatarX;
  private int avatarY;
  /**
   * True means the animator still has to be started, not that it is running.
   */
  private boolean animationStarted = true;
  private boolean needsPositionUpdate;

  public DiallerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  private void initialize() {
    avatar = null;
    ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ringPaint.setColor(Color.WHITE);
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setStrokeWidth(4);
    animatedOffset = 0;
    ringSpacing = (int) DisplayPointsConverter.dpToPx(8.0f, getContext());
    // Replaces the 4 px width set above, so the rings are finally stroked 2 dp wide.
    ringPaint.setStrokeWidth(DisplayPointsConverter.dpToPx(2.0f, getContext()));
  }

  /**
   * Drives animatedOffset linearly from 0 to ringSpacing each second, restarting forever; each new
   * value forces a redraw.
   */
  private void startAnimation() {
    animator = ValueAnimator.ofInt(0, ringSpacing);
    animator.setDuration(1000);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setInterpolator(new LinearInterpolator());
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.RESTART);
    animator.setEvaluator(new FloatEvaluator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animator.getAnimatedValue();
        animatedOffset = value;
        invalidate();
      }
    });
    animator.start();
  }

  /**
   * Stops the repeating animator so it no longer invalidates the view while detached.
   */
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (animator != null) {
      animator.cancel();
    }
    animationStarted = true;
  }

  @Override protected void onDraw(Canvas canvas) {
    if (avatar == null) {
      return;
    }
    int viewWidth = getWidth();
    int viewHeight = getHeight();
    // The avatar position is recomputed only after a new bitmap is set, so a later size change
    // keeps the old offset.
    if (needsPositionUpdate) {
      avatarX = (viewWidth - avatar.getWidth()) >> 1;
      avatarY = (viewHeight - avatar.getHeight()) >> 1;
      needsPositionUpdate = false;
    }
    canvas.drawBitmap(avatar, avatarX, avatarY, null);
    // With an avatar 100 px wide, ringSpacing 24 and animatedOffset 20, the radii are 70, 94 and
    // 118.
    int leverSize = avatar.getWidth() / 2 + animatedOffset;
    ringPaint.setAlpha(255);
    canvas.drawCircle(viewWidth / 2, viewHeight / 2, leverSize, ringPaint);
    // Outer rings fade faster: at offset 20 the middle ring has alpha 175 and the outer one 95,
    // both floored at 0.
    ringPaint.setAlpha(Math.max(0, 255 - animatedOffset * 4));
    canvas.drawCircle(viewWidth / 2, viewHeight / 2, leverSize + ringSpacing, ringPaint);
    ringPaint.setAlpha(Math.max(0, 255 - animatedOffset * 8));
    canvas.drawCircle(viewWidth / 2, viewHeight / 2, leverSize + ringSpacing * 2, ringPaint);
    // The animation starts once, on the first draw that has an avatar. A later detach cancels it
    // and resets this flag, so it starts again on the next draw after reattaching.
    if (animationStarted) {
      startAnimation();
      animationStarted = false;
    }
  }

  /**
   * Replaces the avatar and marks its position for recentring on the next draw.
   */
  public void setAvatar(final Bitmap bmp) {
    this.avatar = bmp;
    needsPositionUpdate = true;
    invalidate();
  }

}
