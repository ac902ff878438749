/*
 * Acts as a touch surface that draws a laser marker under the finger, reports its position and
 * animates a trail to a target point. onTouchEvent passes events through an optional
 * TouchDispatcher and the laserEnabled flag, stores the position, forwards the event to every
 * MotionEventObserver and, for presses inside the view, reports coordinates to the LaserListener;
 * lifting the finger starts a pulse animation. setEstimatedZonePoints starts a dashed trail from
 * the last touch to the given point, and when that ends a fade animation grows and fades a ring at
 * the target. onMeasure must run first, because it sets the half sizes and the dp-based radii the
 * animations use.
 */
package com.alnorel.android.play.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.alnorel.android.R;
import com.alnorel.android.play.helpers.DisplayPointsConverter;
import com.alnorel.android.screens.play.TouchDispatcher;

import java.util.ArrayList;
import java.util.List;

public class LaserContainer extends View {

  /**
   * Chosen by ordinal from the layout attribute: RED_DOT is 0, CIRCULAR is 1.
   */
  private enum LaserIndicatorType {
    RED_DOT, CIRCULAR;
  }

  /**
   * Receives the half width and height each time the view is measured.
   */
  public interface LaserContainerViewListener {
    void onViewMeasured(int halfWidth, int halfHeight);
  }

  /**
   * Receives the touch point together with the half sizes, so a receiver can work relative to the
   * centre.
   */
  public interface LaserListener {
    void onLaserPositionChanged(int touchX, int touchY, int halfWidth, int halfHeight);
  }

  private Paint redDotPaint;
  private Paint circularPaint;
  private Paint trailPaint;
  private Paint erasePaint;
  private float touchX;
  private float touchY;
  private int targetX;
  private int targetY;
  private int halfHeight;
  private int halfWidth;
  private float trailRadius;
  private int circleRadius;
  private LaserListener laserListener;
  private Path trailPath;
  /**
   * Holds the current trail or fade animator so a new target can cancel it; pulse animators are
   * not kept.
   */
  private ValueAnimator animator;
  private float maxRadius;
  private int maxPulseRadius;
  private LinearInterpolator linearInterpolator;
  private DecelerateInterpolator decelerateInterpolator;
  private FastOutSlowInInterpolator fastOutSlowInInterpolator;
  private LaserContainerViewListener viewListener;
  private FloatEvaluator floatEvaluator;
  private LaserIndicatorType indicatorType;
  /**
   * Every registered observer receives each touch event that passes the dispatcher and enabled
   * checks.
   */
  private List<MotionEventObserver> motionObservers = new ArrayList<>();
  private boolean laserEnabled;
  private @Nullable TouchDispatcher touchDispatcher;

  public LaserContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LaserContainer, 0, 0);
    try {
      // Attribute index 1 enables the laser, index 0 picks the indicator type.
      laserEnabled = attributes.getBoolean(1, false);
      int paletteIndex = attributes.getInt(0, 0);
      // An out-of-range value leaves indicatorType unset.
      if (paletteIndex >= 0 && paletteIndex < LaserIndicatorType.values().length) {
        indicatorType = LaserIndicatorType.values()[paletteIndex];
      }
    } finally {
      attributes.recycle();
    }
    initialize();
  }

  private void startFadeAnimation() {
    // Runs from 255 down to 1 over two seconds, driving both the ring's radius and its alpha.
    animator = ValueAnimator.ofFloat(255, 1);
    animator.setInterpolator(decelerateInterpolator);
    animator.setEvaluator(floatEvaluator);
    animator.setDuration(2000);
    animator.addUpdateListener(this::updateTrailAlpha);
    animator.start();
  }

  private void animateLaserTrail(final int startX, final int startY, final int endX,
                                        final int endY) {
    // Alpha and line end are driven by values from 255 down to 1 over one second; completion
    // chains into the fade.
    ValueAnimator trailAnimator = ValueAnimator.ofInt(255, 1);
    trailAnimator.setInterpolator(decelerateInterpolator);
    trailAnimator.setEvaluator(floatEvaluator);
    trailAnimator.setDuration(1000);
    trailAnimator.addUpdateListener(animation -> updateTrail(startX, startY, endX, endY, animation));
    trailAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        startFadeAnimation();
      }
    });
    // Stored so setEstimatedZonePoints can cancel it while it runs.
    animator = trailAnimator;
    trailAnimator.start();
  }

  private void startPulseAnimation() {
    // The pulse grows from 10 px to maxPulseRadius, faster and linear for the red dot, eased for
    // the circle.
    ValueAnimator pulseAnimator = ValueAnimator.ofInt(10, maxPulseRadius);
    switch (indicatorType) {
      case CIRCULAR:
        pulseAnimator.setDuration(600);
        pulseAnimator.setInterpolator(fastOutSlowInInterpolator);
        break;
      case RED_DOT:
        pulseAnimator.setDuration(300);
        pulseAnimator.setInterpolator(linearInterpolator);
        break;
    }
    pulseAnimator.setEvaluator(floatEvaluator);
    pulseAnimator.addUpdateListener(this::updatePulse);
    pulseAnimator.start();
  }

  private void initialize() {
    trailPath = new Path();
    redDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    redDotPaint.setStyle(Paint.Style.STROKE);
    redDotPaint.setStrokeWidth(10);
    redDotPaint.setColor(Color.RED);
    // The red dot is invisible until a touch down makes it opaque.
    redDotPaint.setAlpha(0);
    circularPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    circularPaint.setStyle(Paint.Style.STROKE);
    circularPaint.setColor(Color.LTGRAY);
    trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    trailPaint.setStyle(Paint.Style.STROKE);
    trailPaint.setStrokeWidth(5);
    trailPaint.setColor(Color.WHITE);
    erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    erasePaint.setStyle(Paint.Style.FILL);
    // CLEAR wipes whatever is drawn under this paint, used to hollow out the target ring.
    erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    floatEvaluator = new FloatEvaluator();
    decelerateInterpolator = new DecelerateInterpolator();
    fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    linearInterpolator = new LinearInterpolator();
  }

  private void updateTrailAlpha(ValueAnimator animation) {
    float animatedValue = (float) animation.getAnimatedValue();
    // With maxRadius 144 and a value of 127.5, the ring radius is 72 and alpha 127, so it grows as
    // it fades.
    trailRadius = maxRadius - animatedValue / 255f * maxRadius;
    trailPaint.setAlpha((int) animatedValue);
    invalidate();
  }

  private void updateTrail(int startX, int startY, int endX, int endY, ValueAnimator animation) {
    int animatedValue = (Integer) animation.getAnimatedValue();
    trailPath.reset();
    trailPath.moveTo(startX, startY);
    trailPaint.setAlpha(255 - animatedValue);
    // Integer division makes the factor 1 only at 255: from (100,100) to (300,200) the first frame
    // ends at (500,300), later frames at (300,200).
    trailPath.lineTo(endX + (endX - startX) * (animatedValue / 255),
        endY + (endY - startY) * (animatedValue / 255));
    invalidate();
  }

  private void updatePulse(ValueAnimator animation) {
    // With maxPulseRadius 72, a value of 30 gives alpha 135; near the end the dot is forced fully
    // transparent.
    if ((Integer) animation.getAnimatedValue() < maxPulseRadius - 2) {
      redDotPaint.setAlpha(Math.max(0, 255 - ((Integer) animation.getAnimatedValue() * 4)));
    } else {
      redDotPaint.setAlpha(0);
    }
    redDotPaint.setStrokeWidth((Integer) animation.getAnimatedValue());
    // The grey circle shrinks as the value grows, from maxPulseRadius - 10 down to 0.
    circleRadius = maxPulseRadius - (Integer) animation.getAnimatedValue();
    // Paint and radius still update while disabled, but no redraw is requested.
    if(laserEnabled) {
      invalidate();
    }
  }

  private void notifyObservers(MotionEvent event) {
    for(MotionEventObserver observer : motionObservers) {
      observer.onMotionEvent(event);
    }
  }

  public void addMotionObserver(MotionEventObserver motionObserver) {
    motionObservers.add(motionObserver);
  }

  public boolean isLaserEnabled() {
    return laserEnabled;
  }

  @Override protected void onDraw(@NonNull Canvas canvas) {
    if(laserEnabled) {
      switch (indicatorType) {
        case CIRCULAR:
          canvas.drawCircle(touchX, touchY, circleRadius, circularPaint);
          break;
        case RED_DOT:
          // The radius is only 2, so the dot's visible size comes from the animated stroke width.
          canvas.drawCircle(touchX, touchY, 2, redDotPaint);
          break;
        default:
          throw new IllegalArgumentException("Invalid laser indication type");
      }
      // The target is skipped while either coordinate is 0, which also holds before any target is
      // set.
      if (targetX != 0 && targetY != 0) {
        canvas.drawCircle(targetX, targetY, trailRadius, trailPaint);
        canvas.drawPath(trailPath, trailPaint);
        // Clears inside 98 percent of the radius, removing the dashes that fall within the ring
        // and leaving a thin outline.
        canvas.drawCircle(targetX, targetY, trailRadius * 0.98f, erasePaint);
      }
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int containerHeight = MeasureSpec.getSize(heightMeasureSpec);
    int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
    // Half sizes come from the measure spec sizes, not from the final measured size.
    halfWidth = containerWidth / 2;
    halfHeight = containerHeight / 2;
    // The listener runs before the radii below are recomputed.
    if (viewListener != null) {
      viewListener.onViewMeasured(halfWidth, halfHeight);
    }
    // Dp values are converted again on each measure, so they follow the current display metrics.
    maxRadius = DisplayPointsConverter.dpToPx(48.0f, getContext());
    float pathEffectLineSize = DisplayPointsConverter.dpToPx(4, getContext());
    float pathEffectGapSize = DisplayPointsConverter.dpToPx(12, getContext());
    trailPaint.setPathEffect(new DashPathEffect(new float[]{ pathEffectLineSize, pathEffectGapSize }, 0));
    trailPaint.setStrokeWidth(DisplayPointsConverter.dpToPx(2, getContext()));
    maxPulseRadius = (int) DisplayPointsConverter.dpToPx(24, getContext());
    // The circle's stroke is a tenth of the pulse radius, e.g. 7.2 px for 72.
    circularPaint.setStrokeWidth(maxPulseRadius*0.1f);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A dispatcher that declines the event stops all handling here.
    if (touchDispatcher != null && !touchDispatcher.dispatchTouch(event)) {
      return false;
    }

    if (!laserEnabled) {
      return false;
    }

    int x = (int) event.getX();
    int y = (int) event.getY();
    touchX = x;
    touchY = y;
    // Observers see the event before the bounds check, so they also get touches outside the view.
    notifyObservers(event);
    // Bounds are exclusive: x = 0 or x = getWidth() counts as outside and the event is not
    // consumed.
    boolean xIsInside = x > 0 && x < getWidth();
    boolean yIsInside = y > 0 && y < getHeight();
    if (!xIsInside || !yIsInside) {
      return false;
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Each press resets the dot to a 10 px, fully opaque stroke before the next pulse.
        redDotPaint.setStrokeWidth(10);
        redDotPaint.setAlpha(255);
        // Position updates during a press are sent only for the red dot type.
        if (laserListener != null && indicatorType == LaserIndicatorType.RED_DOT) {
          laserListener.onLaserPositionChanged(x, y, halfWidth, halfHeight);
        }
        if(laserEnabled) {
          invalidate();
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (laserListener != null && indicatorType == LaserIndicatorType.RED_DOT) {
          laserListener.onLaserPositionChanged(x, y, halfWidth, halfHeight);
        }
        if(laserEnabled) {
          invalidate();
        }
        break;
      case MotionEvent.ACTION_UP:
        // Lifting the finger reports the final position for either type.
        if (laserListener != null) {
          laserListener.onLaserPositionChanged(x, y, halfWidth, halfHeight);
        }
        startPulseAnimation();
        break;
      // Other actions are consumed without changing state.
      default:
        return true;
    }
    return true;
  }

  public void setEstimatedZonePoints(@NonNull Point point) {
    if (point == null) {
      throw new IllegalArgumentException("point shouldn't be null");
    }
    // A new zone cancels the running trail or fade, so only one trail is animated at a time.
    if (animator != null && animator.isRunning()) {
      // Removing listeners first stops the cancelled trail's end callback from starting a fade for
      // the old target.
      animator.removeAllListeners();
      animator.cancel();
    }
    trailPath.reset();
    trailRadius = 0;
    // The trail starts from the last touch position recorded by onTouchEvent.
    animateLaserTrail((int) touchX, (int) touchY, point.x, point.y);
    targetX = point.x;
    targetY = point.y;
    invalidate();
  }

  /**
   * While false, touches are not handled and nothing is drawn.
   */
  public void setLaserEnable(boolean laserEnabled) {
    this.laserEnabled = laserEnabled;
    invalidate();
  }

  public void setOnLaserPositionChangedListener(@NonNull LaserListener listener) {
    if (listener == null) {
      throw new IllegalArgumentException("listener shouldn't be null");
    }
    laserListener = listener;
  }

  public void setOnViewMeasuredListener(@NonNull LaserContainerViewListener listener) {
    if (listener == null) {
      throw new IllegalArgumentException("listener shouldn't be null");
    }
    viewListener = listener;
  }

  public void setTouchDispatcher(@Nullable TouchDispatcher touchDispatcher) {
    this.touchDispatcher = touchDispatcher;
  }

}
