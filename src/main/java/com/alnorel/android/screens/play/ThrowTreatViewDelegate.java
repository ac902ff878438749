/*
 * Runs the drag-to-throw treat UI. The enable button toggles activation, which slides in a bottom
 * hint panel and a bone view, may fade in the controls, and starts a looping float animation on
 * the bone. Dragging the circle upward shrinks it and shows a power message based on how far it
 * has moved compared with computeMaxHeight(). Releasing above the LOW threshold shakes the bone
 * and reports the ThrowPower to the Listener. The host then calls finishTreatAnimation, which
 * either flies the bone away and restores it or resumes floating. bindViews must run first,
 * because every view field is null until then.
 */
package com.alnorel.android.screens.play;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.symetec.PlottLogger;
import com.alnorel.android.R;

/* package */ class ThrowTreatViewDelegate implements View.OnTouchListener {

    @NonNull
    private final Listener listener;
    /**
     * Shared interpolators for the three-step bone return chain in returnBonePosition, releaseBone
     * and bounceBoneBack.
     */
    private final Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
    private final Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private final Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * Created once so that the same instances are passed as animation end actions on every run.
     */
    private final Runnable resetBoneStateRunnable = new ResetBoneStateRunnable();
    private final Runnable onThrowControlsShowedRunnable = new OnThrowControlsShowedRunnable();
    private final Runnable hideThrowTreatControlsRunnable = new HideThrowTreatControlsRunnable();

    private View touchView;
    private View enableTreatButton;
    private View enableControlsView;
    private TextView infoTextView;
    private View bottomView;
    private View rootView;
    private View controlsView;
    private View boneView;
    private View circleView;
    private TextView subtitleTextView;
    private Context context;

    /**
     * Raw screen Y of the previous touch event. Raw coordinates are used because the circle itself
     * moves, so view-relative Y would shift under the finger.
     */
    private float lastTouchY;
    /**
     * Last drag offset that was inside the allowed range; a move that leaves the range snaps back
     * to it.
     */
    private float previewTranslationY = 0.f;
    /**
     * Accumulated vertical drag offset of the circle. Upward drags make it negative, and it is
     * kept within (-maxHeight, 0].
     */
    private float translationY = 0.f;
    /**
     * Circle size from the first touch, with 0 meaning not read yet. It is read only once because
     * ACTION_MOVE shrinks the layout size, and resetCircleState restores this cached size.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Animator sets are built lazily on first use and reused afterwards.
     */
    private AnimatorSet floatAnimatorSet;
    private AnimatorSet shakeAnimatorSet;
    private AnimatorSet touchAnimatorSet;
    /**
     * Set by setTreatEnabled. It gates toggleTreatActivation and decides whether the button is
     * re-enabled when animations end.
     */
    private boolean treatEnabled = false;

    /* package */ ThrowTreatViewDelegate(@NonNull Listener listener) {
        this.listener = listener;
    }

    /* package */ void bindViews(@NonNull View rootView) {
        context = rootView.getContext();
        touchView = rootView.findViewById(R.id.pp_throw_treat_view);
        this.rootView = rootView.findViewById(R.id.pp_throw_treat_container);
        controlsView = rootView.findViewById(R.id.pp_throw_controls_container);
        boneView = rootView.findViewById(R.id.pp_throw_bone);
        bottomView = rootView.findViewById(R.id.pp_throw_hint_container);
        circleView = rootView.findViewById(R.id.pp_throw_circle);
        subtitleTextView = (TextView) rootView.findViewById(R.id.pp_throw_subtitle);
        // The circle takes drag gestures through onTouch below.
        circleView.setOnTouchListener(this);
        // The bone always consumes its touches and dispatches them to the circle, so views
        // beneath the bone never get them.
        boneView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwarding keeps the drag going when the finger is over the bone, which may sit
                // on top of the circle.
                circleView.dispatchTouchEvent(event);
                return true;
            }
        });
        enableControlsView = rootView.findViewById(R.id.enable_controls);
        infoTextView = (TextView) rootView.findViewById(R.id.info_text);
        enableTreatButton = rootView.findViewById(R.id.enable_treat_button);
        enableTreatButton.setOnClickListener(new OnEnableTreatButtonClickListener());
        enableTreatButton.setVisibility(View.VISIBLE);
    }

    /* package */ void setTreatEnabled(boolean enabled) {
        treatEnabled = enabled;
        // After this, the button is only re-enabled from animation end runnables, which read
        // treatEnabled again.
        enableTreatButton.setEnabled(enabled);
    }

    /* package */ void setEnableControlsVisible(boolean visible) {
        enableControlsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /* package */ void setInfoText(@Nullable String infoText) {
        infoTextView.setText(infoText);
        // Both null and "" hide the view.
        infoTextView.setVisibility(TextUtils.isEmpty(infoText) ? View.GONE : View.VISIBLE);
    }

    /* package */ void setTouchDispatcher(@Nullable final TouchDispatcher dispatcher) {
        // Passing null removes any earlier forwarding listener from touchView.
        if (dispatcher == null) {
            touchView.setOnTouchListener(null);
        } else {
            touchView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The dispatcher's result decides whether touchView consumes the event.
                    return dispatcher.dispatchTouch(event);
                }
            });
        }
    }

    /* package */ void resetThrowState() {
        // Float and touch animations are stopped so they don't keep moving the bone while it
        // slides out.
        if (floatAnimatorSet != null) {
            floatAnimatorSet.cancel();
        }
        if (touchAnimatorSet != null) {
            touchAnimatorSet.cancel();
        }
        // Deactivating the button makes the next toggle activate again.
        enableTreatButton.setActivated(false);
        hideControls();
        // Slides the panel and bone out; the bone's end action hides rootView and restores the
        // button's enabled state.
        slideOutBottom();
        scaleOutCircle(null);
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        // These same LayoutParams are changed in place and later handed to the reset runnables.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only the first touch reads the size; later touches would see the size already shrunk by
        // earlier moves.
        if (viewWidth == 0) {
            viewWidth = view.getWidth();
            viewHeight = view.getHeight();
        }
        int maxHeight = computeMaxHeight();
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's movement since the last event, so moving up makes translationY
                // more negative.
                translationY += motionEvent.getRawY() - lastTouchY;
                lastTouchY = motionEvent.getRawY();
                // Example: maxHeight 1000 and translationY -500 give 0.5, so ratio is 0.2,
                // scaleRatio is 0.8 and a 200 px circle becomes 160 px. The ratio is computed
                // before the range check below, so an out-of-range move still sizes the circle
                // from the raw value, clamped to 1.
                float translateRatio = Math.abs(translationY) / maxHeight;
                translateRatio = translateRatio > 1.f ? 1.f : translateRatio < 0.f ? 0.f : translateRatio;
                // At a full drag, scaleRatio bottoms out at about 0.6.
                float ratio = translateRatio * 0.39999998f;
                float scaleRatio = 1 - ratio;
                int imageViewWidth = (int) (viewWidth * scaleRatio);
                int imageViewHeight = (int) (viewHeight * scaleRatio);
                // A move past the top limit or below the start position reverts to the last
                // in-range offset.
                if (translationY <= -maxHeight || translationY > 0) {
                    translationY = previewTranslationY;
                } else {
                    previewTranslationY = translationY;
                }
                showPowerMessage(translateRatio);
                PlottLogger.debug("ThrowTreatViewDelegate", "translationY = " + this.translationY
                        + "\npreviewTranslationY = " + previewTranslationY
                        + "\nmaxHeight = " + maxHeight
                        + "\ntranslateRatio = " + translateRatio
                        + "\nratio = " + ratio
                        + "\nscaleRatio = " + scaleRatio
                        + "\nrootViewHeight = " + rootView.getHeight()
                        + "\nimageViewHeight = " + imageViewHeight
                        + "\nimageViewWidth = " + imageViewWidth);
                view.setTranslationY(translationY);
                // Both the layout size and the scale shrink, so the visible size is scaleRatio
                // squared: 0.8 gives 64% of the original.
                layoutParams.width = imageViewWidth;
                layoutParams.height = imageViewHeight;
                view.setLayoutParams(layoutParams);
                view.setScaleX(scaleRatio);
                view.setScaleY(scaleRatio);
                return true;
            case MotionEvent.ACTION_DOWN:
                // Sets the reference point for the first MOVE delta.
                lastTouchY = motionEvent.getRawY();
                resetCircleView();
                // The bone stops floating while the finger is down; the short touch wiggle
                // replaces it.
                if (floatAnimatorSet != null) {
                    floatAnimatorSet.cancel();
                }
                startTouchAnimation();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (touchAnimatorSet != null) {
                    touchAnimatorSet.cancel();
                }
                // A disabled view no longer gets its OnTouchListener called, so no new drag can
                // start until a reset runnable or finishTreatAnimation enables the circle again.
                circleView.setEnabled(false);
                showNoPowerMessage();
                // After the scale-out, the end action re-enables the circle, restarts floating and
                // resets the drag geometry.
                scaleOutCircle(new ResetCircleStateAndDismissThrowRunnable(layoutParams));
                return false;
            case MotionEvent.ACTION_UP:
                if (touchAnimatorSet != null) {
                    touchAnimatorSet.cancel();
                }
                float powerRatio = Math.abs(translationY) / maxHeight;
                powerRatio = powerRatio > 1.f ? 1.f : powerRatio < 0.f ? 0.f : powerRatio;
                circleView.setEnabled(false);
                // 0.12 equals the LOW threshold in resolveThrowPower, so a reported throw is
                // always at least LOW.
                if (powerRatio > 0.12f) {
                    finishThrow(layoutParams, powerRatio);
                } else {
                    // A throw that is too weak is dismissed the same way as a cancel, and nothing
                    // is reported.
                    scaleOutCircle(new ResetCircleStateAndDismissThrowRunnable(layoutParams));
                }
                return false;
        }
        return false;
    }

    /* package */ void performTreatClick() {
        // Goes through the same path as a real button click, including the treatEnabled check.
        toggleTreatActivation(enableTreatButton);
    }

    /* package */ void finishTreatAnimation(boolean success) {
        showNoPowerMessage();
        // The shake started by finishThrow is stopped in both outcomes.
        if (shakeAnimatorSet != null) {
            shakeAnimatorSet.cancel();
        }
        if (success) {
            // Starts the chain returnBonePosition, then releaseBone, then bounceBoneBack, then
            // restoreBoneScale, which ends by floating again and enabling the circle.
            returnBonePosition(computeMaxHeight());
        } else {
            startFloatAnimation();
            // On failure, the circle is usable again only if treats are still enabled.
            circleView.setEnabled(treatEnabled);
        }
    }

    /* package */ void setHintText(@Nullable String hint) {
        // Only null hides the subtitle; an empty string leaves it visible, unlike setInfoText.
        subtitleTextView.setVisibility(hint == null ? View.GONE : View.VISIBLE);
        subtitleTextView.setText(hint);
    }

    /**
     * A negative alpha or scale leaves that property alone. layoutTranslationY is animated only
     * when positive, and then as translationX; every caller here passes -1.
     */
    private void animateCircleView(
            float alpha,
            int layoutTranslationY,
            float scale,
            @Nullable Runnable onEndAction) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(circleView);
        if (alpha >= 0.f) {
            animator = animator.alpha(alpha);
        }
        if (layoutTranslationY > 0) {
            animator = animator.translationX(layoutTranslationY);
        }
        if (scale >= 0.f) {
            animator = animator
                    .scaleX(scale)
                    .scaleY(scale);
        }
        if (onEndAction != null) {
            animator = animator.withEndAction(onEndAction);
        }
        animator.setDuration(300L)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    private void resetCircleView() {
        // Alpha is set to 0 first so the circle visibly fades in to full opacity at scale 1.
        circleView.setAlpha(0.f);
        animateCircleView(1.f, -1, 1, null);
    }

    private void scaleOutCircle(@Nullable Runnable onEndAction) {
        // Fades the circle to 0 while growing it to 1.3x over 300 ms.
        animateCircleView(0, -1, 1.3f, onEndAction);
    }

    private void fadeControls(float alpha, @Nullable Runnable onEndAction) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(controlsView)
                .setDuration(200L)
                .alpha(alpha);
        if (onEndAction != null) {
            animator = animator.withEndAction(onEndAction);
        }
        animator.start();
    }

    private void startTouchAnimation() {
        if (touchAnimatorSet == null) {
            // Touch wiggle: ±2/±4 degrees and up to 1 px of movement, in a 700 ms loop.
            touchAnimatorSet = createBoneAnimatorSet(2, 4, 0, .5f, 1, .5f, 0, 0, 700);
        }
        touchAnimatorSet.start();
    }

    private void hideControls() {
        // Skipped when the controls are already gone. Setting GONE after the fade also takes them
        // out of layout.
        if (controlsView.getVisibility() != View.GONE) {
            fadeControls(0.f, new Runnable() {
                @Override
                public void run() {
                    controlsView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void startFloatAnimation() {
        if (floatAnimatorSet == null) {
            // Slow float: ±2/±4 degrees and a rise of up to 9 px, in a 5.5 s loop.
            floatAnimatorSet = createBoneAnimatorSet(2, 4, 0, 2.25f, 4.5f, 6.75f, 9, 0,
                    5500 /*ms*/);
        }
        floatAnimatorSet.start();
    }

    private void startShakeAnimation() {
        if (shakeAnimatorSet == null) {
            // Shake: ±5/±10 degrees in a 400 ms loop.
            shakeAnimatorSet = createBoneAnimatorSet(5, 10, 0, .5f, 1, .5f, 0, 0, 400);
        }
        shakeAnimatorSet.start();
    }

    private void showControls() {
        if (controlsView.getVisibility() != View.VISIBLE) {
            // Alpha is set to 0 first so fadeControls has something to fade in from.
            controlsView.setAlpha(0);
            controlsView.setVisibility(View.VISIBLE);
            fadeControls(1.f, null);
        }
    }

    private void slideOutBottom() {
        // The panel fades out as it slides down by its own measured height; the bone follows 30 ms
        // later.
        animateFadeSlide(bottomView, 1.f, 0.f, 0, bottomView.getMeasuredHeight(), 0).start();
        slideBoneDown(30L, hideThrowTreatControlsRunnable);
    }

    private void slideBoneDown(long delay, @Nullable Runnable endAction) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) boneView.getLayoutParams();
        // The distance, stored in translationX and applied as translationY, is enough to push the
        // bone past the bottom panel. For example, 120 + 16 + 200 gives 336 px.
        int translationX = boneView.getHeight() + params.bottomMargin + bottomView.getMeasuredHeight();
        ViewPropertyAnimatorCompat animator = animateFadeSlide(boneView, 1.f, 0.f, 0, translationX, delay);
        if (endAction != null) {
            animator.withEndAction(endAction);
        }
        animator.start();
    }

    private void slideInBottom() {
        // Mirror of slideOutBottom. The bone's end action starts floating and re-enables the treat
        // button.
        animateFadeSlide(bottomView, 0.f, 1.f, bottomView.getMeasuredHeight(), 0, 0).start();
        slideBoneUp(30, onThrowControlsShowedRunnable);
    }

    private void slideBoneUp(long delay, @Nullable Runnable endAction) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) boneView.getLayoutParams();
        int translationX = boneView.getHeight() + params.bottomMargin + bottomView.getMeasuredHeight();
        ViewPropertyAnimatorCompat animator = animateFadeSlide(boneView, 0.f, 1.f, translationX, 0, delay);
        if (endAction != null) {
            animator.withEndAction(endAction);
        }
        animator.start();
    }

    /**
     * A negative alpha, translationY or scale leaves that property alone. translationY is applied
     * through y(), an absolute position, not an offset.
     */
    private void animateBone(
            float alpha,
            float translationY,
            float scale,
            @IntRange(from = 1, to = Long.MAX_VALUE) long duration,
            @NonNull Interpolator interpolator,
            @Nullable Runnable onEndAction) {
        // Rejects a duration of 0 or less, and a null interpolator, with IllegalArgumentException.
        if (duration <= 0) {
            throw new IllegalArgumentException("duration can't be less than 0: " + duration);
        }
        if (interpolator == null) {
            throw new IllegalArgumentException("interpolator shouldn't be null");
        }
        ViewPropertyAnimator animator = boneView.animate();
        if (alpha >= 0.f) {
            animator = animator.alpha(alpha);
        }
        if (translationY >= 0.f) {
            animator = animator.y(translationY);
        }
        if (scale >= 0.f) {
            animator = animator
                    .scaleX(scale)
                    .scaleY(scale);
        }
        if (onEndAction != null) {
            animator = animator.withEndAction(onEndAction);
        }
        animator.setDuration(duration)
                .setInterpolator(interpolator)
                .start();
    }

    private void bounceBoneBack(final int maxTranslationY) {
        // Last step: the bone fades out and shrinks to 0.15 while moving to 60% of maxHeight (600
        // px for 1000) over 300 ms, then restoreBoneScale runs.
        float y = maxTranslationY * 0.6f;
        animateBone(0.f, y, .15f, 300,  decelerateInterpolator, resetBoneStateRunnable);
    }

    private void releaseBone(final int maxTranslationY) {
        // A quick 50 ms linear step to 5% of maxHeight at scale 0.22, then the bounce.
        float y = maxTranslationY * .05f;
        animateBone(-1, y, 0.22f, 50, linearInterpolator, new Runnable() {
            @Override
            public void run() {
                bounceBoneBack(maxTranslationY);
            }
        });
    }

    private void returnBonePosition(final int maxTranslationY) {
        // First step of the success chain: over 400 ms the bone moves to 5% of maxHeight (50 px
        // for 1000) and scales to 0.3.
        float y = maxTranslationY * .05f;
        animateBone(-1, y, 0.3f, 400,  accelerateInterpolator, new Runnable() {
            @Override
            public void run() {
                releaseBone(maxTranslationY);
            }
        });
    }

    /**
     * The rotation runs four swing cycles (C, A, B, A, C, -A, -B, -A) per duration, ending on C.
     * With 33 keyframes, a 400 ms shake spends 12.5 ms between frames. The translation bobs down
     * and up, then rises to -D and comes back. Negative TRANSLATION_Y is upward. Both animators
     * loop forever with the same duration, so they stay in step.
     */
    private AnimatorSet createBoneAnimatorSet(
            float rotationA,
            float rotationB,
            float rotationC,
            float translationA,
            float translationB,
            float translationC,
            float translationD,
            float translationE,
            long duration) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(boneView, View.ROTATION,
                rotationC, rotationA, rotationB, rotationA, rotationC, -rotationA, -rotationB, -rotationA,
                rotationC, rotationA, rotationB, rotationA, rotationC, -rotationA, -rotationB, -rotationA,
                rotationC, rotationA, rotationB, rotationA, rotationC, -rotationA, -rotationB, -rotationA,
                rotationC, rotationA, rotationB, rotationA, rotationC, -rotationA, -rotationB, -rotationA,
                rotationC);
        rotate.setDuration(duration);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(ObjectAnimator.INFINITE);
        rotate.setRepeatMode(ObjectAnimator.RESTART);
        ObjectAnimator translate = ObjectAnimator.ofFloat(boneView, View.TRANSLATION_Y,
                translationE, -translationA, -translationB, -translationA,
                translationE, translationA, translationB, translationA,
                translationE, -translationA, -translationB, -translationC,
                -translationD, -translationC, -translationB, -translationA,
                translationE);
        translate.setInterpolator(new LinearInterpolator());
        translate.setRepeatCount(ObjectAnimator.INFINITE);
        translate.setRepeatMode(ObjectAnimator.RESTART);
        translate.setDuration(duration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotate, translate);
        return animatorSet;
    }

    @NonNull
    private ViewPropertyAnimatorCompat animateFadeSlide(
            View view,
            float alphaFrom,
            float alphaTo,
            int slideFrom,
            int slideTo,
            long delay) {
        // The start values are applied right away so the slide always begins from a known state.
        // The caller gets the animator unstarted so it can add an end action first.
        view.setAlpha(alphaFrom);
        view.setTranslationY(slideFrom);
        return ViewCompat.animate(view)
                .setDuration(300)
                .alpha(alphaTo)
                .setStartDelay(delay)
                .translationY(slideTo);
    }

    private void toggleTreatActivation(View view) {
        if (!treatEnabled) {
            // While disabled, a toggle only reports an error and changes no state.
            listener.showTreatError(context.getString(R.string.pp_treat_failure));
            return;
        }
        // The button stays disabled until a slide's end runnable re-enables it, which blocks
        // double toggles mid-animation.
        view.setEnabled(false);
        final boolean newActivated = !view.isActivated();
        view.setActivated(newActivated);
        listener.onTreatActivatedChanged(newActivated);
        if (newActivated) {
            showTreatControls();
        } else {
            resetThrowState();
        }
    }

    private void showTreatControls() {
        showNoPowerMessage();
        rootView.setVisibility(View.VISIBLE);
        // When the treat is not allowed, the controls stay hidden, but the panel and bone still
        // slide in.
        if (listener.isTreatAllowed()) {
            listener.onThrowStarted();
            showControls();
        } else {
            controlsView.setVisibility(View.GONE);
        }
        slideInBottom();
    }

    private void showPowerMessage(float translateRatio) {
        ThrowPower throwPower = resolveThrowPower(translateRatio);
        switch (throwPower) {
            case NONE:
                showNoPowerMessage();
                break;
            case LOW:
                listener.showMessage(context.getString(R.string.pp_throw_power_low));
                break;
            case MEDIUM:
                listener.showMessage(context.getString(R.string.pp_throw_power_medium));
                break;
            case HIGH:
                listener.showMessage(context.getString(R.string.pp_throw_power_high));
                break;
            default:
                throw new UnsupportedOperationException("Unsupported ThrowPower: " + throwPower);
        }
    }

    private void showNoPowerMessage() {
        listener.showMessage(context.getString(R.string.pp_throw_power_none));
    }

    private int computeMaxHeight() {
        // The drag limit is the container height minus 60% of the circle height: 1000 - 200 * 0.6
        // = 880. Before the first touch, viewHeight is 0 and the whole height is used.
        return (int) (rootView.getHeight() - ((float) viewHeight) * 0.6f);
    }

    @NonNull
    private ThrowPower resolveThrowPower(float translateRatio) {
        ThrowPower throwPower;
        // Thresholds for ratios clamped to [0, 1]: 0.62 and up is HIGH, 0.32 and up is MEDIUM,
        // 0.12 and up is LOW.
        if (translateRatio >= 0.62f) {
            throwPower = ThrowPower.HIGH;
        } else if (translateRatio >= 0.32f) {
            throwPower = ThrowPower.MEDIUM;
        } else if (translateRatio >= 0.12f) {
            throwPower = ThrowPower.LOW;
        } else {
            throwPower = ThrowPower.NONE;
        }
        return throwPower;
    }

    private void restoreBoneScale() {
        // The bounce left the bone at scale 0.15. Scale is restored at once, then the slide-up
        // fades it in from below.
        boneView.setScaleX(1);
        boneView.setScaleY(1);
        slideBoneUp(200, new Runnable() {
            @Override
            public void run() {
                startFloatAnimation();
                circleView.setEnabled(true);
            }
        });
    }

    private void finishThrow(ViewGroup.LayoutParams layoutParams, float powerRatio) {
        // Resets only the geometry. The circle stays disabled until finishTreatAnimation or
        // restoreBoneScale enables it.
        scaleOutCircle(new ResetCircleStateRunnable(layoutParams));
        startShakeAnimation();
        hideControls();
        listener.showMessage(context.getString(R.string.well_done));
        listener.onThrowPowerChanged(resolveThrowPower(powerRatio));
    }

    private void resetCircleState(ViewGroup.LayoutParams layoutParams) {
        // Clears the shared drag state and restores the size cached on the first touch.
        translationY = 0.f;
        previewTranslationY = 0.f;
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        circleView.setLayoutParams(layoutParams);
        circleView.setTranslationY(translationY);
        circleView.setScaleX(1);
        circleView.setScaleY(1);
    }

    /**
     * Callbacks through which the host shows messages, receives throw results and decides whether
     * throwing is allowed.
     */
    public interface Listener {

        void showMessage(@NonNull String message);

        void onThrowPowerChanged(@NonNull ThrowPower throwPower);

        void onThrowStarted();

        void onTreatActivatedChanged(boolean treatActivated);

        boolean isTreatAllowed();

        void showTreatError(@Nullable String errorMessage);
    }

    private class OnEnableTreatButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ThrowTreatViewDelegate.this.toggleTreatActivation(v);
        }
    }

    private class ResetCircleStateRunnable implements Runnable {
        private final ViewGroup.LayoutParams layoutParams;

        private ResetCircleStateRunnable(@NonNull ViewGroup.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
        }

        @Override
        public void run() {
            ThrowTreatViewDelegate.this.resetCircleState(layoutParams);
        }
    }

    /**
     * Unlike ResetCircleStateRunnable, this also re-enables the circle and restarts floating.
     */
    private class ResetCircleStateAndDismissThrowRunnable implements Runnable {
        private final ViewGroup.LayoutParams layoutParams;

        private ResetCircleStateAndDismissThrowRunnable(@NonNull ViewGroup.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
        }

        @Override
        public void run() {
            circleView.setEnabled(true);
            startFloatAnimation();
            ThrowTreatViewDelegate.this.resetCircleState(layoutParams);
        }

    }

    private class ResetBoneStateRunnable implements Runnable {

        @Override
        public void run() {
            ThrowTreatViewDelegate.this.restoreBoneScale();
        }
    }

    private class OnThrowControlsShowedRunnable implements Runnable {

        @Override
        public void run() {
            startFloatAnimation();
            // Runs when the bone finishes sliding in, re-enabling the button that
            // toggleTreatActivation disabled.
            enableTreatButton.setEnabled(treatEnabled);
        }
    }

    private class HideThrowTreatControlsRunnable implements Runnable {

        @Override
        public void run() {
            // Runs when the bone finishes sliding out: it hides the whole throw container and
            // re-enables the button.
            rootView.setVisibility(View.GONE);
            enableTreatButton.setEnabled(treatEnabled);
        }
    }
}
