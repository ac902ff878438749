/*
 * Shows a row of dots that record a sequence of positive or negative results, such as calibration
 * steps. setAmountOfPoints creates that many neutral outline dots; each call to
 * setStateToNextNeutralIndicator fills the next dot in the positive or negative colour and, after
 * the last one, tells the CalibrationListener. onMeasure derives the dot size and spacing, and
 * onDraw centres the row horizontally.
 */
package com.alnorel.android.play.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.R;
import com.alnorel.android.play.helpers.DisplayPointsConverter;

import java.util.ArrayList;

public class DotProgressIndicatorView extends View {

    /**
     * Notified once the final dot has been given a state.
     */
    public interface CalibrationListener {
        void onCalibrationFinished();
    }

    private Paint positivePaint;
    private Paint negativePaint;
    private Paint neutralPaint;
    private float dotDiameter;
    private float dotSpacing;
    private float centerY;
    private float startX;
    private int amountOfPoints;
    /**
     * Index of the next dot to fill; it only ever grows, up to amountOfPoints.
     */
    private int activeNeutralPosition;
    /**
     * One state per dot, read by index in onDraw; it must hold at least amountOfPoints entries.
     */
    private ArrayList<State> states;
    private CalibrationListener calibrationListener;

    private enum State {
        POSITIVE,
        NEGATIVE,
        NEUTRAL
    }

    public DotProgressIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void addNeutralPoints(int amount) {
        for (int i = 0; i < amount; i++) {
            states.add(State.NEUTRAL);
        }
    }

    private void initPaints() {
        positivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        positivePaint.setFilterBitmap(true);
        negativePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        negativePaint.setFilterBitmap(true);
        neutralPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        neutralPaint.setFilterBitmap(true);
        neutralPaint.setStyle(Paint.Style.STROKE);
        Resources resources = getResources();
        positivePaint.setColor(resources.getColor(R.color.laser_progress_positive));
        negativePaint.setColor(resources.getColor(R.color.laser_progress_negative));
        // Neutral dots use the negative colour but as a 1 dp outline, so they read as empty slots.
        neutralPaint.setColor(resources.getColor(R.color.laser_progress_negative));
        neutralPaint.setStyle(Paint.Style.STROKE);
        states = new ArrayList<>();
    }

    public int getActiveNeutralPosition() {
        return activeNeutralPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width 200, diameter 8, spacing 8 and 3 dots give startX 100 - 24 + 4 = 80.
        float halfElemWidth = dotDiameter / 2;
        startX = (getWidth() / 2)
                - (amountOfPoints * (dotDiameter + dotSpacing)) / 2
                + halfElemWidth;
        for (int index = 0; index < amountOfPoints; index++) {
            // Continuing the example, the centres are 84, 100 and 116, so the row sits centred on
            // 100.
            float centerX = startX + index * (dotDiameter + dotSpacing) + dotSpacing / 2;
            switch (states.get(index)) {
                case NEUTRAL:
                    canvas.drawCircle(
                            centerX,
                            centerY,
                            dotDiameter / 2,
                            neutralPaint
                    );
                    break;
                case NEGATIVE:
                    canvas.drawCircle(
                            centerX,
                            centerY,
                            dotDiameter / 2,
                            negativePaint
                    );
                    break;
                case POSITIVE:
                    canvas.drawCircle(
                            centerX,
                            centerY,
                            dotDiameter / 2,
                            positivePaint
                    );
                    break;
                // Reached only for a null state, since every enum constant has its own case.
                default:
                    throw new IllegalArgumentException("Wrong argument");
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spacing is fixed at 8 dp; only the diameter depends on the height.
        dotSpacing = DisplayPointsConverter.dpToPx(8.0f, getContext());
        int height;
        // Reads the layout params directly, so the view must have them before it is measured.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = (int) DisplayPointsConverter.dpToPx(9.0f, getContext());
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        // Dots take 88 percent of the height, e.g. 9 px height gives a diameter of about 7.9 px.
        dotDiameter = height * 0.88f;
        neutralPaint.setStrokeWidth(DisplayPointsConverter.dpToPx(1.0f, getContext()));
        centerY = height >> 1;
        int width;
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Simplifies to (diameter + spacing) * (amountOfPoints + 1), one dot and gap wider
            // than the row itself.
            width = (int) ((dotDiameter + dotSpacing) * amountOfPoints - dotSpacing + dotDiameter + dotSpacing);
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Appends amount neutral states to the list; onDraw reads only the first amountOfPoints of
     * them.
     */
    public void setAmountOfPoints(int amount) {
        amountOfPoints = amount;
        addNeutralPoints(amount);
        invalidate();
    }

    public void setIsCalibrationFinishedListener(CalibrationListener calibrationListener) {
        this.calibrationListener = calibrationListener;
    }

    /**
     * Once every dot is filled, further calls change nothing and do not notify again.
     */
    public void setStateToNextNeutralIndicator(boolean isPositive) {
        if (activeNeutralPosition < amountOfPoints) {
            states.set(activeNeutralPosition, isPositive ? State.POSITIVE : State.NEGATIVE);
            activeNeutralPosition++;
            invalidate();
            // The listener fires only on the call that fills the last dot.
            if (activeNeutralPosition == amountOfPoints && calibrationListener != null) {
                calibrationListener.onCalibrationFinished();
            }
        }
    }
}
