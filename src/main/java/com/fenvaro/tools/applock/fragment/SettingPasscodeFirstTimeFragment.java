/*
 * Runs the first-time pattern setup: the user draws a pattern of at least four cells and then
 * draws it again to confirm. The first valid draw becomes the gesture view's answer and moves the
 * screen to the draw-again step. A matching second draw is saved as "passcode_pattern", "first" is
 * set to 1, and ActivityJumper takes over. The fields step and again track the phase, and tapping
 * hintText returns to the first draw.
 */
package com.fenvaro.tools.applock.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import util.PreferenceHelper;

import java.util.List;

import navigation.ActivityJumper;

//设置图案解锁界面效果部分
public class SettingPasscodeFirstTimeFragment extends BaseFragment {
    public FragmentTransaction transaction;
    public GestureLockViewGroup gestureView;
    public PreferenceHelper prefs;
    public TextView titleText;
    public TextView hintText;
    public static Fragment sFragment;
    public String firstPasscode;
    public String secondPasscode;
    /**
     * Holds one of the STEP_ constants; updateHint shows the matching title.
     */
    public int step;
    public static final int STEP_UNLOCK = 1;
    public static final int STEP_LEAST_POINT = 2;
    public static final int STEP_DRAW_AGAIN = 3;
    /**
     * False while the first pattern is drawn and true during confirmation. It is kept in step with
     * gestureView.setAgain.
     */
    public Boolean again = false;

    public static GestureLockViewGroup getGestureView(SettingPasscodeFirstTimeFragment fragment) {
        return fragment.gestureView;
    }


    public static int getStep(SettingPasscodeFirstTimeFragment fragment) {
        return fragment.step;
    }

    public static void setStep(SettingPasscodeFirstTimeFragment fragment, int step) {
        fragment.step =step;
    }
    /**
     * Only updates the text and does not store the step, so callers set the step separately first.
     */
    public static void setStepAndHint(SettingPasscodeFirstTimeFragment fragment,int step) {
        fragment.updateHint(step);
    }
    /**
     * STEP_UNLOCK changes only the title. STEP_LEAST_POINT hides the restart hint and
     * STEP_DRAW_AGAIN shows it; other values do nothing.
     */
    private void updateHint(int currentStep) {

        switch (currentStep) {
            case STEP_UNLOCK:
                titleText.setText(getResources().getString(R.string.unlock));

                break;
            case STEP_LEAST_POINT:
                titleText.setText(getResources().getString(R.string.least_point));
                hintText.setVisibility(View.GONE);
                break;
            case STEP_DRAW_AGAIN:
                titleText.setText(getResources().getString(R.string.draw_again));
                hintText.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    public Fragment getInstance() {
        if (sFragment == null) {
            sFragment = new SettingPasscodeFirstTimeFragment();
        }
        return sFragment;
    }

    @Override
    public void setupViews() {
        hintText = getRootView().findViewById(R.id.tv_3);
        titleText = getRootView().findViewById(R.id.tv_2);
        step = STEP_LEAST_POINT;
        updateHint(STEP_LEAST_POINT);
        transaction = getFragmentManager().beginTransaction();
        prefs = new PreferenceHelper(getActivity());
        firstPasscode = "";
        secondPasscode = "";

        gestureView = getRootView().findViewById(R.id.id_gestureLockViewGroup);
        gestureView.setVibrator(prefs.getBoolean("vibration",true));
        // A fixed answer set before any draw; in the first phase only the drawn cells are used,
        // not the match result.
        gestureView.setAnswer(new int[]{1,2,3,4,5});
        gestureView.setIfpattern(prefs.getBoolean("invisiable_pattern"));
        gestureView.setAgain(false);

        // Restarts setup by returning to the first phase. The old answer stays in the view until
        // the next valid draw replaces it.
        hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStep(SettingPasscodeFirstTimeFragment.this,STEP_LEAST_POINT);
                setStepAndHint(SettingPasscodeFirstTimeFragment.this,getStep(SettingPasscodeFirstTimeFragment.this));
                again = false;
                gestureView.setAgain(false);
            }
        });
        gestureView.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
            @Override
            public void onCellSelected(int cellId) {

            }

            @Override
            public void onTryLimitReached() {
                getGestureView(SettingPasscodeFirstTimeFragment.this).setUnMatchExceedBoundary(5);

            }

            @Override
            public void onPatternFinished(List<Integer> cIdList) {

            }

            @Override
            public void onPatternChecked(boolean isOk, List<Integer> cIdList) {
                // Draws of fewer than four cells are ignored in both phases, so the view stays in
                // its current phase.
                if (cIdList.size() < 4) {
                    return;
                }
                // Stored in List.toString form, for example cells 1, 2, 5, 8 give "[1, 2, 5, 8]".
                secondPasscode= cIdList.toString();
                // Saves only when the view reports a match during confirmation. A failed
                // confirmation keeps waiting for another try.
                if (isOk && again) {
                    prefs.putString("passcode_pattern",secondPasscode);
                    prefs.putInt("first",1);
                    ActivityJumper.jump(getActivity());

                }
                // This block comes after the save on purpose: it sets again to true, so running it
                // first would let the first draw count as its own confirmation. It copies the
                // drawn cells into an int array and installs them as the answer.
                if (!again) {
                    int[] a = new int[cIdList.size()];
                    for (int i = 0; i < cIdList.size(); i++) {
                       a[i] = cIdList.get(i);
                    }
                    step = STEP_DRAW_AGAIN;
                    updateHint(STEP_DRAW_AGAIN);


                    gestureView.setAnswer(a);
                    again = true;
                    gestureView.setAgain(true);


                }
            }

        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.first_lock_layout;
    }

    @Override
    public String getTitle() {

        return getResources().getString(R.string.app_name_l);
    }
}
