/*
 * Wraps a ViewPager2 in a carousel with a row of indicator images and a timed auto-advance. The
 * data array is laid out with an extra pass-through page at each end. When scrolling stops on
 * either end page, the pager jumps without animation to the matching real page, so the pages seem
 * to wrap around. A main-thread Handler reposts loopRunnable every loopDelayTime, and it only
 * moves the page while looping is true; dragging or settling clears that flag, and coming to rest
 * sets it again. Typical use is setData, then bindAdapter, then startLoop or restartLoop, with
 * release at the end.
 */
package com.fenvaro.cast.screenmirroring.weight;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.cast.screenmirroring.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;

public class LoopViewPager2 extends RelativeLayout {
    /**
     * loopRunnable reads this on every tick. The page callback sets it false during drag or settle
     * and true again at idle.
     */
    public boolean looping;//是否开启循环播放
    public long loopDelayTime = 2000;//循环播放延时
    public int currentPosition = 0;
    public int[] data;

    public ViewPager2 viewPager;
    public LinearLayoutCompat indicatorLayout;
    public Handler handler;
    /**
     * The runnable moves one page forward and reposts itself. For example, with a data length of 5
     * (pages 0 to 4) on page 3, it moves to page 4, and the idle handler then jumps to page 1.
     */
    public Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                // This returns without reposting, so once the pager is gone the loop ends for
                // good.
                if (viewPager == null) {
                    return;
                }
                int item = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(item);
            }
            // It reposts even while looping is false, so auto-advance carries on after a drag
            // without another startLoop call.
            handler.postDelayed(this, loopDelayTime);
        }
    };

    public LoopViewPager2(@NonNull Context context) {
        this(context, null);
    }

    public LoopViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.layout_loop_viewpager, this);
        viewPager = findViewById(R.id.layout_loop_vp);
        indicatorLayout = findViewById(R.id.layout_loop_view_layout);
        // The handler is bound to the main looper, so page changes from the runnable run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

                for (int j = 0; j < indicatorLayout.getChildCount(); j++) {
                    // Indicator j stands for page j + 1. On an end page (0 or length - 1) either
                    // no indicator or the wrong one may light, until the idle jump selects the
                    // real page.
                    if (position - 1 == j) {
                        ((AppCompatImageView) indicatorLayout.getChildAt(j)).setImageResource(R.drawable.ic_guide_carousel_on);
                    } else {
                        ((AppCompatImageView) indicatorLayout.getChildAt(j)).setImageResource(R.drawable.ic_guide_carousel);
                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                try {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) { //当ViewPager的状态为空闲的时候，看它目前展示的Fragment是否为第一个或者最后一个Fragment
                        // Example with a data length of 5: resting on page 0 jumps to page 3, and
                        // resting on page 4 jumps to page 1. The non-animated setCurrentItem
                        // triggers onPageSelected again, which updates the indicators.
                        if (getCurrentPosition() == 0) {//如果是第一个，则跳到倒数第二个
                            viewPager.setCurrentItem(getData().length - 2, false);
                        } else if (currentPosition == getData().length - 1) {//如果是最后一个，则跳到第二个
                            viewPager.setCurrentItem(1, false);
                        }
                        // This is set at every idle, so looping also comes back after a user drag,
                        // even after disableLooping.
                        looping = true;
                    }
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) //使用手指触摸ViewPager拖拽的时候 是否开启循环播放置为false
                    {
                        setLooping(false);
                    }
                    if (state == ViewPager2.SCROLL_STATE_SETTLING) {//ViewPager切换页面的时候 是否开启循环播放置为false
                        setLooping(false);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        // This is only the starting value; bindAdapter raises it to data.length.
        viewPager.setOffscreenPageLimit(1);
    }

    public static boolean isChineseLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // This compares the language code only, so "zh" matches whatever the region, and "en" does
        // not.
        return language.endsWith("zh");
    }

    public void release() {
        // The callbacks are removed before handler and loopRunnable are nulled, so no tick that is
        // already queued can run afterwards. After this, startLoop and stopLoop do nothing.
        disableLooping();
        if (viewPager != null) {
            viewPager = null;
        }
        if (indicatorLayout != null) {
            indicatorLayout = null;
        }
        if (data != null) {
            data = null;
        }

        if (handler != null){
            handler.removeCallbacks(loopRunnable);
            handler = null;
        }

        if (loopRunnable != null){
            loopRunnable = null;
        }

    }

    public void stopLoop() {
        if (handler != null) {
            handler.removeCallbacks(loopRunnable);
        }
    }

    public void startLoop() {
        if (handler != null) {
            handler.postDelayed(loopRunnable, loopDelayTime);
        }
    }

    /**
     * Preconditions: setData has been called, because data.length is read, and indicatorLayout has
     * at least one child. The offscreen limit of data.length keeps every page built, so the first
     * fragment has a view to measure below.
     */
    public void bindAdapter(FragmentStateAdapter adapter, List<Fragment> fragments) {
        ((AppCompatImageView) indicatorLayout.getChildAt(0)).setImageResource(R.drawable.ic_guide_carousel_on);
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(data.length);
            viewPager.setAdapter(adapter);

            if (isChineseLocale(getContext())) {
                // For a Chinese locale only, the pager height is set once to the first fragment's
                // view height plus 20dp, then the listener removes itself. For example, a 300px
                // item at density 2 gets 300 + 40 = 340px.
                viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewGroup.LayoutParams layoutParams = getViewPager().getLayoutParams();
                        float itemHeight = fragments.get(0).getView().getHeight();
                        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, Resources.getSystem().getDisplayMetrics());
                        layoutParams.height = (int) (itemHeight + margin);
                        viewPager.setLayoutParams(layoutParams);
                        viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }

    public void restartLoop() {
        // This moves to page 1 with animation, or to page 0 when there is no data. It does not
        // post the runnable, so ticks only happen once startLoop has been called.
        viewPager.setCurrentItem(getStartItem());
        looping = true;
    }

    public void disableLooping() {
        looping = false;
    }

    public void setData(int[] data) {
        this.data = data;
    }

    /**
     * 设置viewpager2页面切换的延迟时间
     *
     * @param delay 延迟时间（毫秒）
     */
    public void setLoopDelayTime(long delay) {
        this.loopDelayTime = delay;
    }

    private int getStartItem() {
        if (getRealCount() == 0) {
            return 0;
        }

        // Page 1 is the first real page; pages 0 and length - 1 are only passed through.
        return 1;
    }

    private int getRealCount() {
        // This counts the whole array, end pages included, and is used here only to test for empty
        // data.
        return data == null ? 0 : data.length; //获取真实长度
    }

    private void setLooping(boolean looping) {
        this.looping = looping;
    }

    private int getCurrentPosition() {
        return currentPosition;
    }

    private int[] getData() {
        return data;
    }

    private ViewPager2 getViewPager() {
        return viewPager;
    }

}
