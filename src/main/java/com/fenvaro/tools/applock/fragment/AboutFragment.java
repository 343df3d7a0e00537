/*
 * Shows the app's version name on the about screen. BaseFragment inflates the about layout and
 * calls setupViews. setupViews hides the header's search button and reads versionName from the
 * PackageManager entry for the app's own package.
 */
package com.fenvaro.tools.applock.fragment;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;

public class AboutFragment extends BaseFragment {
    public static Fragment instance;
    public ImageButton searchButton2;
    public TextView versionText;

    public AboutFragment() {
        super();
    }

    @Override
    public Fragment getInstance() {
        // Lazily creates one shared instance, kept in a static field and reused on later calls.
        if(AboutFragment.instance == null) {
            AboutFragment.instance = new AboutFragment();
        }

        return AboutFragment.instance;
    }

    @Override
    public void setupViews() {
        this.versionText = this.getRootView().findViewById(R.id.tv_version_name);
        this.searchButton2 = this.getRootView().findViewById(R.id.iBtn_search);
        this.searchButton2.setVisibility(View.GONE);

        PackageManager packageManager = this.getActivity().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for no optional sections; versionName is part of the basic package info.
            packageInfo = packageManager.getPackageInfo(this.getActivity().getPackageName(), 0);
        } catch(PackageManager.NameNotFoundException e) {
            // On failure the stack trace is printed and packageInfo stays null.
            e.printStackTrace();
        }
        String version = packageInfo.versionName;
        this.versionText.setText(version);
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_layout;
    }

    @Override
    public String getTitle() {
        return this.getResources().getString(R.string.about);
    }
}
