package adapter.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;

/**
 * 点击 item 中子项的回调
 */
public interface OnItemChildClickListener {

    /**
     * item 中子项的单击事件
     *
     * @param adapter Adapter
     * @param view    View
     * @param position 位置
     */
    void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);

}
