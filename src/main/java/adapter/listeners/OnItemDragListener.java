package adapter.listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item 拖拽监听器
 */
public interface OnItemDragListener {

    /**
     * 拖拽开始的回调
     *
     * @param source 被拖拽的 ViewHolder
     * @param pos    被拖拽的 Item position
     */
    void onItemDragStart(RecyclerView.ViewHolder source, int pos);

    /**
     * 拖拽过程的回调
     *
     * @param source    正在拖拽的 ViewHolder
     * @param sourcePos 正在拖拽的 Item position
     * @param target    拖拽目标位置的 ViewHolder
     * @param targetPos 拖拽目标位置 Item position
     */
    void onItemDragMove(RecyclerView.ViewHolder source, int sourcePos, RecyclerView.ViewHolder target, int targetPos);

    /**
     * 拖拽结束的回调
     *
     * @param viewHolder 拖拽结束的的 ViewHolder
     * @param pos        拖拽结束的 Item position
     */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);

}
