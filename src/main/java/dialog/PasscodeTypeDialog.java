/*
 * Offers a choice between a number passcode and a pattern through two icons, and passes the pick
 * as an int to an optional listener. onCreate calls initViews, which inflates the layout and
 * attaches one shared click listener to both icons; that listener maps the tapped view's id to the
 * type. The dialog does not dismiss itself after a pick.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fenvaro.tools.applock.R;

public class PasscodeTypeDialog extends Dialog {
    /**
     * May stay null, in which case taps are ignored.
     */
    public OnTypeSelectedListener listener;
    public Context context;
    public ImageView numberIcon, patternIcon;

    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }

    public PasscodeTypeDialog(Context context) {
        super(context, R.style.Base_Theme_AppCompat_Dialog);
        this.context = context;
    }

    // 0 selects the number passcode, 1 the pattern
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_number) {
                if (listener != null) {
                    listener.onTypeSelected(0);
                }
            } else if (id == R.id.iv_pattern) {
                if (listener != null) {
                    listener.onTypeSelected(1);
                }
            }
        }
    };

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.change_passcode_dialog_layout, null);
        setContentView(v);

        numberIcon = (ImageView) v.findViewById(R.id.iv_number);
        patternIcon = (ImageView) v.findViewById(R.id.iv_pattern);

        numberIcon.setOnClickListener(clickListener);
        patternIcon.setOnClickListener(clickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Works before or after the dialog is shown, because the click listener reads this field at
     * tap time.
     */
    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

}
