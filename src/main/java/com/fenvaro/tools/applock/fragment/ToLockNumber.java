/*
 * Shows a four-digit numeric keypad that unlocks the app, with an optional fingerprint path
 * running alongside it. setupViews reads preferences and then calls initViews, which finds the
 * views, attaches keyListener to every key and starts fingerprint setup. Each key press goes
 * through handleKey, which lights or clears a dot and hands the input to verifyPasscode on the
 * fourth digit. A match or a fingerprint success ends in unlockAndFinish, while a mismatch
 * vibrates if enabled and clears the input 400 ms later through the shared handler. onDestroyView
 * cancels pending handler work and releases the fingerprint helper.
 */
package com.fenvaro.tools.applock.fragment;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.activity.WelcomeAcativity;

import dialog.EmailDialog;
import dialog.GmailAccountDialog;

import util.PreferenceHelper;
import util.Vibrator;

import fingerprint.FingerprintHelper;

import navigation.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

public class ToLockNumber extends BaseFragment implements EmailDialog.OnSendListener {

    /**
     * Holds the shared instance handed out by getInstance; onDestroy clears it only when the
     * fragment being destroyed is that same instance.
     */
    public static Fragment instance = null;
    /**
     * Only STATE_UNLOCK is ever set in this class; the other two values only select alternate
     * texts in setState.
     */
    public static final int STATE_UNLOCK = 1;
    public static final int STATE_INPUT = 2;
    public static final int STATE_CONFIRM = 3;
    /**
     * Shared by the delayed fingerprint start and the wrong-passcode reset, so onDestroyView can
     * drop both with one call.
     */
    public android.os.Handler handler = new android.os.Handler();
    public TextView tipsView, titleView2, forgetView, otherView;
    public TextView num0View, num1View, num2View, num3View, num4View, num5View, num6View, num7View, num8View, num9View, deleteView;
    public ImageView dot1, dot2, dot3, dot4;
    public EmailDialog dialog;

    public PreferenceHelper prefs;
    /**
     * passcodeInput holds the digits typed so far, in order, and never grows past four;
     * confirmCodes and unusedCodes are only created in initViews.
     */
    public List<Integer> passcodeInput, confirmCodes, unusedCodes;
    public String savedPasscode;
    public LinearLayout keypadLayout;
    public Vibrator vibrator;
    public boolean vibrationEnabled;
    public ImageButton searchButton4;
    public int state;

    public FingerprintHelper fingerprint;
    /**
     * Only onSuccess and onError act; a fingerprint success unlocks exactly as a correct passcode
     * does.
     */
    public FingerprintHelper.Callback fingerprintCallback = new FingerprintHelper.Callback() {
        @Override
        public void onResult(boolean success) {

        }

        @Override
        public void onSuccess() {
            unlockAndFinish();
        }

        @Override
        public void onFailure(int i) {

        }

        @Override
        public void onError(int i) {
            // Error codes of 5 or more cancel authentication and show a toast; lower codes are
            // ignored here.
            if (i >= 5) {
                fingerprint.cancelAuthentication();
                Toast.makeText(getActivity(), R.string.fingerprint_hint_error
                        , Toast.LENGTH_SHORT).show();
            }
        }
    };

    public View.OnClickListener forgetListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            // A non-empty stored email opens the EmailDialog with this fragment as its listener,
            // so onSend and onUnsend can dismiss it; an empty one offers the device's Google
            // accounts in a GmailAccountDialog instead.
            if (!prefs.getString("email").equals("") || prefs.getString("email").equals(null)) {
                dialog = new EmailDialog(getActivity());
                dialog.setListener(ToLockNumber.this);
                dialog.show();

            } else {
                AccountManager manager = AccountManager.get(getActivity());
                Account[] accounts = manager.getAccountsByType("com.google");
                GmailAccountDialog dialog = new GmailAccountDialog(getActivity(), accounts);
                dialog.show();
            }


        }
    };

    public View.OnClickListener keyListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Turns the clicked view id into handleKey's key code; a click from a view whose id is
            // not listed does nothing.
            switch (v.getId()) {
                case R.id.tv_num0:
                    handleKey(0);
                    break;
                case R.id.tv_num1:
                    handleKey(1);
                    break;
                case R.id.tv_num2:
                    handleKey(2);
                    break;
                case R.id.tv_num3:

                    handleKey(3);
                    break;
                case R.id.tv_num4:
                    handleKey(4);
                    break;
                case R.id.tv_num5:
                    handleKey(5);
                    break;
                case R.id.tv_num6:
                    handleKey(6);
                    break;
                case R.id.tv_num7:
                    handleKey(7);
                    break;
                case R.id.tv_num8:
                    handleKey(8);
                    break;
                case R.id.tv_num9:
                    handleKey(9);
                    break;
                case R.id.tv_delete:
                    handleKey(10);
                    break;
            }
        }
    };


    // 0-9 为数字键，10 为删除键
    private void handleKey(int i) {
        prefs.getString("passcode_number");
        // Digits are accepted only while fewer than four are held, so once four are in, for
        // example during the 400 ms before a failed attempt is cleared, further digits are
        // ignored.
        if (i <= 9) {
            if (passcodeInput.size() <= 3) {
                passcodeInput.add(i);
                // Dot n lights when the nth digit is added, and the fourth digit also triggers the
                // check.
                if (passcodeInput.size() == 1) {
                    dot1.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code_on));
                } else if (passcodeInput.size() == 2) {
                    dot2.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code_on));
                } else if (passcodeInput.size() == 3) {
                    dot3.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code_on));
                } else if (passcodeInput.size() == 4) {
                    dot4.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code_on));
                    // Reads the stored passcode again at check time instead of reusing the value
                    // read in setupViews.
                    savedPasscode = prefs.getString("passcode_number");
                    verifyPasscode(savedPasscode, passcodeInput);
                }
            }
        } else {
            // Delete on empty input does nothing; otherwise the dot matching the current count
            // goes dark before the last digit is dropped, e.g. with three digits held dot3 turns
            // off and two digits remain.
            if (passcodeInput.size() != 0) {
                if (passcodeInput.size() == 1) {
                    dot1.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code));
                } else if (passcodeInput.size() == 2) {
                    dot2.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code));
                } else if (passcodeInput.size() == 3) {
                    dot3.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code));
                } else if (passcodeInput.size() == 4) {
                    dot4.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code));
                }
                passcodeInput.remove(passcodeInput.size() - 1);
            }
        }
    }


    /**
     * Expects setupViews to have created prefs already, since initFingerprint reads from it.
     */
    private void initViews() {

        backLayout.setClickable(false);

        keypadLayout = (LinearLayout) getRootView().findViewById(R.id.number_key);
        ViewGroup.LayoutParams params = keypadLayout.getLayoutParams();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getHeight();
        // Makes the keypad square, with both sides equal to the display width divided by the
        // number parsed from R.string.number_width; e.g. a 1080-pixel-wide display and a value of
        // 1.5 give 720 by 720. A string that does not parse as a double throws
        // NumberFormatException.
        params.height = (int) (wm.getDefaultDisplay().getWidth() / Double.parseDouble((getResources().getString(R.string.number_width))));
        params.width = (int) (wm.getDefaultDisplay().getWidth() / Double.parseDouble((getResources().getString(R.string.number_width))));
        keypadLayout.setLayoutParams(params);
        searchButton4 = (ImageButton) getRootView().findViewById(R.id.iBtn_search);
        searchButton4.setVisibility(View.GONE);
        otherView = (TextView) getRootView().findViewById(R.id.tv_other);
        forgetView = (TextView) getRootView().findViewById(R.id.tv_forget);
        // Hidden here, then made visible again by setState(STATE_UNLOCK) below.
        forgetView.setVisibility(View.GONE);
        forgetView.setOnClickListener(forgetListener);
        tipsView = (TextView) getRootView().findViewById(R.id.tips);
        titleView2 = (TextView) getRootView().findViewById(R.id.tv_1);
        // This screen only unlocks: the unlock state offers the forgot-passcode link.
        state = STATE_UNLOCK;
        // Must come after the lookups of titleView2, tipsView, forgetView and otherView, because
        // setState writes to them directly.
        setState(state);
        // The lists exist before any key listener is attached below, so handleKey never sees a
        // null passcodeInput.
        passcodeInput = new ArrayList<>();
        confirmCodes = new ArrayList<>();
        unusedCodes = new ArrayList<>();
        num0View = (TextView) getRootView().findViewById(R.id.tv_num0);
        num1View = (TextView) getRootView().findViewById(R.id.tv_num1);
        num2View = (TextView) getRootView().findViewById(R.id.tv_num2);
        num3View = (TextView) getRootView().findViewById(R.id.tv_num3);
        num4View = (TextView) getRootView().findViewById(R.id.tv_num4);
        num5View = (TextView) getRootView().findViewById(R.id.tv_num5);
        num6View = (TextView) getRootView().findViewById(R.id.tv_num6);
        num7View = (TextView) getRootView().findViewById(R.id.tv_num7);
        num8View = (TextView) getRootView().findViewById(R.id.tv_num8);
        num9View = (TextView) getRootView().findViewById(R.id.tv_num9);
        deleteView = (TextView) getRootView().findViewById(R.id.tv_delete);
        num0View.setOnClickListener(keyListener);
        num1View.setOnClickListener(keyListener);
        num2View.setOnClickListener(keyListener);
        num3View.setOnClickListener(keyListener);
        num4View.setOnClickListener(keyListener);
        num5View.setOnClickListener(keyListener);
        num6View.setOnClickListener(keyListener);
        num7View.setOnClickListener(keyListener);
        num8View.setOnClickListener(keyListener);
        num9View.setOnClickListener(keyListener);
        deleteView.setOnClickListener(keyListener);
        dot1 = (ImageView) getRootView().findViewById(R.id.iv1);
        dot2 = (ImageView) getRootView().findViewById(R.id.iv2);
        dot3 = (ImageView) getRootView().findViewById(R.id.iv3);
        dot4 = (ImageView) getRootView().findViewById(R.id.iv4);

        // Runs last, so every view it may hide is already in place.
        initFingerprint();
    }


    private void initFingerprint() {
        fingerprint = new FingerprintHelper(getActivity());
        fingerprint.setCallback(fingerprintCallback);
        // Fingerprint is used only when the "fingerprint" preference (on by default) is set, the
        // permission check passes and the helper reports availability; listening then starts 500
        // ms later, otherwise the ll_is_use_f row is hidden.
        boolean userFingerprint = prefs.getBoolean("fingerprint", true);
        if (userFingerprint && checkPermissions(Manifest.permission.USE_FINGERPRINT)
                && fingerprint.isAvailable()) {
            handler.postDelayed(()->startFingerprintListen(), 500);
        } else {
            getRootView().findViewById(R.id.ll_is_use_f).setVisibility(View.INVISIBLE);
        }
    }

    public final void startFingerprintListen() {
        // Any exception from starting authentication hides the fingerprint row instead of
        // propagating, leaving only the keypad.
        try {
            fingerprint.startAuthentication();
        } catch (Exception e) {
            getRootView().findViewById(R.id.ll_is_use_f).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dismisses the EmailDialog stored by forgetListener, the only place the dialog field is
     * assigned.
     */
    @Override
    public void onSend() {
        dialog.dismiss();
    }

    @Override
    public void onUnsend() {
        dialog.dismiss();
    }


    private void verifyPasscode(String saved, List<Integer> current) {
        // Compares the stored text with the list's toString form; digits 1, 2, 3, 4 render as "[1,
        // 2, 3, 4]", so the stored passcode must use that exact format to match.
        if (saved.equals(current.toString())) {
            unlockAndFinish();
        } else {

            if (vibrationEnabled) {
                vibrator.vibrate();
            }
            // The reset waits 400 ms so the fourth dot stays lit briefly before all input is
            // cleared.
            scheduleReset();
        }
    }


    public void scheduleReset() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearDots();
            }
        }, 400);
    }

    private void clearDots() {
        // The field is replaced with a fresh list after clearing, so any other holder of the old
        // list sees it empty.
        passcodeInput.clear();
        passcodeInput = new ArrayList<>();
        // All four dots are reset at once, however many were lit.
        dot1.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
        dot2.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
        dot3.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
        dot4.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
    }

    private void setState(int state) {
        // Only texts and visibility change; key handling is the same in every state.
        switch (state) {
            case STATE_UNLOCK:
                titleView2.setVisibility(View.INVISIBLE);
                tipsView.setText("Input an unlock passcode");
                forgetView.setVisibility(View.VISIBLE);
                break;
            case STATE_INPUT:
                titleView2.setVisibility(View.VISIBLE);
                titleView2.setText(getResources().getString(R.string.inputpassword));
                tipsView.setText(getResources().getString(R.string.number_tip));
                forgetView.setVisibility(View.GONE);
                otherView.setVisibility(View.GONE);
                break;
            case STATE_CONFIRM:
                titleView2.setVisibility(View.VISIBLE);
                tipsView.setText(getResources().getString(R.string.passcode_again));

                forgetView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns one shared static instance until it is destroyed, so later calls reuse the same
     * fragment and its field state.
     */
    @Override
    public Fragment getInstance() {
        if (instance == null)
            instance = new ToLockNumber();
        return instance;
    }

    @Override
    public void setupViews() {
        // Preferences are read before initViews, since verifyPasscode and initFingerprint rely on
        // prefs; vibration counts as on when never set.
        prefs = new PreferenceHelper(getActivity());
        savedPasscode = prefs.getString("passcode_number");
        vibrator = new Vibrator(getActivity());
        vibrationEnabled = prefs.getBoolean("vibration", true);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.passcode_setting_fragment;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.app_name_l);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message, so neither a delayed
        // fingerprint start nor a reset runs against a torn-down view.
        handler.removeCallbacksAndMessages(null);
        if (fingerprint != null) {
            fingerprint.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 解锁且退出
     */
    public final void unlockAndFinish() {
        // With a WelcomeAcativity host, removeAppLock decides: true finishes the activity and
        // false falls back to ActivityJumper.jump; any other host always jumps.
        if (getActivity() instanceof WelcomeAcativity) {
            //移除锁
            boolean result = ((WelcomeAcativity) getActivity()).removeAppLock();
            if (result) {
                //若成功，则直接结束该Activity
                getActivity().finish();
            } else {
                ActivityJumper.jump(getActivity());
            }
        } else {
            ActivityJumper.jump(getActivity());
        }
    }
}
