package adapter.listeners;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item 侧滑删除监听
 */
public interface OnItemSwipeListener {

    /**
     * 侧滑删除开始的回调
     * @param viewHolder ViewHolder
     * @param pos 位置
     */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 侧滑删除移动的回调
     * @param viewHolder ViewHolder
     * @param pos 位置
     */
    void onItemSwipeMove(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 侧滑删除结束的回调
     * @param viewHolder ViewHolder
     * @param pos 位置
     */
    void onItemSwipeEnd(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 侧滑删除绘制过程的回调
     * @param canvas canvas
     * @param viewHolder ViewHolder
     * @param dX 滑动的 X 轴
     * @param dY 滑动的 Y 轴
     * @param isCurrentlyActive 是否处于活动状态
     */
    void onItemSwipeDraw(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

}
