package adapter.listeners;

import e.p0_2;

/**
 * 所有与 item 相关的回调管理
 */
public interface ItemListenerHost {

    /**
     * 设置点击监听器
     * @param l 监听器
     */
    void setOnItemClickListener(@p0_2 OnItemClickListener l);

    /**
     * 设置长按监听器
     * @param l 监听器
     */
    void setOnItemLongClickListener(@p0_2 OnItemLongClickListener l);

    /**
     * 设置 item 子 view 的点击事件
     * @param l 监听器
     */
    void setOnItemChildClickListener(@p0_2 OnItemChildClickListener l);

    /**
     * 设置 item 子 view 的长按点击监听器
     * @param l 监听器
     */
    void setOnItemChildLongClickListener(@p0_2 OnItemChildLongClickListener l);

    /**
     * 设置 GridLayoutManager 中各个 item 横跨个数的回调
     * @param spanSizeLookup SpanSizeLookup
     */
    void setSpanSizeLookup(@p0_2 SpanSizeLookup spanSizeLookup);

}
