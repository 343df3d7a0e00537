package adapter.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import e.n0_2;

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
    boolean onItemLongClick(@n0_2 BaseQuickAdapter adapter, @n0_2 View view, int position);

}
