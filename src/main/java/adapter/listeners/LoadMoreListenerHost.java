package adapter.listeners;

import androidx.annotation.Nullable;

/**
 * 上拉加载下一页的管理
 */
public interface LoadMoreListenerHost {

    /**
     * 监听上拉动作，用以加载下一页
     * @param l OnLoadMoreListener
     */
    void setOnLoadMoreListener(@Nullable OnLoadMoreListener l);

}
