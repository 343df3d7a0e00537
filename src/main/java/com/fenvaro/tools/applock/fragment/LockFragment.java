/*
 * Sets the gesture passcode. setupViews parses the stored "passcode_pattern" into the answer for
 * GestureLockViewGroup and starts in MODE_UNLOCK, or in MODE_LEAST_POINT when nothing is stored.
 * In unlock mode a matching pattern moves to MODE_LEAST_POINT. The next pattern of at least four
 * cells becomes the first pattern and the answer, and the mode becomes MODE_DRAW_AGAIN. A second
 * identical pattern is saved and the screen closes, while a different one returns to
 * MODE_LEAST_POINT. The listener keeps mode, firstPattern and confirmPattern as its state between
 * drawings.
 */
package com.fenvaro.tools.applock.fragment;

import android.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import ee.FragmentNavigator;
import util.PreferenceHelper;

import java.util.Iterator;
import java.util.List;

import dialog.EmailDialog;

public class LockFragment extends BaseFragment implements EmailDialog.OnSendListener {
    public static final int MODE_UNLOCK = 1;
    public static final int MODE_LEAST_POINT = 2;
    public static final int MODE_DRAW_AGAIN = 3;
    public FragmentNavigator navigator3;
    public PreferenceHelper preferences;
    public static Fragment instance;
    public int mode;
    public String firstPattern;
    public String confirmPattern;
    public GestureLockViewGroup gestureView;
    public TextView hintText;
    public TextView messageText;
    public TextView resetText;
    public TextView passcodeText;
    public EmailDialog dialog;

    public LockFragment() {
        super();
    }

    @Override
    public void onSend() {
        this.dialog.dismiss();
    }

    @Override
    public void onUnsend() {
        this.dialog.dismiss();
    }

    @Override
    public Fragment getInstance() {
        if(LockFragment.instance == null) {
            LockFragment.instance = new LockFragment();
        }

        return LockFragment.instance;
    }

    @Override
    public void setupViews() {
        this.navigator3 = new FragmentNavigator(this.getActivity().getFragmentManager(), this.getActivity());
        this.passcodeText = this.getRootView().findViewById(R.id.tv_other);
        this.passcodeText.setOnClickListener(this.passcodeClickListener);
        this.hintText = this.getRootView().findViewById(R.id.tv_1);
        this.messageText = this.getRootView().findViewById(R.id.tv_2);
        this.resetText = this.getRootView().findViewById(R.id.tv_3);
        this.resetText.setOnClickListener(this.resetClickListener);
        this.preferences = new PreferenceHelper(this.getActivity());
        // The unlock tip is shown before the stored pattern is read, and it is replaced below when
        // none is stored.
        this.mode = MODE_UNLOCK;
        this.showModeTip(MODE_UNLOCK);
        this.firstPattern = "";
        this.confirmPattern = "";
        this.menuButton.setBackgroundDrawable(this.getResources().getDrawable(R.mipmap.setting_password_icon_back));
        // Replaces the base class's menu listener; both end at onBackPressed.
        this.menuButton.setOnClickListener(v -> this.onCancelClick(v));
        this.gestureView = this.getRootView().findViewById(R.id.id_gestureLockViewGroup);
        this.gestureView.setVibrator(this.preferences.getBoolean("vibration", Boolean.TRUE));
        this.gestureView.setIfpattern(this.preferences.getBoolean("invisiable_pattern"));
        String patternString = this.preferences.getString("passcode_pattern");
        // The pattern is stored in List.toString form, so "[1, 5, 9, 6]" becomes "1,5,9,6" and
        // then the array {1, 5, 9, 6}. An empty string gives an empty array, and a part that is
        // not a number makes parseInt throw.
        patternString = patternString.replace("[", "").replaceAll("]", "").replaceAll(" ", "");
        String[] patternParts = patternString.isEmpty() ? new String[0] : patternString.split(",");
        int[] pattern = new int[patternParts.length];
        for (int i = 0; i < patternParts.length; ++i) {
            pattern[i] = Integer.parseInt(patternParts[i]);
        }

        this.gestureView.setAnswer(pattern);
        if(pattern.length == 0) {
            // No pattern is stored yet, so start at choosing a new one.
            this.mode = MODE_LEAST_POINT;
            this.gestureView.setAgain(Boolean.FALSE);
            this.showModeTip(MODE_LEAST_POINT);
        }
        this.gestureView.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
            @Override
            public void onCellSelected(int cellId) {
            }

            @Override
            public void onPatternChecked(boolean match, List<Integer> patternList) {
                // A match in MODE_UNLOCK only verifies the old pattern; nothing is saved yet, and
                // the next drawing starts a new pair.
                if(match && LockFragment.getMode(LockFragment.this) == LockFragment.this.MODE_UNLOCK) {
                    LockFragment.this.mode = LockFragment.this.MODE_LEAST_POINT;
                    LockFragment.this.gestureView.setAgain(Boolean.FALSE);
                    LockFragment.this.showModeTip(LockFragment.this.mode);
                } else if(match || LockFragment.getMode(LockFragment.this) != LockFragment.this.MODE_UNLOCK) {
                    // Drawings of fewer than four cells are ignored, with no tip or mode change.
                    if(patternList.size() < 4) {
                        return;
                    }
                    String passcodeString = patternList.toString();
                    // An empty firstPattern means this drawing is the first of the pair; its cells
                    // are passed to setAnswer and setAgain(TRUE) is called.
                    if(TextUtils.isEmpty(LockFragment.this.firstPattern)) {
                        int[] passcodes = new int[patternList.size()];
                        int index = 0;
                        Iterator iterator = patternList.iterator();
                        while(iterator.hasNext()) {
                            Integer passcode = (Integer)iterator.next();
                            passcodes[index++] = passcode.intValue();
                        }

                        LockFragment.this.firstPattern = passcodeString;
                        LockFragment.this.gestureView.setAnswer(passcodes);
                        LockFragment.this.gestureView.setAgain(Boolean.TRUE);
                        // Only MODE_LEAST_POINT advances here, and the tip changes to the
                        // draw-again text.
                        if(LockFragment.this.mode == LockFragment.this.MODE_LEAST_POINT) {
                            LockFragment.this.mode = LockFragment.this.MODE_DRAW_AGAIN;
                            LockFragment.this.showModeTip(LockFragment.this.MODE_DRAW_AGAIN);
                        }
                    } else {
                        LockFragment.this.confirmPattern = passcodeString;
                        // The strings match only when both drawings have the same cells in the
                        // same order: "[1, 2, 3, 4]" against "[1, 2, 3, 4]" passes, while "[4, 3,
                        // 2, 1]" fails.
                        if(LockFragment.this.firstPattern.equals(passcodeString)) {
                            LockFragment.this.preferences.putString("passcode_pattern", LockFragment.this.confirmPattern);
                            // Along with the pattern, lock_mode is set to 1 before leaving through
                            // onBackPressed.
                            LockFragment.this.preferences.putInt("lock_mode", 1);
                            LockFragment.this.getActivity().onBackPressed();
                        } else {
                            LockFragment.this.mode = LockFragment.this.MODE_LEAST_POINT;
                            LockFragment.this.showModeTip(LockFragment.this.mode);
                        }

                        // Both fields are cleared on either outcome, so after a mismatch the next
                        // drawing starts a new pair.
                        LockFragment.this.firstPattern = "";
                        LockFragment.this.confirmPattern = "";
                    }
                } else {
                    // A wrong drawing in MODE_UNLOCK leaves the mode unchanged and calls
                    // setAgain(TRUE).
                    LockFragment.this.gestureView.setAgain(Boolean.TRUE);
                }
            }

            @Override
            public void onPatternFinished(List<Integer> list) {

            }

            @Override
            public void onTryLimitReached() {
                LockFragment.getGestureView(LockFragment.this).setUnMatchExceedBoundary(5);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.lock_layout;
    }

    @Override
    public String getTitle() {
        return this.getResources().getString(R.string.passcode_setting);
    }

    public View.OnClickListener passcodeClickListener = v -> onPasscodeSettingsClick(v);

    public final void onPasscodeSettingsClick(View v) {
        // The new PasscodeSettingFragment replaces whatever is in the passcodesettings container,
        // and no back stack entry is added.
        this.getFragmentManager().beginTransaction().replace(R.id.passcodesettings,
                new PasscodeSettingFragment()).commit();
    }

    public View.OnClickListener resetClickListener = v -> onResetClick(v);

    public final void onResetClick(View v) {
        // Each click makes a new dialog and keeps it in dialog, which onSend and onUnsend dismiss;
        // those callbacks need this field set first.
        this.dialog = new EmailDialog(this.getActivity());
        this.dialog.setListener(this);
        this.dialog.show();
    }

    public final void onCancelClick(View v) {
        this.getActivity().onBackPressed();
    }

    /**
     * A mode other than the three constants leaves the views unchanged. Only MODE_UNLOCK shows the
     * reset link and hides the hint.
     */
    public final void showModeTip(int mode) {
        switch(mode) {
            case MODE_UNLOCK: {
                this.hintText.setVisibility(View.INVISIBLE);
                this.resetText.setVisibility(View.VISIBLE);
                this.messageText.setText(this.getResources().getString(R.string.unlock));
                break;
            }
            case MODE_LEAST_POINT: {
                this.hintText.setVisibility(View.VISIBLE);
                this.resetText.setVisibility(View.GONE);
                this.messageText.setText(this.getResources().getString(R.string.least_point));
                break;
            }
            case MODE_DRAW_AGAIN: {
                this.hintText.setVisibility(View.VISIBLE);
                this.resetText.setVisibility(View.GONE);
                this.messageText.setText(this.getResources().getString(R.string.draw_again));
                break;
            }
        }
    }

    public static GestureLockViewGroup getGestureView(LockFragment lockFragment) {
        return lockFragment.gestureView;
    }

    public static int getMode(LockFragment lockFragment) {
        return lockFragment.mode;
    }

    public static void setMode(LockFragment lockFragment, int mode) {
        lockFragment.mode = mode;
    }

    /**
     * Only changes the shown tip; the mode field is set separately through setMode.
     */
    public static void updateMode(LockFragment lockFragment, int mode) {
        lockFragment.showModeTip(mode);
    }
}
