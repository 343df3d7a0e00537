package adapter.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;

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
    boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);

}
