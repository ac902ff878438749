/*
 * Draws a user image, scaled to half the view and given a white border, over a dimmed background,
 * with share and done buttons on either side and a disclaimer below. The user can tap a button or
 * drag the image. Releasing a drag left of the image's centered area shares, releasing right of it
 * finishes, and releasing anywhere else snaps the image back. onTouchEvent hit-tests against the
 * drag zone and button positions last computed by onDraw, and setImageForSharing flags the bitmap
 * for rescaling on the next draw.
 */
package com.alnorel.android.play.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alnorel.android.R;

public class PhotoShareView extends View {

    /**
     * addWhiteBorder adds this on every side, so the shown image is 12 px larger than half the
     * view in each dimension.
     */
    public static final int WHITE_BORDER_SIZE = 6; //px
    /**
     * Raw pixel values passed to Paint.setTextSize; they are not scaled by screen density.
     */
    public static final int BUTTON_TEXT_SIZE = 28;
    public static final int DISCLAIMER_TEXT_SIZE = 26;

    private Rect mBounds;

    private UserChoiceListener mUserChoiceListener;

    /**
     * mIsDrag is set when a touch goes down inside the centered image area; mIsBitmapUpdated marks
     * a new bitmap that onDraw has not scaled yet.
     */
    private boolean mIsDrag, mIsBitmapUpdated;

    /**
     * Touch-down point; during a drag the image moves by the finger's displacement from here.
     */
    private float mStartPointX;
    private float mStartPointY;

    private float mCenterXBtnShare;
    private float mCenterXBtnDone;
    private int mCenterYBtn;

    /**
     * Center of the drawn image; onDraw resets it to the view center whenever no drag is active.
     */
    private float mDraggableXPosition;
    private float mDraggableYPosition;

    /**
     * Bounds of the image as if centered, wherever it is dragged; used for the drag start test and
     * for the decision on release.
     */
    private float mDragXStartZone;
    private float mDragXStopZone;

    private float mDragYStartZone;
    private float mDragYStopZone;

    private Bitmap mShareIcon;
    private Bitmap mDoneIcon;
    private Bitmap mUserImageBmp;

    private String mSwipeText;
    private String mShareText;
    private String mDoneText;

    private int canvasHeight;
    private int canvasWidth;


    public interface UserChoiceListener {
        void share(Bitmap image);

        void done(Bitmap bitmap);
    }

    private Paint mTextPaint;

    public void setUserChoiceListener(UserChoiceListener userChoiceListener) {
        this.mUserChoiceListener = userChoiceListener;
    }

    public PhotoShareView(Context context) {
        super(context);
        init();
    }

    public PhotoShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        mBounds = new Rect();
        Resources res = getResources();
        mShareIcon = BitmapFactory.decodeResource(res, R.drawable.button_share);
        mDoneIcon = BitmapFactory.decodeResource(res, R.drawable.button_done);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(BUTTON_TEXT_SIZE);
        mTextPaint.setColor(Color.WHITE);

        mShareText = getResources().getString(R.string.game_sharing_button_share);
        mDoneText = getResources().getString(R.string.game_sharing_button_done);
        mSwipeText = getResources().getString(R.string.game_sharing_disclaimer);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvasWidth = getWidth();
        canvasHeight = getHeight();

        // Nothing is drawn, not even the background or buttons, until an image is set.
        if (mUserImageBmp == null) return;
        if (mIsBitmapUpdated) {
            // Replaces the bitmap with a copy stretched to exactly half the view in each
            // dimension, whatever its aspect ratio. The flag stops later draws from scaling it
            // again. Example: a 1080x1920 view gives a 540x960 image, or 552x972 with the border.
            mUserImageBmp = getBitmapFront(mUserImageBmp, canvasHeight * 0.5f, canvasWidth * 0.5f);
            mIsBitmapUpdated = false;
        }

        //background
        canvas.drawARGB(120, 0, 0, 0);
        if (!mIsDrag) {
            mDraggableXPosition = canvasWidth / 2;
            mDraggableYPosition = canvasHeight / 2;
        }
        // Top-left corner that centers the image on the draggable position; the bitmap size is
        // halved with integer division.
        float drawX = mDraggableXPosition - mUserImageBmp.getWidth() / 2;
        float drawY = mDraggableYPosition - mUserImageBmp.getHeight() / 2;

        // user image drag zone
        mDragXStartZone = canvasWidth / 2 - mUserImageBmp.getWidth() / 2;
        mDragXStopZone = canvasWidth / 2 + mUserImageBmp.getWidth() / 2;
        mDragYStartZone = canvasHeight / 2 - mUserImageBmp.getHeight() / 2;
        mDragYStopZone = canvasHeight / 2 + mUserImageBmp.getHeight() / 2;

        // share | done buttons
        mCenterXBtnShare = mDragXStartZone / 2 - mShareIcon.getWidth() / 2;
        mCenterXBtnDone = canvasWidth - ((canvasWidth - mDragXStopZone) / 2 + mShareIcon.getWidth() / 2);
        // Centers the icons vertically; the shift right by one is integer halving.
        mCenterYBtn = (canvasHeight - mShareIcon.getHeight()) >> 1;

        // share and done button description
        mTextPaint.setTextSize(BUTTON_TEXT_SIZE);
        canvas.drawBitmap(mShareIcon, mCenterXBtnShare, mCenterYBtn, null);
        // Labels start at the icon's left edge, with the baseline half an icon height below the
        // icon.
        canvas.drawText(mShareText, mCenterXBtnShare, mCenterYBtn + mShareIcon.getHeight() * 1.5f, mTextPaint);
        canvas.drawBitmap(mDoneIcon, mCenterXBtnDone, mCenterYBtn, null);
        canvas.drawText(mDoneText, mCenterXBtnDone, mCenterYBtn + mShareIcon.getHeight() * 1.5f, mTextPaint);

        // disclaimer below the image
        mTextPaint.setTextSize(DISCLAIMER_TEXT_SIZE);
        // Measures the disclaimer to center it horizontally. Its baseline sits midway between the
        // centered image's bottom edge and the bottom of the view.
        mTextPaint.getTextBounds(mSwipeText, 0, mSwipeText.length(), mBounds);
        canvas.drawText(mSwipeText, canvasWidth / 2 - mBounds.width() / 2,
                canvasHeight - (canvasHeight - mDragYStopZone) / 2, mTextPaint);

        // user picture
        canvas.drawBitmap(mUserImageBmp, drawX, drawY, null);
    }

    /**
     * Scales with separate x and y factors to bitmapWidth by bitmapHeight, without filtering, then
     * adds the border. Note the parameter order: height comes before width.
     */
    private Bitmap getBitmapFront(Bitmap bitmap, float bitmapHeight, float bitmapWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        /*create a matrix for the manipulation */
        Matrix matrix = new Matrix();

        /* resize the bit map */
        matrix.postScale(bitmapWidth / width, bitmapHeight / height);

        /* recreate the new Bitmap and add a white border to it */
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        return addWhiteBorder(result, WHITE_BORDER_SIZE);
    }

    /**
     * Makes a new bitmap with the source's config, fills it white, and draws the source inset by
     * borderSize, so it grows by twice borderSize in each direction.
     */
    private Bitmap addWhiteBorder(Bitmap bmp, int borderSize) {
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2,
                bmp.getHeight() + borderSize * 2, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bmp, borderSize, borderSize, null);
        return bmpWithBorder;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag only starts inside the centered image zone. A down on a button calls the
                // listener right away, without waiting for the up.
                if (x > mDragXStartZone && x < mDragXStopZone
                        && y > mDragYStartZone && y < mDragYStopZone) {
                    mIsDrag = true;
                    mStartPointX = x;
                    mStartPointY = y;
                }

                if (x > mCenterXBtnDone
                        && x < mCenterXBtnDone + mDoneIcon.getWidth()
                        && y > mCenterYBtn
                        && y < mCenterYBtn + mDoneIcon.getHeight()
                        && mUserChoiceListener != null
                        ) {
                    mUserChoiceListener.done(mUserImageBmp);
                }
                if (x > mCenterXBtnShare
                        && x < mCenterXBtnShare + mShareIcon.getWidth()
                        && y > mCenterYBtn
                        && y < mCenterYBtn + mShareIcon.getHeight()
                        && mUserChoiceListener != null
                        ) {
                    mUserChoiceListener.share(mUserImageBmp);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIsDrag) {
                    // calculates the moving distance of the finger
                    float positionX = mStartPointX - x;
                    float positionY = mStartPointY - y;
                    // moves the image and redraws it
                    mDraggableXPosition = (this.getWidth() / 2) - positionX;
                    mDraggableYPosition = (this.getHeight() / 2) - positionY;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                // Dropping past the zone's left edge shares, and past its right edge finishes. In
                // both cases mIsDrag stays set, so the image stays where it was dropped.
                if (x < mDragXStartZone && mIsDrag) {
                    if (mUserChoiceListener != null)
                        mUserChoiceListener.share(mUserImageBmp);
                } else if (x > mDragXStopZone && mIsDrag) {
                    if (mUserChoiceListener != null)
                        mUserChoiceListener.done(mUserImageBmp);
                } else {
                    // touch up return image in the center position
                    mIsDrag = false;
                    mStartPointX = 0;
                    mStartPointY = 0;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel always ends the drag and recenters the image on the next draw.
                mIsDrag = false;
                mStartPointX = 0;
                mStartPointY = 0;
                invalidate();
                break;
            default:
                break;
        }

        // Always consumes the event, so the move and up events of the same gesture keep arriving
        // here.
        return true;
    }

    public void setImageForSharing(Bitmap bitmap) {
        // A null bitmap is ignored and the current image is kept.
        if (bitmap == null) {
            return;
        }

        mUserImageBmp = bitmap;
        mIsBitmapUpdated = true;
        invalidate();
    }
}
