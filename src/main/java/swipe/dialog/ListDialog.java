/*
 * A dialog with a title and a list of check items inflated from layouts. Items are appended in the
 * order they are added, and the list is emptied on dismiss.
 */
package swipe.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.CheckItemLayout;

public class ListDialog extends BaseDialog {
    public LinearLayout contentList;
    public CheckItemLayout checkItem;
    public View rootView;
    public TextView titleText;

    public ListDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the rows lets a reused dialog be rebuilt from empty by the next addCheckItem
        // calls, so rows from the earlier showing do not pile up.
        this.contentList.removeAllViews();
    }

    @Override
    public View createView() {
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.swipe_dialog_for, null);
        this.titleText = this.rootView.findViewById(R.id.dialog_title);
        this.contentList = this.rootView.findViewById(R.id.dialog_content_list);
        return this.rootView;
    }

    public ListDialog addCheckItem(String tx, View.OnClickListener onClickListener, boolean bool) {
        // checkItem is overwritten on each call, so it holds only the last row added. The boolean
        // sets that row's initial checked state.
        this.checkItem = (CheckItemLayout) LayoutInflater.from(getContext()).inflate(R.layout.check_item, null);
        this.checkItem.setTitle(tx);
        this.checkItem.setChecked(bool);
        this.checkItem.setOnClickListener(onClickListener);
        this.contentList.addView(this.checkItem);
        return this;
    }

    public ListDialog setTitle(String title) {
        this.titleText.setText(title);
        return this;
    }
}
