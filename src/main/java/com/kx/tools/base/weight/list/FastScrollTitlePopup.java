/*
 * Draws a rounded label holding a section title just left of the scrollbar thumb and slides it in
 * and out horizontally. setThumbBound and setTitle recompute the text origin and background
 * through updateBounds, and afterOnMeasure stores the host width used for slide distances. draw
 * paints the background and then the text, both shifted by mAnimOffsetX. show and hide run
 * ObjectAnimators on the "offsetX" property, which land in setOffsetX and ask the host to redraw;
 * isShowing and isHiding let each cancel the other. run lets the popup be posted as a delayed
 * hide.
 */
package com.kx.tools.base.weight.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class FastScrollTitlePopup implements Runnable {
    private static final String TAG = "FastScrollTitlePopup";
    private FastScroller.ScrollHost mScrollHost;
    private int mHostWidth;
    private int mHostHeight;

    private String mTitle;
    private Rect mTitleBound;
    private PointF mTextStartPoint;
    private RectF mThumbBound;
    private float mThumbTitleSpace;

    private int mTextColor;
    private int mPopupBackground;
    private Drawable mBackgroundDrawable;
    private Path mBackgroundPath = new Path();
    private RectF mBackgroundRect = new RectF();
    private RectF mBackgroundRectDraw = new RectF();
    private float mTextPadding;

    private Paint mMainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean mNeedDraw;
    private boolean isShowing;
    private boolean isHiding;

    private int mAnimOffsetX;

    private int mAnimOffsetXValue;

    private ObjectAnimator mShowAnimator;
    private ObjectAnimator mHideAnimator;

    public FastScrollTitlePopup(FastScroller.ScrollHost scrollHost, int textColor,
                                float textSize, float textPadding, float thumbTitleSpace) {

        mMainPaint.setTextSize(textSize);
        mTextColor = textColor;
        mTextPadding = textPadding;
        mThumbTitleSpace = thumbTitleSpace;
        mScrollHost = scrollHost;
        mThumbBound = new RectF();
        mTitleBound = new Rect();
        mTextStartPoint = new PointF(0, 0);

    }

    /**
     * Example: thumb left 1000, bottom 560, height 60; text 200×30; padding 8; space 12 gives
     * origin (780, 545) and background 772..988 by 507..553, ending exactly the title space left
     * of the thumb.
     */
    private void updateBounds() {
        float l = mThumbBound.left - mTitleBound.width() - mTextPadding - mThumbTitleSpace;
        float y = mThumbBound.bottom - (mThumbBound.height() - mTitleBound.height()) / 2;
        mTextStartPoint.set(l, y);
        mBackgroundRect.set(l, y - mTitleBound.height(),
                l + mTitleBound.width(), y);
        // Negative insets grow the rectangle by the padding on every side.
        mBackgroundRect.inset(-mTextPadding, -mTextPadding);
    }

    public void afterOnMeasure(int w, int h) {
        // Stored whenever the width or the height differs.
        if (mHostWidth != w || mHostHeight != h) {
            mHostWidth = w;
            mHostHeight = h;
        }
    }

    public void draw(Canvas c) {
        // mNeedDraw stays false until setTitle receives a non-empty title, which also keeps
        // drawText from seeing a null mTitle.
        if (!mNeedDraw || mThumbBound == null) {
            return;
        }

        int state = c.save();

        mMainPaint.setColor(mPopupBackground);
        // Offsetting a copy keeps mBackgroundRect at its laid-out place, so the animation offset
        // never accumulates across frames.
        mBackgroundRectDraw.set(mBackgroundRect);
        mBackgroundRectDraw.offset(mAnimOffsetX, 0);
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable.setBounds((int) mBackgroundRectDraw.left,
                    (int) mBackgroundRectDraw.top,
                    (int) mBackgroundRectDraw.right,
                    (int) mBackgroundRectDraw.bottom);
            mBackgroundDrawable.draw(c);
        } else {
            // left corners rounded with half of the height as radius
            float radio = mBackgroundRectDraw.height() / 2;
            float[] radios = {radio, radio, 0, 0, 0, 0, radio, radio};
            mBackgroundPath.reset();
            mBackgroundPath.addRoundRect(mBackgroundRectDraw, radios, Path.Direction.CW);
            c.drawPath(mBackgroundPath, mMainPaint);
        }
        mMainPaint.setColor(mTextColor);
        // The text shifts by the same offset as the background so both slide together.
        c.drawText(mTitle, mAnimOffsetX + mTextStartPoint.x, mTextStartPoint.y, mMainPaint);
        c.restoreToCount(state);
    }

    public int getOffsetX() {
        return 0;
    }

    public void hide() {
        if (isHiding) {
            return;
        }

        // Cancelling the show fires its listener, which clears isShowing.
        if (isShowing) {
            mShowAnimator.cancel();
        }

        // Distance from the label's left edge to the host's right edge, e.g. 1080 − 772 = 308.
        int x = (int) (mHostWidth - mBackgroundRect.left);
        mAnimOffsetXValue = x;

        // Created once and reused; later calls only retarget the end value.
        if (mHideAnimator == null) {
            // With one value the animator reads its start from getOffsetX, so hide runs 0 → x.
            mHideAnimator = ObjectAnimator.ofInt(this, "offsetX", x);
            mHideAnimator.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
            mHideAnimator.setDuration(200);
            mHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    isHiding = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isHiding = false;
                }
            });
        } else {
            mHideAnimator.setIntValues(x);
        }
        mHideAnimator.start();
        // The listener clears this when the animation ends or is cancelled.
        isHiding = true;
    }

    @Override
    public void run() {
        hide();
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        mBackgroundDrawable = backgroundDrawable;
    }

    /**
     * Negative values come from show: with x = 308, −100 puts the label at 208 and −308 at its
     * resting place 0. Positive values come from hide and push it to hostWidth − thumb.left +
     * space + offsetX; zero leaves the offset unchanged.
     */
    public void setOffsetX(int offsetX) {
        if (offsetX < 0) {
            this.mAnimOffsetX = mAnimOffsetXValue + offsetX;
        } else if (offsetX > 0) {
            this.mAnimOffsetX = offsetX;
            if (this.mAnimOffsetX != 0)
                if (mThumbBound != null)
                    this.mAnimOffsetX = (int) (mHostWidth - mThumbBound.left + mThumbTitleSpace + offsetX);
        }
        mScrollHost.reDrawByScroller();
    }

    public void setPopupBackground(int popupBackground) {
        mPopupBackground = popupBackground;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public void setThumbBound(RectF thumbBound) {
        mThumbBound.set(thumbBound);
        updateBounds();
    }

    public void setTitle(String title) {
        // Null or empty only stops drawing and keeps the old title.
        if (title == null || title.equals("")) {
            mNeedDraw = false;
        } else {
            mNeedDraw = true;
            int len = title.length();
            // Titles over 15 characters become 15 characters plus "...", measured after cutting so
            // the background fits the shortened text.
            if (len > 15) {
                title = title.substring(0, 15) + "...";
            }
            mTitle = title;
            mMainPaint.getTextBounds(title, 0, title.length(), mTitleBound);
            updateBounds();
        }
    }

    public void show() {
        if (isShowing) {
            return;
        }
        if (isHiding) {
            mHideAnimator.cancel();
        }
        int x = (int) (mHostWidth - mBackgroundRect.left);
        mAnimOffsetXValue = x;

        if (mShowAnimator == null) {
            // Starts at 0 from getOffsetX and ends at −x, which setOffsetX maps to sliding in from
            // x down to 0.
            mShowAnimator = ObjectAnimator.ofInt(this, "offsetX", -x);
            mShowAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            mShowAnimator.setDuration(150);
            mShowAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    isShowing = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isShowing = false;
                }
            });
        } else {
            mShowAnimator.setIntValues(-x);
        }
        mShowAnimator.start();
        isShowing = true;
    }
}
