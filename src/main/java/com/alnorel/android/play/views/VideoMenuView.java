/*
 * Draws a translucent dark overlay with a column of five icon buttons (back, tips, share, sound,
 * laser), each labelled to its right, and reports taps on them to a MenuChoiceListener. init
 * decodes the bitmaps and prepares the text paint once. onMeasure derives each button's top edge
 * from the view height, and onDraw derives the shared column x from the view and screen widths
 * before painting. onTouchEvent hit-tests against the positions left by the last onMeasure and
 * onDraw, so before the first draw btnX is still 0. Laser and sound are toggles whose highlighted
 * icon shows only when both the toggle and its matching "can use" flag are set.
 */
package com.alnorel.android.play.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.alnorel.android.R;
import com.alnorel.android.helpers.FontHelper;
import com.alnorel.android.helpers.Validator;
import com.alnorel.android.play.helpers.DisplayPointsConverter;

public class VideoMenuView extends View {

    /**
     * Fraction of the display width, not the view width, that getMenuWidth treats as the menu's
     * width.
     */
    private static final float MENU_SIZE_FACTOR = 0.3f;
    private static final int TEXT_SIZE_IN_SP = 12;
    private static final int BUTTON_PADDING_IN_DP = 14;

    /**
     * Pixel gap that pins the back button below the top and the laser button above the bottom,
     * shifts the column right, and separates each icon from its label.
     */
    private float mBtnPadding;

    /**
     * May stay null; taps then still flip the toggles and redraw, but nothing is reported.
     */
    MenuChoiceListener mListener;

    private Bitmap mBack;
    private Bitmap mLaser;
    private Bitmap mSound;
    private Bitmap mTips;
    private Bitmap mShare;
    private Bitmap mShareDisabled;

    /**
     * Highlighted variants, drawn for laser and sound only when the toggle and its can-use flag
     * are both true.
     */
    private Bitmap mLaserActive;
    private Bitmap mSoundActive;

    private String mLaserText;
    private String mSoundText;
    private String mTipsText;
    private String mShareText;
    private String mBackText;

    /**
     * Top edges in pixels, recomputed on every onMeasure and read by both onDraw and onTouchEvent.
     */
    private float mBackY;
    private float mLaserY;
    private float mTipsY;
    private float mSoundY;
    private float mShareY;

    /**
     * Left edge of the button column, and of the labels, as set by the most recent onDraw.
     */
    private float btnX;
    private float mTextX;
    
    private Paint mTextPaint;
    private int mTextSize;
    
    private boolean mIsLaserEnabled;
    private boolean mIsAudioEnabled;

    /**
     * These gate only the highlighted icons; touch handling ignores them, and their setters do not
     * invalidate, so a change shows on the next redraw.
     */
    private boolean mIsCanSoundUse;
    private boolean mIsCanLaserUse;
    private boolean mIsCanShareUse;

    /**
     * Bounds of a single "N"; half its height is added to each icon's vertical centre to get a
     * label baseline that centres capitals on the icon.
     */
    private Rect mBounds;

    public VideoMenuView(Context context) {
        super(context);
        init();
    }

    public VideoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mBtnPadding = DisplayPointsConverter.dpToPx(BUTTON_PADDING_IN_DP, getContext());

        final Resources resources = getResources();
        mBounds = new Rect();

        mBack = BitmapFactory.decodeResource(resources,
                R.drawable.ic_button_back_active);
        mLaser = BitmapFactory.decodeResource(resources,
                R.drawable.ic_button_laser_active);
        mSound = BitmapFactory.decodeResource(resources,
                R.drawable.ic_button_sound_active);
        mTips = BitmapFactory.decodeResource(resources,
                R.drawable.ic_button_tips_active);
        mShare = BitmapFactory.decodeResource(resources,
                R.drawable.ic_button_share_active);
        mShareDisabled = BitmapFactory.decodeResource(resources,
                R.drawable.ic_button_share_inactive);

        mLaserActive = BitmapFactory.decodeResource(resources,
                R.drawable.ic_button_laser_highlited);
        mSoundActive = BitmapFactory.decodeResource(resources,
                R.drawable.ic_button_sound_highlited);

        mLaserText = resources.getString(R.string.video_player_menu_laser);
        mSoundText = resources.getString(R.string.video_player_menu_sound);
        mTipsText = resources.getString(R.string.video_player_menu_tips);
        mShareText = resources.getString(R.string.video_player_menu_share);
        mBackText = resources.getString(R.string.video_player_menu_back);

        mTextSize = (int) DisplayPointsConverter.dpToPx(TEXT_SIZE_IN_SP, getContext());
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(Color.WHITE);
        // Measured before the typeface is set, so the bounds come from the default typeface at
        // this size.
        mTextPaint.getTextBounds("N", 0, 1, mBounds);

        mTextPaint.setTypeface(FontHelper.getPtSansTypeface(getContext()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height from the spec is used; the width is left to super.
        final int h = MeasureSpec.getSize(heightMeasureSpec);

        // Back is pinned to the top padding, share is centred, and laser sits one padding above
        // the bottom; tips is centred in the gap between back and share, and sound in the gap
        // between share and laser. Example with h=1000, padding 40 and 100-pixel icons: back 40,
        // share 450, laser 860, tips 140+(310/2-50)=245, sound 550+310/2-50=655.
        mBackY = mBtnPadding;
        mShareY = h / 2 - mShare.getHeight() / 2;
        mLaserY = h - mLaser.getHeight() - mBtnPadding;
        mTipsY = mBackY + mBack.getHeight() + ((mShareY - (mBackY + mBack.getHeight())) / 2 - mTips.getHeight() / 2);
        mSoundY = mShareY + mShare.getHeight() + (mLaserY - (mShareY + mShare.getHeight())) / 2 - mSound.getHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Black at alpha 153 of 255 dims whatever is behind the view.
        canvas.drawARGB(153, 0, 0, 0);
        // Example: a 1080-wide view on a 1080-wide display gives a menu width of 324; with a
        // 100-pixel icon and 40 padding, btnX = 1080-(324-50)+40 = 846 and the text starts at 986.
        btnX = getWidth() - (getMenuWidth() - mBack.getWidth() / 2) + mBtnPadding;
        mTextX = btnX + mBack.getWidth() + mBtnPadding;

        canvas.drawBitmap(mBack, btnX, mBackY, null);
        canvas.drawBitmap(mIsCanShareUse ? mShare : mShareDisabled, btnX, mShareY, null);
        canvas.drawBitmap(mTips, btnX, mTipsY, null);
        // Shows the highlighted icon only when the toggle is on and sound is usable; otherwise the
        // plain icon appears even if the toggle is on.
        canvas.drawBitmap(mIsAudioEnabled && mIsCanSoundUse ? mSoundActive : mSound, btnX, mSoundY, null);
        canvas.drawBitmap(mIsLaserEnabled && mIsCanLaserUse ? mLaserActive : mLaser, btnX, mLaserY, null);


        // Baseline at the icon's vertical centre plus half the "N" height.
        canvas.drawText(mBackText, mTextX, mBackY  + mBack.getHeight() / 2 + mBounds.height() / 2, mTextPaint);
        canvas.drawText(mSoundText, mTextX, mSoundY  + mSound.getHeight() / 2 + mBounds.height() / 2, mTextPaint);
        canvas.drawText(mLaserText, mTextX, mLaserY  + mLaser.getHeight() / 2 + mBounds.height() / 2, mTextPaint);
        canvas.drawText(mTipsText, mTextX, mTipsY  + mTips.getHeight() / 2 + mBounds.height() / 2, mTextPaint);
        canvas.drawText(mShareText, mTextX, mShareY  + mShare.getHeight() / 2 + mBounds.height() / 2, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // View-local coordinates, as the button positions are in view space.
        final int clientX = (int) event.getX();
        final int clientY = (int) event.getY();
        // Only ACTION_DOWN acts, but every event returns true, so the view keeps the whole
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The column test uses the back icon's width for every button; each row is then tested
            // on its own, so overlapping rows would all fire.
            if (clientX >= btnX && clientX < (btnX + mBack.getWidth())) {
                if (clientY >= mBackY && clientY < (mBackY + mBack.getHeight())) {
                    if (mListener != null) {
                        mListener.back();
                    }
                }
                if (clientY >= mLaserY && clientY < (mLaserY + mLaser.getHeight())) {
                    // Flipped before notifying, so the listener receives the new state.
                    mIsLaserEnabled = !mIsLaserEnabled;
                    invalidate();
                    if (mListener != null) {
                        mListener.laser(mIsLaserEnabled);
                    }
                }
                if (clientY >= mSoundY && clientY < (mSoundY + mSound.getHeight())) {
                    mIsAudioEnabled = !mIsAudioEnabled;
                    invalidate();
                    if (mListener != null) {
                        mListener.sound(isIsAudioEnabled());
                    }
                }
                if (clientY >= mTipsY && clientY < (mTipsY + mTips.getHeight())) {
                    if (mListener != null) {
                        mListener.tips();
                    }
                }
                if (clientY >= mShareY && clientY < (mShareY + mShare.getHeight())) {
                    if (mListener != null) {
                        mListener.share();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads the default display on every call; e.g. a 1080-pixel-wide display gives 324.
     */
    private float getMenuWidth() {
        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        return size.x * MENU_SIZE_FACTOR;
    }

    public void setUserChoiceListener(MenuChoiceListener listener) {
        Validator.checkNotNull(listener, "MenuChoiceListener can't be null");
        mListener = listener;
    }

    /**
     * The toggle setters redraw at once, unlike the can-use setters.
     */
    public void setIsLaserEnabled(boolean isLaserEnabled) {
        mIsLaserEnabled = isLaserEnabled;
        invalidate();
    }

    public boolean isIsAudioEnabled() {
        return mIsAudioEnabled;
    }

    public void setIsAudioEnabled(boolean isAudioEnabled) {
        mIsAudioEnabled = isAudioEnabled;
        invalidate();
    }

    public void setIsCanSoundUse(boolean isCanSound) {
        mIsCanSoundUse = isCanSound;
    }

    public void setIsCanLaserUse(boolean isCanLaser) {
        mIsCanLaserUse = isCanLaser;
    }

    public void setIsCanShareUse(boolean isCanShare) {
        mIsCanShareUse = isCanShare;
    }


    /**
     * Called from onTouchEvent on ACTION_DOWN; laser and sound get the toggle value after the
     * flip.
     */
    public interface MenuChoiceListener {
        void back();
        void laser(boolean isEnabled);
        void sound(boolean isAudioEnabled);
        void tips();
        void share();
    }
}
