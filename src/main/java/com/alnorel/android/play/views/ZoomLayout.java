/*
 * Zooms by resizing the layout itself and pans its first child by translation. The first positive
 * measurement is stored as the base size and pinned as the minimum size. Pinch gestures go through
 * ScaleGestureDetector to onScale, and setZoom maps a seek bar level directly; both end in
 * scaleView, which scales the layout params from the base size and records mCurrentScale. While
 * that scale is not 1, touches are turned into drags in handleTouch. validateTranslation clamps
 * every offset so the child's edges stay at or beyond the base viewport.
 */
package com.alnorel.android.play.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.math.BigDecimal;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    private final static String LOG_TAG = "ZoomLayout";
    private final static float MIN_ZOOM = 1f;
    private final static float MAX_ZOOM = 3f;

    /**
     * Base size; zero until a positive measurement, and never overwritten by later measures of the
     * enlarged layout.
     */
    private int mWidth, mHeight;
    /**
     * Last scale given to scaleView; at 1 panning is off.
     */
    private float mCurrentScale = 1f;

    public ZoomLayout(final Context context) {
        super(context);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Also runs for multi-pointer events, so a pinch can move the child as well.
                if (mCurrentScale != 1f) {
                    handleTouch(event);
                }
                // The detector receives only events carrying two or more pointers.
                if (event.getPointerCount() > 1) {
                    scaleDetector.onTouchEvent(event);
                }
                // We handled the event.
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // After scaleView enlarges the params, later measures report the zoomed size, which must
        // not replace the base.
        if (mWidth <= 0 || mHeight <= 0) {
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();

            Logger.log(LogScopes.PLAY, LOG_TAG, "onMeasure: " + mWidth + "x" + mHeight);
            setMinimumWidth(mWidth);
            setMinimumHeight(mHeight);
        }
    }

    /**
     * Negated child offset plus half the base size, clamped into the pan range; e.g. child x -200
     * and base width 1000 give -700.
     */
    public PointF getFocusCenter() {
        final View child = child();
        return validateTranslation(
                -(Math.abs(child.getX()) + mWidth / 2),
                -(Math.abs(child.getY()) + mHeight / 2)
        );
    }

    private PointF getFocusCenter(float x, float y) {
        final View child = child();
        return validateTranslation(
                -(Math.abs(child.getX()) + x),
                -(Math.abs(child.getY()) + y)
        );
    }

    /**
     * Last seen pointer position, so each move yields only the delta since the previous event.
     */
    private float startX = 0;
    private float startY = 0;

    private float dx = 0;
    private float dy = 0;

    private float prevDx = 0;
    private float prevDy = 0;

    private void handleTouch(MotionEvent e) {
        Logger.log(LogScopes.PLAY, LOG_TAG, "XY: " + e.getX() + " x " + e.getY());
        Logger.log(LogScopes.PLAY, LOG_TAG, "Raw XY: " + e.getRawX() + " x " + e.getRawY());

        // dx and dy are only set by a move; other actions apply no translation below.
        dx = 0;
        dy = 0;
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Logger.log(LogScopes.PLAY, LOG_TAG, "DOWN");
                startX = e.getX() - prevDx;
                startY = e.getY() - prevDy;

                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at 100, move to 130 gives dx 30; a next move to 135 gives dx 5.
                dx = e.getX() - startX;
                dy = e.getY() - startY;
                startX = e.getX();
                startY = e.getY();
                break;
            default:
                break;
        }

        final View child = child();

        Logger.log(LogScopes.PLAY, LOG_TAG, "Pre DD: " + dx + " x " + dy);

        // getX includes the child's left position as well as its translation.
        final float translationX = child.getX() + dx;
        final float translationY = child.getY() + dy;

        Logger.log(LogScopes.PLAY, LOG_TAG, "DD XY: " + translationX + " x " + translationY);

        final PointF validatedDD = validateTranslation(translationX, translationY);
        Logger.log(LogScopes.PLAY, LOG_TAG, "DD final XY: " + translationX + " x " + translationY);
        child.setTranslationX(validatedDD.x);
        child.setTranslationY(validatedDD.y);
    }

    private PointF validateTranslation(float x, float y) {
        final View child = child();
        // Example: a child 2000 wide on a 1000 base gives a range of -1000 to 0, so -1300 becomes
        // -1000 and 50 becomes 0; a child no wider than the base always gets 0.
        final float minX = -(child.getWidth() - mWidth);
        final float minY = -(child.getHeight() - mHeight);
        // Do not allow moving the image too far from the origin
        x = Math.min(0, Math.max(minX, x));
        y = Math.min(0, Math.max(minY, y));

        return new PointF(x, y);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Logger.log(LogScopes.PLAY, LOG_TAG, "onScaleBegin");
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        final float scaleFactor = detector.getScaleFactor();
        Logger.log(LogScopes.PLAY, LOG_TAG, "onScale" + scaleFactor);
        // Current width ratio times the gesture factor, clamped to 1 to MAX_ZOOM and rounded
        // half-up to two decimals; e.g. width 1500 on a base of 1000 with a factor of 1.1 gives
        // 1.65.
        final float newScale = Math.min(Math.max(1f, (float) getWidth() / mWidth * scaleFactor), MAX_ZOOM);
        scaleView(new BigDecimal(newScale).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
        return true;
    }

    private void scaleView(float scaleFactor) {
        // Always scales from the base size, so repeated calls do not compound; layout params must
        // already be assigned.
        final ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) (mWidth * scaleFactor);
        params.height = (int) (mHeight * scaleFactor);
        setLayoutParams(params);

        // At scale 1 no pan range remains, so the child returns to the origin; at other scales the
        // old translation is kept as is until the next drag.
        if (scaleFactor == 1) {
            child().setTranslationX(0);
            child().setTranslationY(0);
        }

        mCurrentScale = scaleFactor;
    }


    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Logger.log(LogScopes.PLAY, LOG_TAG, "onScaleEnd");
    }

    private View child() {
        return getChildAt(0);
    }

    /**
     * A level of 1 or below gives 1; otherwise each level adds 0.02, e.g. 50 gives 2.0 and 150
     * gives 4.0, above MAX_ZOOM.
     */
    public void setZoom(int seekBarLevel) {
        float f = (float) seekBarLevel;
        float scale = (f <= 1) ? 1 : (1 + f * 0.02f);
        scaleView(scale);
    }

    public float getCurrentZoomFactor() {
        return mCurrentScale;
    }

    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    public float getMinZoom() {
        return MIN_ZOOM;
    }

}
