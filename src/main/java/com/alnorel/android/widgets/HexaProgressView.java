/*
 * Draws an open hexagonal outline whose stroke is coloured by a white-to-black sweep gradient that
 * spins once per second. onMeasure sizes the view, derives the vertex coordinates and the gradient
 * from the measured width, and starts the animator the first time it runs. Each animator update
 * stores a new angle and requests a redraw, and onDraw rotates the gradient by that angle.
 * onMeasure must run before the first onDraw, which needs the shader it creates.
 */
package com.alnorel.android.widgets;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

public class HexaProgressView extends View {

	public final Paint paint;
	public final Path path;
	public SweepGradient shader;
	/**
	 * Vertex coordinates in pixels, recomputed on each onMeasure from the width only; strokeWidth
	 * also serves as the y of the top vertex.
	 */
	public float left;
	public float right;
	public float strokeWidth;
	public float bottom;
	public float centerX;
	public float top;
	public float sideY;
	public Matrix matrix;
	/**
	 * Gradient rotation in degrees, 0 to 360, written by the animator listener.
	 */
	public int angle = 0;
	private ValueAnimator animator;

	public HexaProgressView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		path = new Path();
		matrix = new Matrix();
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		path.reset();
		// The path stays open: it starts a quarter stroke left of and a sixth of a stroke below
		// (left, top) and ends 0.3 stroke above that corner, so the stroke ends meet there. For
		// width 100: stroke 7, start (9.25, 31.17), top vertex (50, 7), end (11, 27.9).
		path.moveTo(left - paint.getStrokeWidth() / 4f, top + paint.getStrokeWidth() / 6f);
		path.lineTo(centerX, strokeWidth);
		path.lineTo(right, top);
		path.lineTo(right, sideY);
		path.lineTo(centerX, bottom);
		path.lineTo(left, sideY);
		path.lineTo(left, top - strokeWidth * 0.3f);

		// The pivot (width/2, width/2) is the gradient's centre, so only the colours turn while
		// the outline stays put.
		matrix = new Matrix();
		matrix.preRotate(angle, getWidth() / 2, getWidth() / 2);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		canvas.drawPath(path, paint);
	}

	@Override
	public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// WRAP_CONTENT falls back to 50 px; layout params must already be set.
		int width = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT ? 50 : MeasureSpec.getSize(widthMeasureSpec);
		final int height = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT ? 50 : MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);

		shader = new SweepGradient(width / 2, width / 2, new int[] { Color.WHITE, Color.BLACK }, new float[] { 0, 1 });
		// For width 100 the stroke is 7, left 11, right 89, bottom 93, top 30 and sideY 70.
		paint.setStrokeWidth(width * 0.07f);
		left = paint.getStrokeWidth() + width * 0.04f;
		right = width - paint.getStrokeWidth() - width * 0.04f;
		strokeWidth = paint.getStrokeWidth();
		bottom = width - paint.getStrokeWidth();
		centerX = width / 2;
		top = width * 0.3f;
		sideY = width * 0.7f;

		// The geometry above is refreshed on every measure, but only one animator is ever created.
		if (animator != null) {
			return;
		}
		// Counts 0 to 360 linearly each second, restarting forever.
		final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 360);
		valueAnimator.setDuration(1000);
		valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
		valueAnimator.setRepeatMode(ValueAnimator.RESTART);
		valueAnimator.setEvaluator(new FloatEvaluator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(final ValueAnimator animation) {
				// invalidate only schedules a redraw; onDraw reads angle after this callback has
				// stored it.
				invalidate();
				angle = (Integer) animation.getAnimatedValue();
			}
		});
		valueAnimator.start();
		animator = valueAnimator;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// cancel() in onDetachedFromWindow leaves the animator not started, so this starts it
		// again when the view returns.
		if (animator != null && !animator.isStarted()) {
			animator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animator != null) {
			animator.cancel();
		}
		super.onDetachedFromWindow();
	}
}
