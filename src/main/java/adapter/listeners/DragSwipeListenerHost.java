package adapter.listeners;

import androidx.annotation.Nullable;

/**
 * 所有与 item 拖拽侧滑删除相关的回调管理
 */
public interface DragSwipeListenerHost {

    /**
     * 设置 item 拖拽监听器
     * @param l OnItemDragListener
     */
    void setOnItemDragListener(@Nullable OnItemDragListener l);

    /**
     * 设置 item 侧滑删除相关监听器
     * @param l OnItemSwipeListener
     */
    void setOnItemSwipeListener(@Nullable OnItemSwipeListener l);

}
