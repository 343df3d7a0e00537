/*
 * Shows a gesture-pattern lock screen that unlocks the app, with an optional fingerprint path
 * alongside it. setupViews finds the views, loads the stored pattern from preferences into the
 * GestureLockViewGroup as its answer, and registers a listener whose only action is to unlock when
 * the view reports a correct pattern. A fingerprint success takes the same route through
 * finishUnlock, which finishes a WelcomeAcativity host after removing the lock or otherwise jumps
 * away. onDestroyView cancels a still-pending fingerprint start and releases the helper.
 */
package com.fenvaro.tools.applock.fragment;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Fragment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.activity.WelcomeAcativity;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import dialog.EmailDialog;
import dialog.GmailAccountDialog;

import util.PreferenceHelper;

import fingerprint.FingerprintHelper;

import navigation.ActivityJumper;

import java.util.List;

public class ToLockPattern extends BaseFragment implements EmailDialog.OnSendListener {
    /**
     * Created on the first getInstance call that finds it null and reused afterwards.
     */
    public static Fragment instance = null;
    public TextView titleView3, forgetView, hintView;
    public GestureLockViewGroup patternView;
    public ImageButton searchButton5;
    public static final int STATE_UNLOCK = 1;
    public static final int STATE_INPUT = 2;
    public static final int STATE_CONFIRM = 3;
    public EmailDialog dialog;
    public int state;
    /**
     * Both are set to empty strings in setupViews and are not read anywhere in this class.
     */
    public String savedPattern, tempPattern;
    public PreferenceHelper prefs;

    public FingerprintHelper fingerprint;
    private Handler fingerprintHandler;
    /**
     * Kept as a field so onDestroyView can remove exactly this runnable from fingerprintHandler.
     */
    private final Runnable fingerprintStarter = () -> startFingerprintListen();
    public FingerprintHelper.Callback fingerprintCallback = new FingerprintHelper.Callback() {
        @Override
        public void onResult(boolean success) {

        }

        @Override
        public void onSuccess() {
           finishUnlock();
        }

        @Override
        public void onFailure(int i) {

        }

        @Override
        public void onError(int i) {
            // Error codes of 5 or more cancel authentication and show a toast through the
            // application context; lower codes are ignored.
            if (i>=5){
                fingerprint.cancelAuthentication();
                Toast.makeText(getActivity().getApplicationContext(),R.string.fingerprint_hint_error
                        , Toast.LENGTH_SHORT).show();
            }
        }
    };
    public View.OnClickListener forgetListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            // A non-empty stored email opens the EmailDialog with this fragment as its listener;
            // an empty one offers the device's Google accounts in a GmailAccountDialog.
            if (!prefs.getString("email").equals("") || prefs.getString("email").equals(null)) {
                dialog = new EmailDialog(getActivity());
                dialog.setListener(ToLockPattern.this);
                dialog.show();

            } else {
                AccountManager manager = AccountManager.get(getActivity());
                Account[] accounts = manager.getAccountsByType("com.google");
                GmailAccountDialog dialog = new GmailAccountDialog(getActivity(), accounts);
                dialog.show();
            }


        }
    };

    @Override
    public void onSend() {
        // Dismisses the EmailDialog stored by forgetListener, the only place the dialog field is
        // assigned.
        dialog.dismiss();
    }

    @Override
    public void onUnsend() {
        dialog.dismiss();
    }

    @Override
    public Fragment getInstance() {
        if (instance == null)
            instance = new ToLockPattern();
        return instance;
    }

    @Override
    public void setupViews() {
        backLayout.setClickable(false);
        searchButton5 = (ImageButton) getRootView().findViewById(R.id.iBtn_search);
        searchButton5.setBackgroundResource(R.drawable.svg_iv_more);
        titleView3 = (TextView) getRootView().findViewById(R.id.tv_1);
        hintView = (TextView) getRootView().findViewById(R.id.tv_2);
        forgetView = (TextView) getRootView().findViewById(R.id.tv_3);
        forgetView.setVisibility(View.GONE);
        forgetView.setOnClickListener(forgetListener);
        prefs = new PreferenceHelper(getActivity());
        // Must follow the lookups of titleView3, hintView and forgetView; it makes forgetView
        // visible again after it was hidden above.
        state = STATE_UNLOCK;
        setState(state);
        savedPattern = "";
        tempPattern = "";
        patternView = (GestureLockViewGroup) getRootView().findViewById(R.id.id_gestureLockViewGroup);
        // Vibration counts as on when the preference was never set.
        patternView.setVibrator(prefs.getBoolean("vibration", true));
        patternView.setIfpattern(prefs.getBoolean("invisiable_pattern"));
        // The stored pattern loses its brackets and spaces and is split on commas; e.g. "[0, 4,
        // 8]" becomes "0,4,8" and the answer {0, 4, 8}. An empty stored value splits into one
        // empty cell, and parseInt then throws NumberFormatException.
        String patternString = prefs.getString("passcode_pattern");
        patternString = patternString.replace("[", "");
        patternString = patternString.replaceAll("]", "");
        patternString = patternString.replaceAll(" ", "");
        final String[] cells = patternString.split(",");
        final int[] answer = new int[cells.length];
        for (int i = 0; i < cells.length; i++) {
            answer[i] = Integer.parseInt(cells[i]);
        }
        patternView.setAnswer(answer);

        // Only onPatternChecked acts; a wrong pattern leaves this screen unchanged.
        patternView.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {

            @Override
            public void onCellSelected(int i) {
            }

            @Override
            public void onTryLimitReached() {
            }

            @Override
            public void onPatternFinished(List<Integer> list) {
               list.size();
            }

            @Override
            public void onPatternChecked(boolean isPatternCorrect, List<Integer> list) {
                if (isPatternCorrect)
                    finishUnlock();
            }
        });


        initFingerprint();
    }


    private void initFingerprint() {
        fingerprint = new FingerprintHelper(getActivity());
        fingerprint.setCallback(fingerprintCallback);
        boolean userFingerprint = prefs.getBoolean("fingerprint", true);
        // Fingerprint is used only when the "fingerprint" preference (on by default) is set, the
        // permission check passes and the helper reports availability; the Handler is created only
        // in that branch, so it stays null otherwise, which onDestroyView checks.
        if (userFingerprint && checkPermissions(Manifest.permission.USE_FINGERPRINT)
                && fingerprint.isAvailable()) {
            fingerprintHandler = new Handler();
            fingerprintHandler.postDelayed(fingerprintStarter, 500);
        } else {
            getRootView().findViewById(R.id.ll_is_use_f).setVisibility(View.INVISIBLE);
        }
    }

    private void startFingerprintListen() {
        // Any exception from starting authentication hides the fingerprint row instead of
        // propagating, leaving only the pattern grid.
        try {
            fingerprint.startAuthentication();
        } catch (Exception e) {
            getRootView().findViewById(R.id.ll_is_use_f).setVisibility(View.INVISIBLE);
        }
    }

    private void setState(int state) {
        // Only STATE_UNLOCK is ever passed in this class; the other cases only select alternate
        // hint texts.
        switch (state) {
            case STATE_UNLOCK:
                titleView3.setVisibility(View.INVISIBLE);
                forgetView.setVisibility(View.VISIBLE);
                hintView.setText(getResources().getString(R.string.unlock));
                break;
            case STATE_INPUT:
                titleView3.setVisibility(View.VISIBLE);
                forgetView.setVisibility(View.GONE);
                hintView.setText(getResources().getString(R.string.least_point));
                break;

            case STATE_CONFIRM:
                titleView3.setVisibility(View.VISIBLE);
                forgetView.setVisibility(View.GONE);
                hintView.setText(getResources().getString(R.string.draw_again));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tolockpatternlayout;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.app_name_l);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes only the pending fingerprint start; fingerprintHandler is null when fingerprint
        // was never enabled.
        if (fingerprintHandler != null) {
            fingerprintHandler.removeCallbacks(fingerprintStarter);
        }
        if (fingerprint != null) {
            fingerprint.release();
        }
    }

    /**
     * 解锁并移除锁屏
     */
    private void finishUnlock() {
        // With a WelcomeAcativity host, removeAppLock decides: true finishes the activity and
        // false falls back to ActivityJumper.jump; any other host always jumps.
        if (getActivity() instanceof WelcomeAcativity) {
            boolean result = ((WelcomeAcativity) getActivity()).removeAppLock();
            if (result) {
                getActivity().finish();
            }else {
                ActivityJumper.jump(getActivity());
            }
        }else {
            ActivityJumper.jump(getActivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
