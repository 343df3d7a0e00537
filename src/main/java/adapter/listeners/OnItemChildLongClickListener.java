package adapter.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import e.n0_2;

/**
 * 长按 item 中子控件的回调
 */
public interface OnItemChildLongClickListener {

    /**
     * 长按 item 中子控件的回调
     *
     * @param adapter Adapter
     * @param view    View
     * @param position 位置
     */
    boolean onItemChildLongClick(@n0_2 BaseQuickAdapter adapter, @n0_2 View view, int position);

}
