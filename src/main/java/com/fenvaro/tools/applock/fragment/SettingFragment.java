/*
 * Shows and edits the app-lock settings, saving each choice through PreferenceHelper keys such as
 * "lock_mode", "times", "click", "captured_intruders" and the switch keys. setupViews finds every
 * view and attaches the listeners. It then calls updateSwitches to paint the icons from the stored
 * values, and initFingerprint to hide the fingerprint row when no fingerprint hardware is
 * reported. Clicks go through lockModeListener, passcodeChangeListener, settingsClickListener and
 * checkCameraPermission, and each writes a preference and updates its own icon. The shared handler
 * dismisses the loading dialog on message 1. On message 2 it hides the guide overlays and opens
 * the system overlay-permission screen. onResume reads "lock_mode" again and forces "lock_hints"
 * off when this app may not draw overlays.
 */
package com.fenvaro.tools.applock.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.fenvaro.tools.applock.activity.PassCodeSettingActivity;

import com.quavitia.tools.locallan.views.DismissClickListener;

import ads.FragmentCallback;

import ee.FragmentNavigator;
import util.PreferenceHelper;

import dialog.CountDialog;
import dialog.PasscodeTypeDialog;

import fingerprint.FingerprintHelper;
import fingerprint.SettingsLauncher;

//设置界面效果部分
public class SettingFragment extends BaseFragment {
    public ImageView patternModeIcon;
    public ImageView numberModeIcon;
    public TextView lockModeText;
    public CountDialog loadingDialog;
    public TextView countText;
    public ImageButton lockHintsButton;
    public ImageButton vibrationButton;
    public ImageButton allowButton;
    public ImageButton fingerprintButton;
    public ImageButton relockButton;
    public ImageButton invisiblePatternButton;
    public ImageButton captureButton;
    public ImageButton searchButton3;
    public RelativeLayout fingerprintLayout;
    public RelativeLayout lockHintsLayout;
    public RelativeLayout vibrationLayout;
    public RelativeLayout allowLayout;
    public RelativeLayout relockLayout;
    public RelativeLayout invisiblePatternLayout;
    public RelativeLayout captureLayout;
    public RelativeLayout settingCountLayout;
    public RelativeLayout passcodeChangeLayout;
    public LinearLayout guideFingerLayout;
    public RelativeLayout guidePermissionLayout;
    /**
     * Request codes passed with the overlay and camera permission requests so that their results
     * can be told apart.
     */
    public static final int OVERLAY_REQUEST_CODE = 2;
    public static final int CAMERA_REQUEST_CODE = 1;
    public FingerprintHelper fingerprintHelper;
    public PreferenceHelper prefs;
    public WindowManager windowManager;
    /**
     * Two separate static caches: getInstance3 fills sInstance and getInstance fills sFragment, so
     * the two accessors can hand out different objects.
     */
    public static SettingFragment sInstance;
    public static Fragment sFragment;

    public String[] timeOptions;
    public TimeChoiceListener timeChoiceListener;
    public ListView listView;
    public FragmentNavigator pagerHelper;
    public PasscodeTypeDialog modeChoiceDialog;


    public static String[] getTimeOptions(SettingFragment fragment) {
        return fragment.timeOptions;
    }

    public static TimeChoiceListener getTimeChoiceListener(SettingFragment fragment) {
        return fragment.timeChoiceListener;
    }

    public static void setListView(SettingFragment fragment, ListView view) {
        fragment.listView = view;
    }

    /**
     * Delegates to checkFingerprintSupport, which dereferences fingerprintHelper, so it only works
     * after setupViews has run initFingerprint.
     */
    public static boolean isFingerprintAvailable(SettingFragment fragment) {
        return fragment.checkFingerprintSupport();
    }

    /**
     * Lazily creates the instance on first call and returns the same object afterwards; it is not
     * synchronized.
     */
    public static SettingFragment getInstance3() {
        if (sInstance == null) {
            sInstance = new SettingFragment();
        }

        return sInstance;
    }


    @Override
    public Fragment getInstance() {
        if (sFragment == null) {
            sFragment = new SettingFragment();
        }
        return sFragment;
    }



    public FragmentCallback adHelper;
    @Override
    public String getTitle() {
        return getResources().getString(R.string.setting);
    }
    /**
     * Message 1 dismisses loadingDialog, and this assumes the dialog has been created. Message 2
     * is posted 3000 ms after the user accepts the overlay dialog; it hides both guide layouts and
     * then opens the settings screen. Returning false lets the Handler's own handleMessage run as
     * well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1){
                loadingDialog.dismiss();
            }
            if(msg.what==2){

                guideFingerLayout.setVisibility(View.GONE);
                guidePermissionLayout.setVisibility(View.GONE);
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // The "package:" URI opens the overlay-permission page for this app alone rather
                // than the list of all apps.
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
            return false;
        }
    });

    /**
     * Maps the picked row index to a count: 0→1, 1→2, 2→3, 3→5. It stores the index under "click"
     * and the count under "times", then shows the count. For example, tapping the fourth row gives
     * which=3, so click=3, times=5 and the text "5".
     */
    public class TimeChoiceListener implements DialogInterface.OnClickListener {
        public int selected;

        public TimeChoiceListener(int selected) {
            this.selected = selected;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void onClick(DialogInterface dialog, int which) {
            setSelected(which);
            // Any index outside 0–3 falls through without writing preferences, but the dialog
            // below is still dismissed.
            switch (selected) {
                case 0:
                    prefs.putInt("click",selected);
                    prefs.putInt("times",1);
                    countText.setText("1");
                    break;
                case 1:
                    prefs.putInt("click",selected);
                    prefs.putInt("times",2);
                    countText.setText("2");
                    break;
                case 2:
                    prefs.putInt("click",selected);
                    prefs.putInt("times",3);
                    countText.setText("3");
                    break;
                case 3:
                    prefs.putInt("click",selected);
                    prefs.putInt("times",5);
                    countText.setText("5");
                    break;
            }

            dialog.dismiss();
        }
    }
    public void setAdHelper(FragmentCallback adHelper) {
        this.adHelper = adHelper;
    }

    @Override
    public void setupViews() {
        // Created first because every later step here reads or writes preferences.
        prefs = new PreferenceHelper(getActivity());
        timeOptions = new String[]{getResources().getString(R.string.one_time),
                getResources().getString(R.string.two_time), getResources().getString(R.string.three_time), getResources().getString(R.string.five_time)};
        // The preselected row comes from "click", default 1, and row 1 maps to a count of 2, the
        // same default that "times" gets below.
        timeChoiceListener = new TimeChoiceListener(prefs.getInt("click",1));


        guideFingerLayout = getRootView().findViewById(R.id.guide_finger);
        guidePermissionLayout = getRootView().findViewById(R.id.guide_permission);
        settingCountLayout = getRootView().findViewById(R.id.ly_setting_count);
        countText = getRootView().findViewById(R.id.count);
        // A stored count of 0 is treated as unset and replaced with 2 before it is shown.
        if(prefs.getInt("times")==0){
            prefs.putInt("times",2);
        }
        countText.setText(prefs.getInt("times")+"");

          settingCountLayout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // A new dialog is built on every tap and opens on the last chosen row;
                 // timeChoiceListener saves the pick and closes it.
                 AlertDialog timeChoiceDialog = new AlertDialog.Builder(getActivity())
                         .setTitle(getResources().getString(R.string.setting_time_title))
                         .setSingleChoiceItems(timeOptions, timeChoiceListener.getSelected(), timeChoiceListener)
                        .create();
                 listView = timeChoiceDialog.getListView();
                 timeChoiceDialog.show();

             }
         });
        // Comes after setOnClickListener, which marks the view clickable. This way the
        // "captured_intruders" flag decides whether the count row responds.
        settingCountLayout.setClickable(prefs.getBoolean("captured_intruders"));

        captureButton = getRootView().findViewById(R.id.iv_capture_intruders);
        searchButton3 = getRootView().findViewById(R.id.iBtn_search);
        searchButton3.setVisibility(View.GONE);
        pagerHelper = new FragmentNavigator(getActivity().getFragmentManager(),getActivity());
        numberModeIcon = getRootView().findViewById(R.id.mode_number);

        patternModeIcon = getRootView().findViewById(R.id.mode_pattern);

        // Both mode icons share one listener, which tells them apart by view id.
        numberModeIcon.setOnClickListener(lockModeListener);
        patternModeIcon.setOnClickListener(lockModeListener);
        captureLayout = getRootView().findViewById(R.id.ry_cap);
        captureLayout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 checkCameraPermission();

             }
         });
        lockModeText = getRootView().findViewById(R.id.tv_lock_mode);
        // 0 means number lock and 1 means pattern lock, default 1. Any other stored value leaves
        // the label as laid out.
        if (prefs.getInt("lock_mode",1) == 0) {
            lockModeText.setText(getResources().getString(R.string.number));

        } else if (prefs.getInt("lock_mode",1) == 1) {
            lockModeText.setText(getResources().getString(R.string.pattern));

        }
        lockHintsButton = getRootView().findViewById(R.id.ibtn_lock_hints);
        vibrationButton = getRootView().findViewById(R.id.ibtn_vibration);
        allowButton = getRootView().findViewById(R.id.ibtn_allow);
        relockButton = getRootView().findViewById(R.id.ibtn_relock);
        invisiblePatternButton = getRootView().findViewById(R.id.invisiable_pattern);
        fingerprintButton = getRootView().findViewById(R.id.ibtn_lock_finger_set);
        fingerprintLayout = getRootView().findViewById(R.id.ly_lock_finger_set);

        lockHintsLayout = getRootView().findViewById(R.id.ly_lock_hints);
        vibrationLayout = getRootView().findViewById(R.id.ly_vibration);



        allowLayout = getRootView().findViewById(R.id.ly_allow);
        relockLayout = getRootView().findViewById(R.id.ly_relock);
        invisiblePatternLayout = getRootView().findViewById(R.id.ly_invisiable_pattern);
        // Every switch row and the capture button share settingsClickListener, which dispatches on
        // the clicked view's id. The capture row above has its own listener, but it leads to the
        // same checkCameraPermission call.
        lockHintsLayout.setOnClickListener(settingsClickListener);
        vibrationLayout.setOnClickListener(settingsClickListener);


        allowLayout.setOnClickListener(settingsClickListener);
        relockLayout.setOnClickListener(settingsClickListener);


        fingerprintLayout.setOnClickListener(settingsClickListener);
        invisiblePatternLayout.setOnClickListener(settingsClickListener);
        captureButton.setOnClickListener(settingsClickListener);

        passcodeChangeLayout = getRootView().findViewById(R.id.ly_passcode_change);
        passcodeChangeLayout.setOnClickListener(passcodeChangeListener);


        // Must run after all the buttons above are found, since it sets their images.
        // initFingerprint goes last so it can hide the fingerprint row that was just bound.
        updateSwitches();
        initFingerprint();

    }

    @Override
    public int getLayoutId() {

        return R.layout.setting_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending message 2 so the delayed overlay-settings launch cannot fire after the
        // views are gone.
        handler.removeMessages(2);
        if (fingerprintHelper != null) {
            fingerprintHelper.release();
        }
    }

    @Override
    public void onResume() {
        // Refreshes the mode label each time the screen comes back, because it is only set here
        // and in setupViews.
        if (prefs.getInt("lock_mode",1) == 0) {
            lockModeText.setText(getResources().getString(R.string.number));
        } else if (prefs.getInt("lock_mode",1) == 1) {
            lockModeText.setText(getResources().getString(R.string.pattern));
        }

        // If the overlay permission is missing, the stored "lock_hints" flag is forced off and its
        // button shows the off image, whatever was saved before.
        if (!Settings.canDrawOverlays(getActivity())) {

            lockHintsButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.home_button_turn_off));
            prefs.putBoolean("lock_hints",false);
        }
        super.onResume();
    }

    /**
     * Writes only when the mode actually changes, so tapping the mode that is already selected
     * does nothing. The icons swap between the picked and unpicked images.
     */
    public View.OnClickListener lockModeListener = new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mode_number:
                    if (prefs.getInt("lock_mode",1) == 1) {
                        numberModeIcon.setImageResource(R.mipmap.setting_button_pick_on);
                        patternModeIcon.setImageResource(R.mipmap.setting_button_no_select);
                        prefs.putInt("lock_mode",0);
                    }
                    break;

                case R.id.mode_pattern:
                    if (prefs.getInt("lock_mode",1) == 0) {
                        patternModeIcon.setImageResource(R.mipmap.setting_button_pick_on);
                        numberModeIcon.setImageResource(R.mipmap.setting_button_no_select);
                        prefs.putInt("lock_mode",1);
                    }
                    break;
            }

         }
     };

    /**
     * A new PasscodeTypeDialog is made per click. Type 0 opens PassCodeSettingActivity with tag
     * "changepasscode_number" and type 1 with "changepasscode_pattern". The dialog is dismissed
     * for any type, including unknown ones.
     */
    public View.OnClickListener passcodeChangeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ly_passcode_change:
                    //点击更换密码
                   modeChoiceDialog = new PasscodeTypeDialog(getActivity());
                    modeChoiceDialog.setListener(new PasscodeTypeDialog.OnTypeSelectedListener() {
                        @Override
                        public void onTypeSelected(int type) {
                            if (type == 0) {

                                Intent intent = new Intent(getActivity(), PassCodeSettingActivity.class);
                                intent.putExtra("tag", "changepasscode_number");
                                startActivity(intent);
                            }else if(type == 1) {
                                Intent intent = new Intent(getActivity(), PassCodeSettingActivity.class);
                                intent.putExtra("tag", "changepasscode_pattern");
                                startActivity(intent);
                            }
                            modeChoiceDialog.dismiss();
                        }
                    });

                    modeChoiceDialog.show();
                    break;
            }
        }
    };
    public View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ly_lock_finger_set:
                    // Acts only when checkPermissions passes for USE_FINGERPRINT. Without hardware
                    // or an enrolled fingerprint it opens system settings instead of flipping the
                    // "fingerprint" switch.
                    if(checkPermissions(Manifest.permission.USE_FINGERPRINT)){

                        if (!isFingerprintAvailable(SettingFragment.this)) {
                            SettingsLauncher.openSettings(getActivity());
                        } else {
                            prefs.toggleSwitch("fingerprint", fingerprintButton);
                        }
                    }
                    break;
                case R.id.ly_lock_hints:
                    //判断是否可以弹出其他应用上的弹窗
                    if (!Settings.canDrawOverlays(getActivity())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.MyAlertDialogStyle);
                        builder.setMessage(R.string.perssiom_tips_ovlay);
                        builder.setPositiveButton(R.string.ok, (dialog, id) -> {
                            guidePermissionLayout.setVisibility(View.VISIBLE);
                            guideFingerLayout.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessageDelayed(2,3000);
                        });
                        builder.setNegativeButton(R.string.exit,new DismissClickListener(0));
                        builder.create().show();

                    } else {
                        prefs.toggleSwitch("lock_hints", lockHintsButton);
                    }
                    break;

                // These rows each flip their own preference key together with its button through
                // toggleSwitch.
                case R.id.ly_vibration:
                    prefs.toggleSwitch("vibration", vibrationButton);
                    break;
                case R.id.ly_allow:
                    prefs.toggleSwitch("allow", allowButton);
                    break;

                case R.id.ly_relock:
                    prefs.toggleSwitch("relock", relockButton);
                    break;

                case R.id.ly_invisiable_pattern:
                    prefs.toggleSwitch("invisiable_pattern", invisiblePatternButton);
                    break;

                case R.id.iv_capture_intruders:
                    checkCameraPermission();
                    break;

            }
        }
    };
    /**
     * When CAMERA is not granted, it either shows a rationale dialog whose OK requests the
     * permission and whose exit finishes the activity, or it requests the permission directly. The
     * "captured_intruders" flag only flips when the permission is already held.
     */
    public  void checkCameraPermission(){
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.no_permission);
                builder.setMessage(R.string.no_permission_sum);
                builder.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    }
                });
                builder.setNegativeButton(R.string.exit,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                builder.create().show();

            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            }
        }else {
            // Turning capture off makes the count row unclickable with the big background colour.
            // Turning it on makes the row clickable with the small colour, keeping the row in step
            // with the flag.
            if (prefs.getBoolean("captured_intruders")) {
                captureButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.home_button_turn_off));
                prefs.putBoolean("captured_intruders",false);
                settingCountLayout.setClickable(false);
                settingCountLayout.setBackgroundColor(getResources().getColor(R.color.applock_background_big));
            } else {

                prefs.putBoolean("captured_intruders",true);
                settingCountLayout.setClickable(true);
                settingCountLayout.setBackgroundColor(getResources().getColor(R.color.applock_background_small));

                captureButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.home_button_turn_on));

            }
        }

    }
    /**
     * Follows the same pattern as checkCameraPermission, but for SYSTEM_ALERT_WINDOW with
     * OVERLAY_REQUEST_CODE. If the permission is already granted it flips "lock_hints" directly.
     */
    public void requestOverlayPermission(final String... permissions) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.SYSTEM_ALERT_WINDOW)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.no_permission);
                builder.setMessage(R.string.no_permission_add);
                builder.setPositiveButton(R.string.ok, (dialog, id) -> onOverlayDialogOk(dialog, id));
                builder.setNegativeButton(R.string.exit,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                builder.create().show();

            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW}, OVERLAY_REQUEST_CODE);
            }
        }else {
            prefs.toggleSwitch("lock_hints", lockHintsButton);
        }
    }
    /**
     * A new helper is created on each call. When the helper does not report the feature as
     * available, the fingerprint row is hidden.
     */
    public final void initFingerprint() {
        fingerprintHelper = new FingerprintHelper(getActivity());
        if (!fingerprintHelper.isAvailable()) {
            fingerprintLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Paints the two mode icons from "lock_mode" and loads each switch button from its key. It
     * must run after prefs and all the buttons are set.
     */
    public final void updateSwitches() {
        if (prefs.getInt("lock_mode",1) == 0) {
            numberModeIcon.setImageResource(R.mipmap.setting_button_pick_on);
            patternModeIcon.setImageResource(R.mipmap.setting_button_no_select);
        } else if (prefs.getInt("lock_mode",1) == 1) {
            numberModeIcon.setImageResource(R.mipmap.setting_button_no_select);
            patternModeIcon.setImageResource(R.mipmap.setting_button_pick_on);
        }
        prefs.loadSwitch("lock_hints", lockHintsButton);

        prefs.loadSwitch("vibration", vibrationButton);

        prefs.loadSwitch("allow", allowButton);

        prefs.loadSwitch("fingerprint", fingerprintButton);
        prefs.loadSwitch("relock", relockButton);

        prefs.loadSwitch("invisiable_pattern", invisiblePatternButton);
        prefs.loadSwitch("captured_intruders", captureButton);
    }
    /**
     * Fingerprint counts as usable only when the hardware is available and at least one
     * fingerprint is enrolled.
     */
    public final boolean checkFingerprintSupport() {
        return fingerprintHelper.isAvailable() && fingerprintHelper.hasEnrolled();
    }
    /**
     * OK handler of the overlay rationale dialog; it repeats the permission request.
     */
    public final void onOverlayDialogOk(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW}, OVERLAY_REQUEST_CODE);
    }

}
