// Stand-in for AndroidPicker (WheelView, com.github.gzu-liyujiang.AndroidPicker), written for this
// project; it is not the real library.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain wheel: draws the selected item in the middle with its neighbours above and below.
 * Dragging up or down moves the selection by whole items; on release the listener hears
 * onWheelSelected (and onWheelLoopFinished when a cyclic wheel wrapped around).
 */
public class WheelView extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentPosition;
    private int visibleItemCount = 5;
    private int itemSpace;
    private boolean cyclicEnabled;
    private boolean indicatorEnabled;
    private boolean curvedEnabled;
    private int curvedMaxAngle = 90;
    private WheelFormatter formatter;
    private OnWheelChangedListener listener;
    private float downY;
    private int dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        itemSpace = (int) (16 * getResources().getDisplayMetrics().density);
    }

    void setData(List<?> items, int position) {
        data.clear();
        data.addAll(items);
        currentPosition = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        requestLayout();
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        requestLayout();
        invalidate();
    }

    /** Selects the item equal to value, without telling the listener. */
    public void setDefaultValue(Object value) {
        int index = data.indexOf(value);
        if (index >= 0) {
            currentPosition = index;
            invalidate();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(currentPosition);
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    public void setCyclicEnabled(boolean enabled) {
        cyclicEnabled = enabled;
        invalidate();
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    public void setCurvedEnabled(boolean enabled) {
        curvedEnabled = enabled;
        invalidate();
    }

    public void setCurvedMaxAngle(int angle) {
        curvedMaxAngle = angle;
        invalidate();
    }

    private String format(Object item) {
        return formatter != null ? formatter.formatItem(item) : String.valueOf(item);
    }

    private int itemHeight() {
        return (int) (paint.getTextSize() + itemSpace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) widest = Math.max(widest, paint.measureText(format(item)));
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + itemSpace;
        int height = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) return;
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f + dragOffset;
        float x = getWidth() / 2f;
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentPosition + i;
            if (cyclicEnabled) index = Math.floorMod(index, data.size());
            else if (index < 0 || index >= data.size()) continue;
            float y = centerY + i * itemHeight;
            float distance = Math.min(1f, Math.abs(y - getHeight() / 2f) / (getHeight() / 2f));
            // A curved wheel fades and shrinks items towards its edges.
            float scale = curvedEnabled ? (float) Math.cos(Math.toRadians(distance * curvedMaxAngle)) : 1f;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            paint.setTypeface(i == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.save();
            // In this stub, the curved look is only a vertical squash of each line by the cosine
            // scale. The library's wheel instead turns items in 3D with a camera transform.
            canvas.scale(1f, Math.max(0.1f, scale), x, y);
            canvas.drawText(format(data.get(index)), x, y - (paint.descent() + paint.ascent()) / 2, paint);
            canvas.restore();
        }
        if (indicatorEnabled) {
            paint.setColor(Color.LTGRAY);
            float top = getHeight() / 2f - itemHeight / 2f;
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                if (listener != null) listener.onWheelScrollStateChanged(this, SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = (int) (event.getY() - downY);
                if (listener != null) listener.onWheelScrolled(this, dragOffset);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When the finger lifts, the wheel rounds the drag distance to whole items and
                // jumps straight to that item. It does not fling or animate the settling, unlike
                // the library's wheel, which tracks the release speed and scrolls smoothly to
                // rest.
                int steps = Math.round(-dragOffset / (float) itemHeight());
                dragOffset = 0;
                moveBy(event.getActionMasked() == MotionEvent.ACTION_UP ? steps : 0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int steps) {
        int target = currentPosition + steps;
        boolean wrapped = false;
        if (cyclicEnabled) {
            wrapped = target < 0 || target >= data.size();
            target = Math.floorMod(target, data.size());
        } else {
            target = Math.max(0, Math.min(target, data.size() - 1));
        }
        boolean changed = target != currentPosition;
        currentPosition = target;
        invalidate();
        if (listener != null) {
            listener.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE);
            if (wrapped) listener.onWheelLoopFinished(this);
            if (changed) listener.onWheelSelected(this, currentPosition);
        }
    }
}
