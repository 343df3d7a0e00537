/*
 * A dialog with a title, check items, a seek bar and cancel and OK buttons, built from one layout
 * during construction. Callers attach listeners through the chaining setters and read the chosen
 * values back with getProgress and isChecked.
 */
package swipe.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.CheckItemLayout;
import com.obroria.swipecomm.view.SeekBarCompat;

public class SliderDialog  extends BaseDialog{
    public LinearLayout rootLayout;
    public LinearLayout contentList;
    public CheckItemLayout checkItem;
    public TextView titleText;
    public Button cancelButton;
    public Button okButton;
    public SeekBarCompat seekBar;

    public SliderDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Emptying the rows on dismiss means that showing the dialog again starts from whatever
        // addCheckItem calls follow.
        this.contentList.removeAllViews();
    }

    @Override
    public View createView() {
        this.rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.swipe_dialog_area, null);
        this.titleText = this.rootLayout.findViewById(R.id.dialog_title);
        this.contentList = this.rootLayout.findViewById(R.id.dialog_content_list);
        this.seekBar = this.rootLayout.findViewById(R.id.materialSeekBar);

        // Fixes the maximum at 10, so getProgress returns a small step count of at most 10 rather
        // than a percentage.
        seekBar.setMax(10);

        this.cancelButton = this.rootLayout.findViewById(R.id.dialog_cancel);
        this.okButton = this.rootLayout.findViewById(R.id.dialog_ok);
        return this.rootLayout;
    }

    @Override
    public void show() {
        super.show();
    }

    public SliderDialog addCheckItem(String tx, View.OnClickListener onClickListener, boolean bool) {
        // Only the most recent row is kept in checkItem, and isChecked reads that one.
        this.checkItem = (CheckItemLayout) LayoutInflater.from(getContext()).inflate(R.layout.check_item, null);
        this.checkItem.setTitle(tx);
        this.checkItem.setChecked(bool);
        this.checkItem.setOnClickListener(onClickListener);
        this.contentList.addView(this.checkItem);
        return this;
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    /**
     * Requires at least one addCheckItem call, because checkItem is set only there. With several
     * rows, only the last row's state is returned.
     */
    public boolean isChecked() {
       return this.checkItem.isChecked();
    }

    public SliderDialog setCancelListener(View.OnClickListener onClickListener) {
        this.cancelButton.setOnClickListener(onClickListener);
        return this;
    }

    public SliderDialog setOkListener(View.OnClickListener onClickListener) {
        this.okButton.setOnClickListener(onClickListener);
        return this;
    }

    public SliderDialog setSeekBarListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        this.seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        return this;
    }

    public SliderDialog setProgress(int progress) {
        seekBar.setProgress(progress);
        return this;
    }

    public SliderDialog setTitle(String title) {
        this.titleText.setText(title);
        return this;
    }
}
