/*
 * Draws and drives a vertical fast-scroll thumb for a RecyclerView, reached through a ScrollHost
 * that supplies the view, asks for redraws and maps a thumb y to an adapter position. The host
 * forwards measure, draw, touch and scroll events. afterOnMeasure and onScrolled place the thumb
 * bound, draw paints it shifted by an animated x offset, and handleTouchEvent turns thumb drags
 * into scrollBy calls. show and hide run ObjectAnimators on the offsetX property, and a posted
 * runnable hides the thumb after a delay when auto-hide is on. A FastScrollTitlePopup follows the
 * thumb and shows the section name from the sectioned adapter.
 */
package com.kx.tools.base.weight.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.kx.tools.base.R;

import androidx.annotation.NonNull;

import app.media.DensityUtils;

import java.util.HashMap;
import java.util.Map;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class FastScroller extends RecyclerView.OnScrollListener {
    private static final String TAG = "FastScroller";
    private static final int DEFAULT_AUTO_HIDE_DELAY = 2000;

    private ScrollHost mScrollHost;
    private Paint mMainPaint;
    private boolean mAutoHideEnabled;
    private int mAutoHideDelay;

    private int mHostWidth;
    private int mHostHeight;

    private FastScrollTitlePopup mTitlePopup;

    private int mTrackWidth = 0;
    private int mTrackColor;

    private int mThumbColor;
    private Drawable mThumbDrawable;
    private float mThumbPaddingRight;
    private int mThumbWidth;
    private int mThumbHeight;

    private ColorStateList mThumbColorState;

    /**
     * Thumb position in host coordinates before the animated x shift. The draw and touch rects are
     * reusable copies of it, so no rect is allocated per frame.
     */
    private RectF mThumbBound;
    private RectF mThumbBoundDraw;
    private RectF mThumbTouchBound;

    private int mTouchInsetX;
    private int mTouchInsetY;

    /**
     * Horizontal shift applied only when drawing; it is written through setOffsetX by the show and
     * hide animators.
     */
    private int mAnimOffsetX;
    private ObjectAnimator mHideAnimator;
    private ObjectAnimator mShowAnimator;

    /**
     * mDownY is kept to test the touch slop; mLastY gives the per-event delta, so a drag scrolls
     * incrementally rather than from the down point.
     */
    private int mDownY;
    private int mLastY;
    private boolean mIsThumbPressed;
    private boolean mIsDragging;

    /**
     * mIsHide records that a hide was started, and show only animates when it is set. The hiding
     * and showing flags are cleared by the animator listeners on end or cancel.
     */
    private boolean mIsHide;
    private boolean mIsHiding = false;
    private boolean mIsShowing;

    // set after the first scroll callback; later scrolls show the thumb
    boolean emm = false;

    private FastScrollRecyclerView.SectionedAdapter mScrollIndexAdapter;

    public FastScroller(@NonNull ScrollHost scrollHost, Context context, AttributeSet attrs) {
        super();
        mScrollHost = scrollHost;

        mMainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMainPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Styled attributes are read from the theme and recycled in the finally block, even if
        // reading one fails.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FastScrollRecyclerView, 0, 0);
        try {
            mAutoHideEnabled = ta.getBoolean(R.styleable.FastScrollRecyclerView_fs_autoHide,
                    true);
            mAutoHideDelay = ta.getInteger(R.styleable.FastScrollRecyclerView_fs_autoHideDelay,
                    DEFAULT_AUTO_HIDE_DELAY);
            mTrackColor = ta.getColor(R.styleable.FastScrollRecyclerView_fs_trackColor,
                    0x1f000000);

            mThumbColorState = context.getResources().getColorStateList(R.color.scroller_thumb_default_color);

            // Obtaining attr: thumb
            mThumbDrawable = ta.getDrawable(R.styleable.FastScrollRecyclerView_fs_thumb);
            // The default padding and the sizes below call getHost().getContext(), so the host
            // must already return its RecyclerView when this constructor runs.
            mThumbPaddingRight = ta.getDimension(R.styleable.FastScrollRecyclerView_fs_thumb_paddingRight,
                    DensityUtils.dp(this.mScrollHost.getHost().getContext(), 4f));

            // Obtaining attr: title popup
            int titleBackgroundColor = ta.getColor(R.styleable.FastScrollRecyclerView_fs_titleBackgroundColor, Color.BLACK);
            int titleTextColor = ta.getColor(R.styleable.FastScrollRecyclerView_fs_titleTextColor, Color.WHITE);
            float titleTextSize = ta.getDimension(R.styleable.FastScrollRecyclerView_fs_titleTextSize, 15);
            float titleTextPadding = ta.getDimension(R.styleable.FastScrollRecyclerView_fs_titleTextPadding, 40);
            float titleThumbSpace = ta.getDimension(R.styleable.FastScrollRecyclerView_fs_thumb_title_space, 0);
            Drawable titleBackgroundDrawable = ta.getDrawable(R.styleable.FastScrollRecyclerView_fs_titleBackground);
            mTitlePopup = new FastScrollTitlePopup(this.mScrollHost, titleTextColor, titleTextSize, titleTextPadding, titleThumbSpace);
            mTitlePopup.setPopupBackground(titleBackgroundColor);
            if (titleBackgroundDrawable != null) {
                mTitlePopup.setBackgroundDrawable(titleBackgroundDrawable);
            }
        }finally {
            ta.recycle();
        }

        mThumbBound = new RectF();
        mThumbBoundDraw = new RectF();
        mThumbTouchBound = new RectF();
        if (mThumbDrawable != null) {
            mThumbWidth = mThumbDrawable.getIntrinsicWidth();
            mThumbHeight = mThumbDrawable.getIntrinsicHeight();
        } else {
            mThumbWidth = DensityUtils.dp(this.mScrollHost.getHost().getContext(), 10);
            mThumbHeight = DensityUtils.dp(this.mScrollHost.getHost().getContext(), 28);
        }

        mTrackWidth = DensityUtils.dp(this.mScrollHost.getHost().getContext(), 4);

        // touch region inset for thumb
        mTouchInsetX = DensityUtils.dp(this.mScrollHost.getHost().getContext(), 48) - mThumbWidth;
        mTouchInsetY = DensityUtils.dp(this.mScrollHost.getHost().getContext(), 48) - mThumbHeight;

        // Kept as one Runnable instance so that removeCallbacks can find and cancel the same
        // object that was posted.
        mHideRunnable = this::hide;
    }

    private Runnable mHideRunnable;

    private boolean isThumbTouch(int x, int y) {
        if (mThumbTouchBound == null) return false;
        mThumbTouchBound.set(mThumbBound);
        // Negative insets enlarge the rect on both sides. A 10dp wide thumb with inset 38 accepts
        // touches across 10 + 2×38 = 86dp.
        mThumbTouchBound.inset(mTouchInsetX > 0 ? -mTouchInsetX : 0,
                mTouchInsetY > 0 ? -mTouchInsetY : 0);

        return mThumbTouchBound.contains(x, y);
    }

    public void afterOnMeasure(int width, int height) {

        // Bounds are reset when either width or height differs from the last call. The top is
        // kept, clamped to 0.
        if (mHostWidth != width || mHostHeight != height) {
            mHostWidth = width;
            mHostHeight = height;

            float top = mThumbBound.top < 0 ? 0 : mThumbBound.top;
            mThumbBound.set(width - mThumbWidth - mThumbPaddingRight, top,
                    width - mThumbPaddingRight, top + mThumbHeight);
        }

        mTitlePopup.afterOnMeasure(width, height);
    }



    public void cancelAutoHide() {
        if (mScrollHost.getHost() != null) {
            mScrollHost.getHost().removeCallbacks(mHideRunnable);
        }
    }

    public void draw(Canvas canvas) {

        mMainPaint.setColor(mTrackColor);

        // draw thumb
        mThumbBoundDraw.set(mThumbBound);
        // Only the drawn copy is shifted. mThumbBound stays put, so hit-testing uses the shown
        // position even while the thumb is animating out.
        mThumbBoundDraw.offset(mAnimOffsetX, 0);

        if (mThumbDrawable != null) {
            if (mIsThumbPressed) {
                mThumbDrawable.setState(new int[] {android.R.attr.state_pressed});
            } else {
                mThumbDrawable.setState(new int[] {android.R.attr.state_enabled});
            }

            mThumbDrawable.setBounds((int) mThumbBoundDraw.left, (int) mThumbBoundDraw.top,
                    (int) mThumbBoundDraw.right, (int) mThumbBoundDraw.bottom);
            mThumbDrawable.draw(canvas);
        } else {
            if (mIsThumbPressed) {
                mMainPaint.setColor(mThumbColorState.getColorForState(
                        new int[] {android.R.attr.state_pressed}, 0));
            } else {
                mMainPaint.setColor(mThumbColorState.getDefaultColor());
            }
            canvas.drawRect(mThumbBoundDraw, mMainPaint);
        }
    }

    public int getOffsetX() {
        return mAnimOffsetX;
    }

    /**
     * Only DOWN inside the enlarged thumb area starts a press. A drag begins only after movement
     * beyond the touch slop. It returns true while the thumb is pressed or dragging, so the caller
     * can consume the event.
     */
    public boolean handleTouchEvent(MotionEvent event, ViewConfiguration configuration) {
        int action = event.getAction();
        int x = (int)event.getX();
        int y = (int)event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:{
                mLastY = y;
                mDownY = y;
                if (isThumbTouch(x, y)) {
                    if(mThumbShowListener != null){
                        mThumbShowListener.fastTouch(true);
                    }
                    mIsThumbPressed = true;
                    mScrollHost.reDrawByScroller();
                }else{
                    mIsThumbPressed = false;
                }
            }break;
            case MotionEvent.ACTION_MOVE:{
                if (!mIsDragging && mIsThumbPressed &&
                        Math.abs(y - mDownY) > configuration.getScaledTouchSlop()){
                    mIsDragging = true;
                }
                if(mIsDragging) {
                    int range = mScrollHost.getHost().computeVerticalScrollRange();
                    int extent = mScrollHost.getHost().computeVerticalScrollExtent();
                    // Scales the finger delta from track space to content space. With range 10000,
                    // extent 2000 and a 10px move, the list scrolls 10 × 10000 / 2000 = 50px. A
                    // zero extent yields no scroll.
                    int offset = extent != 0 ? (y - mLastY) * range / extent : 0;
                    // Stops any running fling so it does not fight the manual scrollBy.
                    mScrollHost.getHost().stopScroll();
                    mScrollHost.getHost().scrollBy(0, offset);
                }
                mLastY = y;
            }break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:{
                mIsDragging = false;
                mIsThumbPressed = false;
                // Notified with false on every up or cancel, even when the gesture never pressed
                // the thumb.
                if(mThumbShowListener != null){
                    mThumbShowListener.fastTouch(false);
                }
                mScrollHost.reDrawByScroller();
            }break;
            default:
                break;
        }

        return mIsDragging | mIsThumbPressed;
    }

    public void hide() {
        // The thumb is never hidden mid-drag, and a hide already in progress is not restarted.
        if(mIsDragging||mIsHiding){return;}
        if (mIsShowing) {
            mShowAnimator.cancel();
        }

        if (mHideAnimator == null) {
            // hidden position
            int pos = (int)(mThumbBound.width() + mThumbPaddingRight);
            // With a single value, ObjectAnimator reads the start from getOffsetX. It animates
            // through setOffsetX toward the thumb width plus right padding, which moves the thumb
            // off the right edge.
            mHideAnimator = ObjectAnimator.ofInt(this, "offsetX", pos);
            mHideAnimator.setInterpolator(new FastOutLinearInInterpolator());
            mHideAnimator.setDuration(200);
            mHideAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mIsHiding = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    mIsHiding = false;
                }
            });
        } else {
            // The target is refreshed on reuse, since the thumb width or padding may differ from
            // when the animator was created.
            mHideAnimator.setIntValues((int)(mThumbBound.width() + mThumbPaddingRight));
        }
        mHideAnimator.start();
        mTitlePopup.hide();
        mIsHiding =true;
        mIsHide = true;
        mScrollHost.onThumbHide();
    }

    public boolean isDragging() {
        return mIsDragging;
    }

    /**
     * Counts each value in a HashMap, then returns a key whose count exceeds half the array
     * length. For [3, 3, 1] the threshold is 1 and 3 occurs twice, so 3 is returned.
     */
    public int majorityElement(int[] nums) {
        Map<Integer , Integer> map = new HashMap<>();
        for (int c : nums) {
            Integer num = map.get(c);
            if (null == num) {
                map.put(c, 1);
            }else{
                map.put(c, num + 1);
            }
        }

        int max = nums.length/2;
        for(Map.Entry<Integer, Integer> entry : map.entrySet()){
            if(entry.getValue() > max){
                return entry.getKey();
            }
        }

        return 1;

    }

    public void onDetachedFromWindow() {
        // Drops a pending hide so the runnable does not run against a detached view.
        mScrollHost.getHost().removeCallbacks(mHideRunnable);
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {

        int[] rvPos = new int[2];
        // The first scroll callback only sets the flag. Every later one shows the thumb and
        // re-arms the auto-hide.
        if(emm){
            show();
        }else{
            emm = true;
        }
        RecyclerView host = mScrollHost.getHost();
        float scrollRange  = host.computeVerticalScrollRange();
        float scrollExtent = host.computeVerticalScrollExtent();
        float offset = host.computeVerticalScrollOffset();

        // recalculate thumb position
        if (scrollRange > scrollExtent && mThumbBound != null) {

            host.getLocationOnScreen(rvPos);
            // Converts the range into the maximum scroll offset, and the extent into the travel
            // left for the thumb. With range 5000, extent 1000, offset 2000 and thumb height 100,
            // the top is 2000 × 900 / 4000 = 450.
            scrollRange -= scrollExtent;

            final int height = (int) mThumbBound.height();
            scrollExtent -= height;
            if (scrollRange != 0) {
                mThumbBound.set(host.getWidth() - mThumbWidth - mThumbPaddingRight, 0,
                        host.getWidth() - mThumbPaddingRight, mThumbHeight);
                mThumbBound.offsetTo(mThumbBound.left, offset * scrollExtent / scrollRange);
            }

            // The host maps the thumb centre to an adapter position, or -1 when there is none. The
            // title popup is only updated when a position and an adapter both exist.
            int position = mScrollHost.scrollToPositionInProcess(mThumbBound.centerY());

            if (position != -1 && mScrollIndexAdapter != null) {
                String title = mScrollIndexAdapter.getSectionName(position);
                mTitlePopup.setThumbBound(mThumbBound);
                mTitlePopup.afterOnMeasure(mScrollHost.getHost().getWidth(), mScrollHost.getHost().getHeight());
                mTitlePopup.setTitle(title);
            }
        }

    }

    /**
     * Cancels first, so repeated shows keep only one pending hide. Each scroll therefore pushes
     * the hide back by the full delay, 2000 ms by default.
     */
    public void postAutoHideDelayed() {
        if (mScrollHost.getHost() != null) {
            cancelAutoHide();
            mScrollHost.getHost().postDelayed(mHideRunnable, mAutoHideDelay);
        }
    }

    /**
     * A negative value is measured from the thumb width, and a nonzero result then gets the right
     * padding added. The show target -(w + p) becomes w - (w + p) = -p, then -p + p = 0, so the
     * thumb ends at its bound. The hide target w + p is stored as is, then becomes w + 2p. A zero
     * value leaves the old offset, apart from the padding step.
     */
    public void setOffsetX(int offset) {
        if (offset < 0) {
            mAnimOffsetX = (int) mThumbBound.width() + offset;
        }else if (offset > 0) {
            mAnimOffsetX = offset;
        }
        if(mAnimOffsetX != 0){
            mAnimOffsetX +=mThumbPaddingRight;
        }
        mScrollHost.reDrawByScroller();
    }

    public void setScrollIndexAdapter(FastScrollRecyclerView.SectionedAdapter adapter) {
        mScrollIndexAdapter = adapter;
    }

    public void show() {
        // The thumb starts out not hidden, so nothing animates until a hide has run. The auto-hide
        // below is still rescheduled on every call.
        if (!mIsShowing && mIsHide) {
            if (mIsHiding && mHideAnimator != null) {
                // A running hide is cancelled so the two animators do not write offsetX at the
                // same time.
                mHideAnimator.cancel();
            }
            if (mShowAnimator == null) {
                // shown position
                int pos = -(int)(mThumbBound.width() + mThumbPaddingRight);
                mShowAnimator = ObjectAnimator.ofInt(this, "offsetX", pos);
                mShowAnimator.setInterpolator(new LinearOutSlowInInterpolator());
                mShowAnimator.setDuration(150);
                mShowAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIsShowing = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        mIsShowing = false;
                    }
                });
            }
            mIsHide = false;
            mIsShowing = true;
            mShowAnimator.start();
            mTitlePopup.show();

            mScrollHost.onThumbShowed();
        }
        // With auto-hide off, any pending hide is cancelled and the thumb stays shown.
        if (mAutoHideEnabled) {
            postAutoHideDelayed();
        } else {
            cancelAutoHide();
        }


    }


    public void postHideDelayed() {
        // Unlike postAutoHideDelayed, this does not remove an earlier pending hide first, and it
        // ignores the auto-hide setting.
        mScrollHost.getHost().postDelayed(mHideRunnable, 500);
    }

    /**
     * Implemented by the owning view. The scroller calls back into it for the RecyclerView,
     * redraws, the thumb-to-position mapping and show/hide notices.
     */
    public interface ScrollHost {

        public RecyclerView getHost();

        public int scrollToPositionInProcess(float thumbPosition);

        public void reDrawByScroller();

        public void onThumbShowed();

        public void onThumbHide();

    }
    /**
     * Told true when a press lands on the thumb and false when any gesture ends or is cancelled.
     */
    public OnFastTouchListener mThumbShowListener;
    public interface OnFastTouchListener {
        void fastTouch(@NonNull Boolean open);
    }
}
