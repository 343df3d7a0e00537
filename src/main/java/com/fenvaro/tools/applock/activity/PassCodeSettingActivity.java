/*
 * Hosts the passcode-change screen and picks its fragment from the "tag" extra:
 * "changepasscode_number" shows PasscodeSettingFragment and "changepasscode_pattern" shows
 * LockFragment, placed in the passcodesettings container. setupTheme makes the status bar
 * translucent and tints it with top_bar_background_color, and it runs before the layout is set.
 */
package com.fenvaro.tools.applock.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.fragment.LockFragment;
import com.fenvaro.tools.applock.fragment.PasscodeSettingFragment;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class PassCodeSettingActivity extends Activity{
    public FragmentManager fragmentManager;
    public Fragment settingsFragment;
    public String tag;
    public SystemBarTintManager tintManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void setupTheme() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tintManager = new SystemBarTintManager(PassCodeSettingActivity.this);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.top_bar_background_color));
        tintManager.setStatusBarTintEnabled(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupTheme();
        setContentView(R.layout.passcode_setting);
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        fragmentManager = getFragmentManager();
        // The tag is read without a null check, so callers must always send the "tag" extra.
        if(tag.equals("changepasscode_number"))
            settingsFragment = new PasscodeSettingFragment();
        else if (tag.equals("changepasscode_pattern"))
            settingsFragment = new LockFragment();
        fragmentManager.beginTransaction().replace(R.id.passcodesettings, settingsFragment).commit();
        super.onCreate(savedInstanceState);
    }

}
