package adapter.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;

/**
 * 点击 item 的回调
 */
public interface OnItemClickListener {

    /**
     * item 单击事件
     *
     * @param adapter Adapter
     * @param view    View
     * @param position 索引
     */
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);

}
