package adapter.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;

/**
 * 长按 item 的回调
 */
public interface OnItemLongClickListener {

    /**
     * item 长按事件
     *
     * @param adapter Adapter
     * @param view    View
     * @param position 索引
     */
    boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);

}
