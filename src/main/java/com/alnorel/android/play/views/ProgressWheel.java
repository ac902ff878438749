/*
 * Draws a faint full ring and, over it, a white arc whose sweep is progress divided by maxProgress
 * times 360 degrees, plus optional centred text. Each setter clamps its value and calls
 * invalidate, so the next onDraw uses the new value. Stroke width and text size are converted from
 * dp once, in the constructor.
 */
package com.alnorel.android.play.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alnorel.android.play.helpers.DisplayPointsConverter;

/**
 * Ring that fills clockwise from the top as progress goes from 0 to the max progress (the queue
 * waiting time, in seconds).
 */
public class ProgressWheel extends View {

  private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private int maxProgress = 100;
  private int progress;
  private String text;

  public ProgressWheel(Context context, AttributeSet attrs) {
    super(context, attrs);
    final float width = DisplayPointsConverter.dpToPx(4.0f, context);
    rimPaint.setStyle(Paint.Style.STROKE);
    rimPaint.setStrokeWidth(width);
    rimPaint.setColor(Color.argb(64, 255, 255, 255));
    barPaint.setStyle(Paint.Style.STROKE);
    barPaint.setStrokeWidth(width);
    barPaint.setColor(Color.WHITE);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(DisplayPointsConverter.dpToPx(16.0f, context));
  }

  public void setMaxProgress(int maxProgress) {
    // A maximum of at least 1 keeps the division in onDraw away from zero. Progress already stored
    // is not reclamped, so setting the maximum before the progress keeps the progress in range.
    this.maxProgress = Math.max(1, maxProgress);
    invalidate();
  }

  public void setProgress(int progress) {
    // Clamping to 0..maxProgress keeps the arc between empty and one full turn. For example, with
    // a maximum of 30, a value of 45 is stored as 30.
    this.progress = Math.max(0, Math.min(progress, maxProgress));
    invalidate();
  }

  /**
   * Text drawn in the middle of the ring; null draws none.
   */
  public void setText(String text) {
    this.text = text;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The stroke is centred on the path, so insetting by half its width keeps the whole ring
    // inside the view.
    final float inset = rimPaint.getStrokeWidth() / 2;
    final float size = Math.min(getWidth(), getHeight());
    final float left = (getWidth() - size) / 2 + inset;
    final float top = (getHeight() - size) / 2 + inset;
    bounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
    canvas.drawArc(bounds, 0, 360, false, rimPaint);
    // A start angle of -90 degrees is the top of the ring. With progress 15 of 60, the sweep is 90
    // degrees: a quarter ring, clockwise.
    canvas.drawArc(bounds, -90, 360f * progress / maxProgress, false, barPaint);
    if (text != null) {
      // ascent is negative, so subtracting half of descent plus ascent moves the baseline down.
      // This centres the glyphs vertically on the middle of the view.
      canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
  }
}
