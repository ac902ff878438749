// Stand-in for AndroidPicker (BaseWheelLayout, com.github.gzu-liyujiang.AndroidPicker), written for this
// project; it is not the real library.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

/** A row of wheels; the style setters apply to every wheel of provideWheelViews(). */
public abstract class BaseWheelLayout extends LinearLayout implements OnWheelChangedListener {

    public BaseWheelLayout(Context context) {
        this(context, null);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Here attrs and defStyleAttr only reach LinearLayout, whereas the real AndroidPicker layout
     * also reads its wheel style attributes from them.
     */
    public BaseWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    protected abstract List<WheelView> provideWheelViews();

    public void setVisibleItemCount(int count) {
        for (WheelView view : provideWheelViews()) view.setVisibleItemCount(count);
    }

    public void setItemSpace(int space) {
        for (WheelView view : provideWheelViews()) view.setItemSpace(space);
    }

    public void setCyclicEnabled(boolean enabled) {
        for (WheelView view : provideWheelViews()) view.setCyclicEnabled(enabled);
    }

    public void setIndicatorEnabled(boolean enabled) {
        for (WheelView view : provideWheelViews()) view.setIndicatorEnabled(enabled);
    }

    public void setCurvedEnabled(boolean enabled) {
        for (WheelView view : provideWheelViews()) view.setCurvedEnabled(enabled);
    }

    public void setCurvedMaxAngle(int angle) {
        for (WheelView view : provideWheelViews()) view.setCurvedMaxAngle(angle);
    }

    @Override
    public void onWheelScrolled(WheelView view, int offset) {
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
    }

    @Override
    public void onWheelScrollStateChanged(WheelView view, int state) {
    }

    @Override
    public void onWheelLoopFinished(WheelView view) {
    }
}
