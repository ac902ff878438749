/*
 * Bar chart view that draws its bars, bar shadows and highlights as rounded rectangles sharing one
 * corner radius. The radius comes from the radius layout attribute, in pixels and 0 if absent, and
 * 0 gives square corners. setRadius installs a new renderer holding the radius and replaces the
 * chart's current renderer. The renderer computes bar rectangles with the library's buffers,
 * transformer and view port checks, then draws each one with drawRoundRect.
 */
package com.alnorel.tracker.health.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.alnorel.android.R;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class RoundedBarChart extends BarChart {
   public RoundedBarChart(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.readAttributes(context, attrs);
   }

   private void readAttributes(Context context, AttributeSet attrs) {
      // obtainStyledAttributes is given no default style attribute or resource, so only the layout
      // XML and theme supply the radius.
      TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedBarChart, 0, 0);
      try {
         // getDimensionPixelSize converts the value to whole pixels, and the finally block
         // recycles the TypedArray even when reading fails.
         this.setRadius(attributes.getDimensionPixelSize(R.styleable.RoundedBarChart_radius, 0));
      } finally {
         attributes.recycle();
      }
   }

   public void setRadius(int radius) {
      // The radius is fixed in the renderer, so changing it later means calling setRadius again,
      // which builds a whole new renderer.
      this.setRenderer(new RoundedBarChart.RoundedBarRenderer(this, this.getAnimator(), this.getViewPortHandler(), radius));
   }

   public RoundedBarChart(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.readAttributes(context, attrs);
   }

   private static class RoundedBarRenderer extends BarChartRenderer {
      /**
       * Reused scratch rectangle for shadow bounds, so no rectangle is allocated per bar on each
       * draw.
       */
      private final RectF clipRect = new RectF();
      private final int cornerRadius;

      RoundedBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, int cornerRadius) {
         super(chart, animator, viewPortHandler);
         this.cornerRadius = cornerRadius;
      }

      /**
       * Draws each highlighted bar with the highlight colour and alpha of its data set. Highlights
       * whose data set is missing or has highlighting disabled are skipped, and so are those whose
       * entry falls outside the visible x range.
       */
      @Override
      public void drawHighlighted(Canvas canvas, Highlight[] indices) {
         BarData barData = this.mChart.getBarData();
         for (Highlight highlight : indices) {
            IBarDataSet dataSet = barData.getDataSetByIndex(highlight.getDataSetIndex());
            if (dataSet != null && dataSet.isHighlightEnabled()) {
               BarEntry entry = dataSet.getEntryForXValue(highlight.getX(), highlight.getY());
               if (this.isInBoundsX(entry, dataSet)) {
                  Transformer transformer = this.mChart.getTransformer(dataSet.getAxisDependency());
                  this.mHighlightPaint.setColor(dataSet.getHighLightColor());
                  this.mHighlightPaint.setAlpha(dataSet.getHighLightAlpha());
                  float top;
                  float bottom;
                  // A stacked entry with a chosen segment can be highlighted in two ways. If
                  // full-bar highlighting is off, the highlight covers only that segment's range.
                  // If it is on, it covers the whole stack, from the positive sum down to the
                  // negated negative sum; for segments 3, 2 and -1 that is top 5 and bottom 1.
                  if (highlight.getStackIndex() >= 0 && entry.isStacked()) {
                     if (!this.mChart.isHighlightFullBarEnabled()) {
                        // Highlighting a single stack segment uses that segment's range
                        Range range = entry.getRanges()[highlight.getStackIndex()];
                        top = range.from;
                        bottom = range.to;
                     } else {
                        top = entry.getPositiveSum();
                        bottom = -entry.getNegativeSum();
                     }
                  } else {
                     // A plain bar is highlighted from its value down to zero, so a value of -4
                     // gives top -4 and bottom 0.
                     top = entry.getY();
                     bottom = 0.0F;
                  }
                  // The highlight rectangle is half the bar width on each side of the entry's x,
                  // turned into pixels by the data set's axis transformer.
                  this.prepareBarHighlight(entry.getX(), top, bottom, barData.getBarWidth() / 2.0F, transformer);
                  this.setHighlightDrawPos(highlight, this.mBarRect);
                  canvas.drawRoundRect(this.mBarRect, this.cornerRadius, this.cornerRadius, this.mHighlightPaint);
               }
            }
         }
      }

      @Override
      protected void drawDataSet(Canvas canvas, IBarDataSet dataSet, int index) {
         Transformer transformer = this.mChart.getTransformer(dataSet.getAxisDependency());
         this.mBarBorderPaint.setColor(dataSet.getBarBorderColor());
         this.mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
         boolean drawBorder = dataSet.getBarBorderWidth() > 0.0F;
         float phaseX = this.mAnimator.getPhaseX();
         float phaseY = this.mAnimator.getPhaseY();
         if (this.mChart.isDrawBarShadowEnabled()) {
            this.mShadowPaint.setColor(dataSet.getBarShadowColor());
            float halfBarWidth = this.mChart.getBarData().getBarWidth() / 2.0F;
            // Shadows follow the x animation phase. With 10 entries and phaseX 0.35, ceil(3.5)
            // gives 4 shadows, and min keeps the count at or below the entry count.
            int count = Math.min((int) Math.ceil(dataSet.getEntryCount() * phaseX), dataSet.getEntryCount());
            for (int i = 0; i < count; i++) {
               float x = dataSet.getEntryForIndex(i).getX();
               this.clipRect.left = x - halfBarWidth;
               this.clipRect.right = x + halfBarWidth;
               transformer.rectValueToPixel(this.clipRect);
               // Bars whose right edge lies left of the content area are skipped. The loop stops
               // at the first bar whose left edge lies past the right edge, so no bar after it
               // gets a shadow.
               if (this.mViewPortHandler.isInBoundsLeft(this.clipRect.right)) {
                  if (!this.mViewPortHandler.isInBoundsRight(this.clipRect.left)) {
                     break;
                  }
                  // The transformed top and bottom are overwritten with the content area bounds,
                  // so each shadow spans the full chart height.
                  this.clipRect.top = this.mViewPortHandler.contentTop();
                  this.clipRect.bottom = this.mViewPortHandler.contentBottom();
                  canvas.drawRoundRect(this.clipRect, this.cornerRadius, this.cornerRadius, this.mShadowPaint);
               }
            }
         }

         BarBuffer barBuffer = this.mBarBuffers[index];
         // The buffer is reset for this data set, its animation phases, inversion and bar width
         // before feed fills it. The values are still in chart units until pointValuesToPixel
         // converts them in place.
         barBuffer.setPhases(phaseX, phaseY);
         barBuffer.setDataSet(index);
         barBuffer.setInverted(this.mChart.isInverted(dataSet.getAxisDependency()));
         barBuffer.setBarWidth(this.mChart.getBarData().getBarWidth());
         barBuffer.feed(dataSet);
         transformer.pointValuesToPixel(barBuffer.buffer);
         // With a single colour the paint is set once, and otherwise it is set per bar inside the
         // loop.
         boolean singleColor = dataSet.getColors().size() == 1;
         if (singleColor) {
            this.mRenderPaint.setColor(dataSet.getColor());
         }

         // buffer holds left, top, right, bottom for each bar
         for (int j = 0; j < barBuffer.size(); j += 4) {
            // The bounds checks mirror the shadow loop. Here the first bar past the right edge
            // ends the whole method, which skips the rest of the bars.
            if (this.mViewPortHandler.isInBoundsLeft(barBuffer.buffer[j + 2])) {
               if (!this.mViewPortHandler.isInBoundsRight(barBuffer.buffer[j])) {
                  return;
               }

               if (!singleColor) {
                  // Bar index is j / 4 because each bar takes four floats; j = 8 gives bar 2.
                  this.mRenderPaint.setColor(dataSet.getColor(j / 4));
               }

               if (dataSet.getGradientColor() != null) {
                  GradientColor gradientColor = dataSet.getGradientColor();
                  // The gradient runs vertically along the bar's left x, from the bottom edge at j
                  // + 3 to the top edge at j + 1, mirrored beyond that span.
                  this.mRenderPaint.setShader(new LinearGradient(barBuffer.buffer[j], barBuffer.buffer[j + 3], barBuffer.buffer[j], barBuffer.buffer[j + 1], gradientColor.getStartColor(), gradientColor.getEndColor(), Shader.TileMode.MIRROR));
               }

               if (dataSet.getGradientColors() != null) {
                  // When a data set has a list of gradients, this per-bar shader is set after the
                  // single gradient above and so replaces it.
                  this.mRenderPaint.setShader(new LinearGradient(barBuffer.buffer[j], barBuffer.buffer[j + 3], barBuffer.buffer[j], barBuffer.buffer[j + 1], dataSet.getGradientColor(j / 4).getStartColor(), dataSet.getGradientColor(j / 4).getEndColor(), Shader.TileMode.MIRROR));
               }

               // The border is drawn after the fill with the same corner radius, so its stroke
               // sits over the filled shape's edge. It is drawn only when the data set's border
               // width is above zero.
               canvas.drawRoundRect(barBuffer.buffer[j], barBuffer.buffer[j + 1], barBuffer.buffer[j + 2], barBuffer.buffer[j + 3], this.cornerRadius, this.cornerRadius, this.mRenderPaint);
               if (drawBorder) {
                  canvas.drawRoundRect(barBuffer.buffer[j], barBuffer.buffer[j + 1], barBuffer.buffer[j + 2], barBuffer.buffer[j + 3], this.cornerRadius, this.cornerRadius, this.mBarBorderPaint);
               }
            }
         }
      }
   }

}
