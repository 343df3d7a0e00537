/*
 * Lets the user set a four-digit numeric passcode on an on-screen keypad and stores it in
 * preferences. setupViews calls bindViews, which sizes the keypad, wires the digit and delete keys
 * to keyListener and starts in STATE_TIP. Each key press goes through inputDigit, which fills
 * inputCode and lights one of four dots. On the fourth digit, inputDigit either compares the entry
 * with the stored code in checkPasscode or runs the enter-and-repeat flow in confirmPasscode,
 * which saves the code once both entries match. After a completed entry, scheduleReset clears the
 * digits and dots 400 ms later.
 */
package com.fenvaro.tools.applock.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;

import ee.FragmentNavigator;
import util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import dialog.EmailDialog;

public class PasscodeSettingFragment extends BaseFragment implements EmailDialog.OnSendListener {
    /**
     * Static cache filled lazily by getInstance, so later calls get the same fragment object back.
     */
    public static Fragment instance;

    public LinearLayout numberKeyLayout;
    public TextView tipView, subTipView, otherView;
    /**
     * inputCode holds the digits typed so far (0 to 4 of them), firstCode holds the first complete
     * entry while the user repeats it, and secondCode holds the repeat.
     */
    public List<Integer> inputCode, firstCode, secondCode;
    /**
     * Picks the tip text in updateTips and decides in inputDigit whether a full entry is checked
     * against the stored code or fed to confirmPasscode.
     */
    public int state;
    public static final int STATE_INPUT = 1;
    public static final int STATE_TIP = 2;
    public static final int STATE_AGAIN = 3;
    public String savedPasscode;
    public PreferenceHelper prefs;
    public TextView num0, num1, num2, num3, num4, num5, num6, num7, num8, num9;
    public TextView deleteView;
    public TextView forgetView;
    public ImageView dot1,dot2,dot3,dot4;
    public FragmentNavigator dialogHelper;

    @Override
    public Fragment getInstance() {
        if(instance == null){
            instance = new PasscodeSettingFragment();
        }
        return instance;
    }

    @Override
    public void setupViews() {
        prefs = new PreferenceHelper(getActivity());
        // The stored value is the List.toString form written by confirmPasscode, for example "[1,
        // 2, 3, 4]".
        savedPasscode = prefs.getString("passcode_number");
        bindViews();
        menuButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_back));
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.passcode;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.passcode_setting);
    }

    public EmailDialog passcodeDialog;
    public View.OnClickListener forgetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new dialog is built on each tap, and passcodeDialog keeps the latest one so onSend
            // and onUnsend can dismiss it.
            passcodeDialog = new EmailDialog(getActivity());
            passcodeDialog.setListener(PasscodeSettingFragment.this);
            passcodeDialog.show();
        }
    };

    public View.OnClickListener keyListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The delete key maps to 10, which inputDigit treats as "remove last digit" because it
            // is above 9.
            if (v.getId() == R.id.tv_num0) {
                inputDigit(0);
            } else if (v.getId() == R.id.tv_num1) {
                inputDigit(1);
            } else if (v.getId() == R.id.tv_num2) {
                inputDigit(2);
            } else if (v.getId() == R.id.tv_num3) {
                inputDigit(3);
            } else if (v.getId() == R.id.tv_num4) {
                inputDigit(4);
            } else if (v.getId() == R.id.tv_num5) {
                inputDigit(5);
            } else if (v.getId() == R.id.tv_num6) {
                inputDigit(6);
            } else if (v.getId() == R.id.tv_num7) {
                inputDigit(7);
            } else if (v.getId() == R.id.tv_num8) {
                inputDigit(8);
            } else if (v.getId() == R.id.tv_num9) {
                inputDigit(9);
            } else if (v.getId() == R.id.tv_delete) {
                inputDigit(10);
            }
        }
    };
    public View.OnClickListener otherListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Swaps the container's content for a new LockFragment, leaving any entry in progress
            // behind.
            getFragmentManager().beginTransaction().replace(R.id.passcodesettings, new LockFragment()).commit();
        }
    };

    @Override
    public void onSend() {
        // Both dialog outcomes only close the dialog; nothing in this fragment changes.
        passcodeDialog.dismiss();
    }

    @Override
    public void onUnsend() {
        passcodeDialog.dismiss();
    }

    // Values 0-9 add a digit; any larger value removes the last digit.
    public final void inputDigit(int value) {
        String passcodeSaved = prefs.getString("passcode_number");
        if (value <= 9 ) {
            // Caps the entry at four digits; taps after the fourth are ignored until the delayed
            // reset empties inputCode.
            if(inputCode.size()<=3){
                inputCode.add(value);
                // The new size says which dot to light: after the third digit the size is 3, so
                // dot3 turns on.
                if (inputCode.size() == 1) {
                    dot1.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code_on));
                } else if (inputCode.size() == 2) {
                    dot2.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code_on));
                } else if (inputCode.size() == 3) {
                    dot3.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code_on));
                } else if (inputCode.size() == 4) {
                    dot4.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code_on));
                    savedPasscode = prefs.getString("passcode_number");
                    // A stored code exists and the fragment is neither in the first-entry nor the
                    // repeat step, so the entry is checked; otherwise, including when nothing is
                    // stored yet, it goes into the set-and-confirm flow.
                    if (!savedPasscode.equals("") && state != STATE_TIP && state != STATE_AGAIN) {
                        checkPasscode(savedPasscode, inputCode);
                    } else {
                        confirmPasscode(inputCode);
                    }
                }
            }
        } else {
            // Deleting from an empty entry does nothing, so the remove below never sees index -1.
            if (inputCode.size() == 0)
                return;
            // The dot is turned off before the digit is removed, so the size still names the last
            // lit dot: with 3 digits, dot3 goes dark and the third digit is dropped.
            if (inputCode.size() == 1) {
                dot1.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
            } else if (inputCode.size() == 2) {
                dot2.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
            } else if (inputCode.size() == 3) {
                dot3.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
            } else if (inputCode.size() == 4) {
                dot4.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
            }
            inputCode.remove(inputCode.size()-1);
        }
    }

    public final void bindViews() {

        dialogHelper = new FragmentNavigator(getActivity().getFragmentManager(), getActivity());
        numberKeyLayout = (LinearLayout) getRootView().findViewById(R.id.number_key);
        ViewGroup.LayoutParams linearparams = numberKeyLayout.getLayoutParams();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int heightind = wm.getDefaultDisplay().getHeight();
        int widthind = wm.getDefaultDisplay().getWidth();
        // Width and height both divide the screen width by the number in the number_width string,
        // so the keypad is square: a 1080-pixel-wide screen and a value of 1.2 give 900 by 900.
        linearparams.width = (int)(widthind / Double.parseDouble(getResources().getString(R.string.number_width)));
        linearparams.height = (int)(widthind / Double.parseDouble(getResources().getString(R.string.number_width)));

        numberKeyLayout.setLayoutParams(linearparams);

        otherView = (TextView) getRootView().findViewById(R.id.tv_other);
        otherView.setOnClickListener(otherListener);
        forgetView = (TextView) getRootView().findViewById(R.id.tv_forget);
        forgetView.setOnClickListener(forgetListener);
        tipView = (TextView) getRootView().findViewById(R.id.tips);
        subTipView = (TextView) getRootView().findViewById(R.id.tv_1);
        // Starting in STATE_TIP sends the first full entry to confirmPasscode, even when a
        // passcode is already saved.
        state = STATE_TIP;
        updateTips(state);
        // The lists are created only here, so inputDigit must not run before setupViews has called
        // bindViews.
        inputCode = new ArrayList<>();
        firstCode = new ArrayList<>();
        secondCode = new ArrayList<>();
        num0 = (TextView) getRootView().findViewById(R.id.tv_num0);
        num1 = (TextView) getRootView().findViewById(R.id.tv_num1);
        num2 = (TextView) getRootView().findViewById(R.id.tv_num2);
        num3 = (TextView) getRootView().findViewById(R.id.tv_num3);
        num4 = (TextView) getRootView().findViewById(R.id.tv_num4);
        num5 = (TextView) getRootView().findViewById(R.id.tv_num5);
        num6 = (TextView) getRootView().findViewById(R.id.tv_num6);
        num7 = (TextView) getRootView().findViewById(R.id.tv_num7);
        num8 = (TextView) getRootView().findViewById(R.id.tv_num8);
        num9 = (TextView) getRootView().findViewById(R.id.tv_num9);
        deleteView = (TextView) getRootView().findViewById(R.id.tv_delete);
        num0.setOnClickListener(keyListener);
        num1.setOnClickListener(keyListener);
        num2.setOnClickListener(keyListener);
        num3.setOnClickListener(keyListener);
        num4.setOnClickListener(keyListener);
        num5.setOnClickListener(keyListener);
        num6.setOnClickListener(keyListener);
        num7.setOnClickListener(keyListener);
        num8.setOnClickListener(keyListener);
        num9.setOnClickListener(keyListener);
        deleteView.setOnClickListener(keyListener);
        dot1 = (ImageView) getRootView().findViewById(R.id.iv1);
        dot2 = (ImageView) getRootView().findViewById(R.id.iv2);
        dot3 = (ImageView) getRootView().findViewById(R.id.iv3);
        dot4 = (ImageView) getRootView().findViewById(R.id.iv4);

    }

    public final void checkPasscode(String passcodeSaved, List<Integer> code) {
        // Compares the string form, so the entry must match the stored "[d, d, d, d]" text
        // exactly.
        if (passcodeSaved.equals(code.toString())) {
            state = STATE_TIP;
            updateTips(state);
            // Both outcomes clear the entry after the delay; only a match also changes the state
            // and tips.
            scheduleReset();
        } else {
            scheduleReset();
        }
    }

    private void updateTips(int state) {
        switch (state) {
            case STATE_INPUT:
                subTipView.setVisibility(View.INVISIBLE);
                tipView.setText("Input an unlock passcode");
                forgetView.setVisibility(View.VISIBLE);
                break;
            case STATE_TIP:
                subTipView.setVisibility(View.VISIBLE);
                tipView.setText(getResources().getString(R.string.number_tip));
                forgetView.setVisibility(View.GONE);
                break;
            case STATE_AGAIN:
                subTipView.setVisibility(View.VISIBLE);
                tipView.setText(getResources().getString(R.string.passcode_again));
                forgetView.setVisibility(View.GONE);
                break;
        }
    }

    public final void resetPasscodeInput() {
        // Clearing empties the list object itself, which secondCode may also point to after
        // confirmPasscode; a fresh list is then used for the next entry.
        inputCode.clear();
        inputCode = new ArrayList<>();
        dot1.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
        dot2.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
        dot3.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
        dot4.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
    }

    public Handler handler = new Handler();
    public void scheduleReset() {
        final Runnable finalRunnable = new Runnable() {
            public void run() {
                resetPasscodeInput();
            }
        };

        // The fourth dot stays lit for 400 ms before everything is cleared on the handler's
        // thread.
        handler.postDelayed(finalRunnable, 400);
    }

    public final void confirmPasscode(List<Integer> currentCode) {
        // An empty firstCode marks the first of the two entries.
        if (firstCode.size() == 0) {
            // The digits are copied, not aliased, because the pending reset clears the inputCode
            // list and would otherwise empty firstCode too.
            for (int i = 0; i < currentCode.size(); i++) {
                firstCode.add(currentCode.get(i));
            }
            tipView.setText(getResources().getString(R.string.passcode_again));
            state = STATE_AGAIN;
            updateTips(state);
            scheduleReset();
        } else {
            // secondCode is the inputCode list itself, not a copy; equals below compares element
            // by element.
            secondCode = currentCode;
            if (firstCode.equals(secondCode)) {
                String second = secondCode.toString();
                // Stored as the list's text, for example "[1, 2, 3, 4]", which is the form
                // checkPasscode compares against.
                prefs.putString("passcode_number", second);
                firstCode = new ArrayList<>();
                secondCode = new ArrayList<>();
                tipView.setText(getResources().getString(R.string.number_tip));
                prefs.putInt("lock_mode", 0);
                // Leaves the screen right after saving, without scheduling the input reset.
                getActivity().onBackPressed();
            } else {
                // On a mismatch both entries are dropped, and the user starts again from the first
                // entry.
                state = STATE_TIP;
                updateTips(state);
                firstCode = new ArrayList<>();
                secondCode = new ArrayList<>();
                scheduleReset();
            }
        }
    }
}
