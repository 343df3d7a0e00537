/*
 * Shows a dialog where the user picks a count from one to four with four image buttons, and
 * reports the pick to a listener when the confirm area is tapped. The constructor reads the stored
 * count under "times" and saves 1 in place of a 0. onCreate then runs initViews, which inflates
 * the layout, highlights the button for that count and wires the clicks. Tapping a button only
 * changes selectedTimes and the highlight, and confirming neither saves the count nor dismisses
 * the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.fenvaro.tools.applock.R;

import util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class CountDialog extends Dialog {

    public ImageButton oneTimesButton, twoTimesButton, threeTimesButton, fourTimesButton;
    public Context context;
    public RelativeLayout confirmLayout;
    public PreferenceHelper prefs;
    /**
     * Filled by initViews in order, so index i holds the button for count i + 1.
     */
    public List<ImageButton> buttons = new ArrayList<>();
    public int selectedTimes;
    public OnTimesSelectedListener listener;


    public CountDialog(Context context) {
        super(context, R.style.Base_Theme_AppCompat_Dialog);
        this.context = context;

        prefs = new PreferenceHelper(getContext());
        // A stored 0 becomes 1 and is saved, since initViews would otherwise index the buttons at
        // -1.
        if (prefs.getInt("times") == 0) {
            prefs.putInt("times", 1);
        }
        selectedTimes = prefs.getInt("times");
    }

    public interface OnTimesSelectedListener {
        void onTimesSelected(int times);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ibtn_onetimes) {
                updateSelection(oneTimesButton, 1);
            } else if (id == R.id.ibtn_twicetimes) {
                updateSelection(twoTimesButton, 2);
            } else if (id == R.id.ibtn_threetimes) {
                updateSelection(threeTimesButton, 3);
            } else if (id == R.id.ibtn_fourtimes) {
                updateSelection(fourTimesButton, 4);
            }
        }
    };

    /**
     * Gives the tapped button the picked background and every other button the unselected one, so
     * only one stays highlighted; selectedTimes changes only when selectedButton is in the list,
     * so the third button sets it to 3.
     */
    public final void updateSelection(ImageButton selectedButton, int times) {
        for (int i = 0; i < buttons.size(); i++) {
            if (selectedButton == buttons.get(i)) {
                selectedTimes = times;
                selectedButton.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.setting_button_pick_on));
            } else {
                buttons.get(i).setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.setting_button_no_select));
            }
        }
    }

    /**
     * Meant to run once, from onCreate, because each call appends four more entries to buttons.
     */
    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.count_setting_diolog_layout, null);
        setContentView(v);

        oneTimesButton = (ImageButton) v.findViewById(R.id.ibtn_onetimes);
        twoTimesButton = (ImageButton) v.findViewById(R.id.ibtn_twicetimes);
        threeTimesButton = (ImageButton) v.findViewById(R.id.ibtn_threetimes);
        fourTimesButton = (ImageButton) v.findViewById(R.id.ibtn_fourtimes);
        confirmLayout = (RelativeLayout) v.findViewById(R.id.ly_comfirm);

        buttons.add(oneTimesButton);
        buttons.add(twoTimesButton);
        buttons.add(threeTimesButton);
        buttons.add(fourTimesButton);
        buttons.size();

        // The index is selectedTimes minus one, so a stored 2 highlights the second button, and a
        // stored value outside 1 to 4 throws here; the other buttons keep their layout background
        // until the first tap.
        buttons.get(selectedTimes - 1).setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.setting_button_pick_on));
        oneTimesButton.setOnClickListener(clickListener);
        twoTimesButton.setOnClickListener(clickListener);
        threeTimesButton.setOnClickListener(clickListener);
        fourTimesButton.setOnClickListener(clickListener);

        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTimesSelected(selectedTimes);
                }
            }
        });
    }

    public void setListener(OnTimesSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

}
