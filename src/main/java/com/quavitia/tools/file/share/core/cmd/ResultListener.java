package com.quavitia.tools.file.share.core.cmd;

/**
 * @Description 结果监听
 */
public interface ResultListener<K> {
    /**
     * 结果回调
     * @param result 回调数据
     */
    void onResult(K result);

    /**
     * 结果完全返回
     */
    void onComplete();
}
