package adapter.listeners;

import androidx.annotation.Nullable;

/**
 * 加载上一页的管理
 */
public interface UpFetchListenerHost {

    /**
     * 设置加载上一页的监听器
     * @param l OnUpFetchListener
     */
    void setOnUpFetchListener(@Nullable OnUpFetchListener l);

}
