package adapter.listeners;

import e.p0_2;

/**
 * 上拉加载下一页的管理
 */
public interface LoadMoreListenerHost {

    /**
     * 监听上拉动作，用以加载下一页
     * @param l OnLoadMoreListener
     */
    void setOnLoadMoreListener(@p0_2 OnLoadMoreListener l);

}
