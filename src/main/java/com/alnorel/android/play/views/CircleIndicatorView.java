/*
 * Draws a centred horizontal row of circular page dots, one filled white and the others in the
 * inactive colour. onMeasure sizes the dots from the view height, and the two setters change the
 * count or the active dot and trigger a redraw that recomputes the layout.
 */
package com.alnorel.android.play.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.play.helpers.DisplayPointsConverter;

public class CircleIndicatorView extends View {

  private Paint activePaint;
  private Paint inactivePaint;
  private float dotSize;
  private float spacing;
  private int activeIndex;
  private int amountOfIndicators;
  private float startX;
  private float centerY;

  public CircleIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  /**
   * Defaults to a single dot with the first one active.
   */
  private void initialize() {
    activeIndex = 0;
    amountOfIndicators = 1;
    activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    activePaint.setColor(Color.WHITE);
    //noinspection deprecation
    inactivePaint.setColor(getResources().getColor(R.color.card_indicator_inactive));
    // The gap between dots is fixed at 8 dp; only the dot size follows the view.
    spacing = DisplayPointsConverter.dpToPx(8.0f, getContext());
  }

  /**
   * The row width is n * (dotSize + spacing) - spacing. For example, width 200, dotSize 10,
   * spacing 8 and 3 dots give 46, so startX is 77 and the centres are 82, 100 and 118.
   */
  @Override protected void onDraw(Canvas canvas) {
    startX = (getWidth() / 2)
        - (amountOfIndicators * (dotSize + spacing) - spacing)
        / 2;
    for (int index = 0; index < amountOfIndicators; index++) {
      canvas.drawCircle(
          startX + index * (dotSize + spacing) + dotSize / 2,
          centerY,
          dotSize / 2,
          index == activeIndex ? activePaint : inactivePaint
      );
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // A height of 11 px gives dotSize 10 and centerY 5, one pixel less than the height for the
    // dot.
    dotSize = height - 1;
    centerY = height >> 1;
  }

  /**
   * No range check: a position outside 0 to amount - 1 leaves every dot drawn inactive.
   */
  public void setActiveIndicatorPosition(int position) {
    activeIndex = position;
    invalidate();
  }

  public void setAmountOfIndicators(int amount) {
    amountOfIndicators = amount;
    invalidate();
  }
}
