/*
 * Shows a four-digit number lock screen for the app whose package name arrives in the "packname"
 * extra, and lets the user past it with a matching code or a fingerprint. Key taps go through
 * keyClickListener into onDigitInput, which keeps inputDigits and the four dot views in step. When
 * the fourth digit arrives, the list's string form is compared with the stored "passcode_number"
 * value, and 400 ms later the entry is cleared whatever the outcome. A matching code and a
 * fingerprint success both end in dismissToHome, which marks the package unlocked, records it,
 * broadcasts it within this app and finishes. The back button and the back key open the home
 * screen instead of going back to the locked app, and onStop finishes the activity.
 */
package com.fenvaro.tools.applock.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.service.ObserverOpenApp;

import appinfo.AppInfo;
import util.ApkInfo;
import util.AppDataSource;
import util.AppLockManager;
import utils.AccessRecorder;
import util.PreferenceHelper;
import util.Vibrator;

import fingerprint.FingerprintHelper;

import navigation.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class LockActivityNumber extends AppCompatActivity {
    public ImageView appIcon;
    /**
     * Digits entered so far, in order, holding 0 to 4 items; its List.toString form, for example
     * "[1, 2, 3, 4]", is what gets compared with the stored code.
     */
    public List<Integer> inputDigits;
    public List<ImageView> dotViews;
    public List<TextView> keyViews;
    public List<Integer> pressedKeys;
    public List<Integer> tempDigits;
    public TextView oneKey, twoKey, threeKey, fourKey, fiveKey;
    public TextView sixKey, sevenKey, eightKey, nineKey, zeroKey,deleteKey;
    /**
     * Entry indicators from left to right: dot N is lit while at least N digits are entered.
     */
    public ImageView dot1, dot2, dot3, dot4;
    public TextView appNameView, hintView;
    public LinearLayout numberKeyLayout;
    public RelativeLayout background;
    public AppLockManager appLockManager;
    // app package name
    public String packageName;

    public Drawable appIconDrawable;

    public int maxAttempts;

    public PreferenceHelper settings;

    /**
     * Read from the "vibration" preference, default true; when set, a wrong four-digit code
     * triggers a vibration.
     */
    public boolean vibrationEnabled;
    public Vibrator vibrationHelper;
    public String appName;

    public FingerprintHelper fingerprintManager;

    public AccessRecorder lockStateManager;

    public Toolbar toolbar;

    /**
     * A fingerprint success unlocks exactly as a correct code does. Error codes of 5 or above
     * cancel authentication and show a toast; lower error codes, results and failures are ignored
     * here.
     */
    public FingerprintHelper.Callback fingerprintCallback = new FingerprintHelper.Callback() {
        @Override
        public void onSuccess() {
            dismissToHome();
        }

        @Override
        public void onError(final int errorCode) {
            if (errorCode >= 5) {
                fingerprintManager.cancelAuthentication();
                Toast.makeText(LockActivityNumber.this.getApplicationContext(), R.string.fingerprint_hint_error, Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        public void onResult(final boolean result) {
        }

        @Override
        public void onFailure(final int cumulateErrorCount) {
        }
    };
    /**
     * Maps each key view id to onDigitInput: the digit keys pass 0 to 9 and delete passes 10, and
     * any value above 9 is treated as delete.
     */
    public View.OnClickListener keyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_num0) {
                onDigitInput(0);
            } else if (id == R.id.tv_num1) {
                onDigitInput(1);
            } else if (id == R.id.tv_num2) {
                onDigitInput(2);
            } else if (id == R.id.tv_num3) {
                onDigitInput(3);
            } else if (id == R.id.tv_num4) {
                onDigitInput(4);
            } else if (id == R.id.tv_num5) {
                onDigitInput(5);
            } else if (id == R.id.tv_num6) {
                onDigitInput(6);
            } else if (id == R.id.tv_num7) {
                onDigitInput(7);
            } else if (id == R.id.tv_num8) {
                onDigitInput(8);
            } else if (id == R.id.tv_num9) {
                onDigitInput(9);
            } else if (id == R.id.tv_delete) {
                // 10 stands for the delete key
                onDigitInput(10);
            }
        }
    };
    /**
     * Must run before any key press, since it creates inputDigits and dotViews, which onDigitInput
     * and its delayed reset use; it binds the same listener to all eleven keys.
     */
    private void initViews() {
        appIcon = (ImageView) findViewById(R.id.app_icon_lock);
        inputDigits = new ArrayList<Integer>();
        pressedKeys = new ArrayList<Integer>();
        tempDigits = new ArrayList<Integer>();
        zeroKey = (TextView) findViewById(R.id.tv_num0);
        oneKey = (TextView) findViewById(R.id.tv_num1);
        twoKey = (TextView) findViewById(R.id.tv_num2);
        threeKey = (TextView) findViewById(R.id.tv_num3);
        fourKey = (TextView) findViewById(R.id.tv_num4);
        fiveKey = (TextView) findViewById(R.id.tv_num5);
        sixKey = (TextView) findViewById(R.id.tv_num6);
        sevenKey = (TextView) findViewById(R.id.tv_num7);
        eightKey = (TextView) findViewById(R.id.tv_num8);
        nineKey = (TextView) findViewById(R.id.tv_num9);
        deleteKey = (TextView) findViewById(R.id.tv_delete);
        zeroKey.setOnClickListener(keyClickListener);
        oneKey.setOnClickListener(keyClickListener);
        twoKey.setOnClickListener(keyClickListener);
        threeKey.setOnClickListener(keyClickListener);
        fourKey.setOnClickListener(keyClickListener);
        fiveKey.setOnClickListener(keyClickListener);
        sixKey.setOnClickListener(keyClickListener);
        sevenKey.setOnClickListener(keyClickListener);
        eightKey.setOnClickListener(keyClickListener);
        nineKey.setOnClickListener(keyClickListener);
        deleteKey.setOnClickListener(keyClickListener);

        dot1 = (ImageView) findViewById(R.id.iv1);
        dot2 = (ImageView) findViewById(R.id.iv2);
        dot3 = (ImageView) findViewById(R.id.iv3);
        dot4 = (ImageView) findViewById(R.id.iv4);
        dotViews = new ArrayList<ImageView>();
        dotViews.add(dot1);
        dotViews.add(dot2);
        dotViews.add(dot3);
        dotViews.add(dot4);

        keyViews = new ArrayList<TextView>();
        keyViews.add(deleteKey);
        keyViews.add(zeroKey);
        keyViews.add(oneKey);
        keyViews.add(twoKey);
        keyViews.add(threeKey);
        keyViews.add(fourKey);
        keyViews.add(fiveKey);

        keyViews.add(sixKey);

        keyViews.add(sevenKey);
        keyViews.add(eightKey);
        keyViews.add(nineKey);
    }
    /**
     * Handles one key: deletes the last digit or adds a digit, updates the dots, and checks the
     * code once four digits are entered.
     */
    public final void onDigitInput(int input) {
        // Delete turns off the dot matching the current count, for example dot3 with three digits,
        // then removes the last digit; with nothing entered it does nothing.
        if(input>9){
            if(inputDigits.size()!=0){
                if(inputDigits.size()==1){
                    dot1.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code));
                }else if(inputDigits.size()==2) {
                    dot2.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code));
                }else if(inputDigits.size()==3){
                    dot3.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code));
                }else if(inputDigits.size()==4){
                    dot4.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code));
                }
                inputDigits.remove(inputDigits.size()-1);
            }

        }else if(inputDigits.size()<=3){
            inputDigits.add(input);
            if(inputDigits.size()==1){
                dot1.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code_on));
            }else if(inputDigits.size()==2) {
                dot2.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code_on));
            }else if(inputDigits.size()==3){
                dot3.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code_on));
            }else if(inputDigits.size()==4){
                dot4.setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code_on));
                String oldPassword = settings.getString("passcode_number");
                String s = inputDigits.toString();
                // The stored string must use the same list format; entering 1, 2, 3, 4 produces
                // "[1, 2, 3, 4]", so only a stored "[1, 2, 3, 4]" unlocks.
                if(settings.getString("passcode_number").equals(inputDigits.toString())){
                    dismissToHome();
                }else {
                    if(vibrationEnabled){
                        vibrationHelper.vibrate();
                    }
                }
                // The reset runs after both outcomes, so a wrong code leaves four lit dots on
                // screen for 400 ms before everything is cleared for a new try.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // reset the entered code and its dots
                        inputDigits.clear();
                        for(int i = 0;i<dotViews.size();i++){
                            dotViews.get(i).setBackgroundDrawable(getResources().getDrawable(R.mipmap.theme_icon_numeric_code));
                        }
                    }
                }, 400);

            }

        }
    }

    /**
     * Unlock path shared by a correct code and a fingerprint success. It calls markUnlocked for
     * the package, opens the home screen, records the package, sends a broadcast and finishes this
     * screen.
     */
    private void dismissToHome() {
        overridePendingTransition(android.R.anim.fade_in,
                R.anim.activitydismiss);
        appLockManager.markUnlocked(packageName, LockActivity.class);
        Intent start = new Intent(Intent.ACTION_MAIN);
        start.addCategory(Intent.CATEGORY_HOME);
        startActivity(start);
        // Handler() uses the current thread's Looper. The record call sits in the message
        // callback, and the runnable posted with a delay of 0 sends that message. As a result,
        // record runs on a later turn of the main loop, after this method has returned.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                lockStateManager.record(packageName);
                return false;
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }, 0);
        Intent showActivity = new Intent();
        showActivity.setAction("cn.zzw.mobilesafe.tempstop");
        showActivity.putExtra("packname", packageName);
        // setPackage keeps the broadcast inside this application; receivers get the unlocked
        // package under "packname".
        sendBroadcast(showActivity.setPackage(getApplication().getPackageName()));
        finish();

    }

    /**
     * Fingerprint listening starts 500 ms later, and only when the "fingerprint" preference
     * (default true), the USE_FINGERPRINT permission and isAvailable all hold. Otherwise the
     * fingerprint hint row is hidden and only the keypad is offered.
     */
    private void initFingerprint() {
        fingerprintManager = new FingerprintHelper(this);
        fingerprintManager.setCallback(fingerprintCallback);
        if (settings.getBoolean("fingerprint", Boolean.TRUE)
                && ActivityJumper.hasPermission(this, Manifest.permission.USE_FINGERPRINT)
                && fingerprintManager.isAvailable()) {
            new Handler().postDelayed(() -> startFingerprintListening(), 500);
        } else {
            findViewById(R.id.ll_is_use_f).setVisibility(View.INVISIBLE);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void enableTranslucentStatus() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void startFingerprintListening() {
        // If starting authentication throws any exception, the fingerprint hint is hidden rather
        // than the screen failing.
        try {
            fingerprintManager.startAuthentication();
        }catch (Exception e){
            findViewById(R.id.ll_is_use_f).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The remove item hands the locked package name to WelcomeAcativity under EXTRA_APP_NAME, and
     * does nothing when the name is null or empty. The method returns false in every case.
     */
    private boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_remove) {
            if (TextUtils.isEmpty(packageName)) {
                return false;
            } else {
                Intent remove = new Intent(LockActivityNumber.this, WelcomeAcativity.class);
                remove.putExtra(WelcomeAcativity.EXTRA_APP_NAME, packageName);
                startActivity(remove);
                return false;
            }
        }
        return false;
    }

    /**
     * If the lookup throws or returns null, the app logo is shown, and appName and the name label
     * stay unset. The null checks on the views matter only if this is called before onCreate has
     * bound them.
     */
    public void loadAppInfo(String lockedApp) {
        AppDataSource appInfoHelper = new AppDataSource(this);
        AppInfo appInfo = null;
        try {
            appInfo = appInfoHelper.getAppInfo(lockedApp);
        } catch (Exception e) {
            // falls back to the default icon below
        }

        if (appInfo != null) {
            appName = appInfo.getName();
            if (appNameView != null) {
                appNameView.setText(appName);
            }

            appIconDrawable = appInfo.getIcon();
            if (appIcon != null) {
                appIcon.setImageDrawable(appIconDrawable);
            }
        } else {
            appIcon.setImageResource(R.drawable.logo);
        }
    }

    public void hideAppInfo() {
        appIcon.setVisibility(View.GONE);
        appNameView.setVisibility(View.GONE);
    }

    /**
     * Super is not called, so back does not pop this screen over the locked app; the home screen
     * is opened instead.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        home.addCategory(Intent.CATEGORY_MONKEY);
        startActivity(home);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: appNameView and initViews must bind the views before loadAppInfo
        // fills them. settings must exist before loadAppInfo's caller reads preferences, before
        // initFingerprint, and before the first key press reaches onDigitInput.
        setContentView(R.layout.lock_number_open_app_theme);
        LockActivity.makeStatusBarTransparent(this);
        toolbar = (Toolbar) findViewById(R.id.tl_base_lock);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        numberKeyLayout = (LinearLayout) findViewById(R.id.number_key);
        appNameView = (TextView) findViewById(R.id.openappname);
        enableTranslucentStatus();
        initViews();
        ApkInfo.getInstance().register(this);
        background = (RelativeLayout) findViewById(R.id.rl_background);

        settings =  new PreferenceHelper(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves packageName null, and loadAppInfo then falls back to the
            // logo.
            packageName = intent.getStringExtra("packname");
        } else {
            packageName = null;
        }


        loadAppInfo(packageName);
        appLockManager = new AppLockManager(getApplicationContext());
        ApkInfo.getInstance().register(this);


        lockStateManager = new AccessRecorder(getApplicationContext());
        // Attempt limit from the "times" preference, default 2.
        maxAttempts = settings.getInt("times", 2);

        vibrationEnabled = settings.getBoolean("vibration", Boolean.TRUE);
        vibrationHelper = new Vibrator(this);

        initFingerprint();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lock_t, menu);
        return true;
    }

    /**
     * Each time the lock screen is destroyed, ObserverOpenApp is started with the "change.old.app"
     * action.
     */
    @Override
    public void onDestroy() {
        startService(new Intent(this, ObserverOpenApp.class).setAction("change.old.app"));
        ApkInfo.getInstance().unregister(this);
        super.onDestroy();
        if (fingerprintManager != null) {
            fingerprintManager.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the home screen and is still passed on to the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        ApkInfo.getInstance().pauseActivity(LockActivityNumber.class);
        overridePendingTransition(android.R.anim.fade_in, R.anim.activitydismiss);
        super.onPause();
    }

    /**
     * Finishing on stop means the lock screen never waits in the back stack; it has to be launched
     * again to appear.
     */
    @Override
    public void onStop() {
        super.onStop();
        finish();
    }

}
