package adapter.listeners;

import androidx.annotation.Nullable;

/**
 * 所有与 item 相关的回调管理
 */
public interface ItemListenerHost {

    /**
     * 设置点击监听器
     * @param l 监听器
     */
    void setOnItemClickListener(@Nullable OnItemClickListener l);

    /**
     * 设置长按监听器
     * @param l 监听器
     */
    void setOnItemLongClickListener(@Nullable OnItemLongClickListener l);

    /**
     * 设置 item 子 view 的点击事件
     * @param l 监听器
     */
    void setOnItemChildClickListener(@Nullable OnItemChildClickListener l);

    /**
     * 设置 item 子 view 的长按点击监听器
     * @param l 监听器
     */
    void setOnItemChildLongClickListener(@Nullable OnItemChildLongClickListener l);

    /**
     * 设置 GridLayoutManager 中各个 item 横跨个数的回调
     * @param spanSizeLookup SpanSizeLookup
     */
    void setSpanSizeLookup(@Nullable SpanSizeLookup spanSizeLookup);

}
