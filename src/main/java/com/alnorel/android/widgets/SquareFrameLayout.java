/*
 * FrameLayout measured with its width spec in place of the height spec, making it square whenever
 * the width is exact.
 */
package com.alnorel.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

	public SquareFrameLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// An AT_MOST width caps the height too, but content can still leave it shorter than wide.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	public SquareFrameLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
