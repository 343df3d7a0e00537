package adapter.listeners;

import e.p0_2;

/**
 * 加载上一页的管理
 */
public interface UpFetchListenerHost {

    /**
     * 设置加载上一页的监听器
     * @param l OnUpFetchListener
     */
    void setOnUpFetchListener(@p0_2 OnUpFetchListener l);

}
