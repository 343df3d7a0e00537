/*
 * Shared base for the app's screens. onCreateView inflates the layout named by getLayoutId, finds
 * the common header views and sets the title from getTitle. It hides the search button and routes
 * both the menu button and the back layout to the activity's onBackPressed. Only then does it call
 * setupViews, so subclasses can use getRootView and change the header there. Each layout must
 * contain rly_back, title, iBtn_menu and iBtn_search, because their views are used without null
 * checks.
 */
package com.fenvaro.tools.applock.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;

import androidx.annotation.Nullable;

import androidx.core.app.ActivityCompat;

import ee.FragmentNavigator;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

public abstract class BaseFragment extends Fragment {
    public static final int PERMISSION_REQUEST_CODE = 2;
    public FragmentNavigator navigator;
    //LyROOT
    public View rootView;
    //TXTtitle
    public TextView titleView;
    //BTNmenu
    public ImageButton menuButton;
    //BTNsearch
    public ImageButton searchButton;
    //back parent layout
    public RelativeLayout backLayout;

    public BaseFragment() {
        super();
    }

    public abstract Fragment getInstance();

    public View getRootView() {
        return this.rootView;
    }

    /**
     * Returns true when every permission is already granted. Otherwise it requests only the denied
     * ones with code 2 and returns false, and the outcome arrives later through the activity's
     * permission callback. For example, with CAMERA granted and RECORD_AUDIO denied, denied holds
     * RECORD_AUDIO then null, and copyOf trims it to one entry. Calling it with no arguments
     * returns true.
     */
    public boolean checkPermissions(String... permissions) {
        String[] denied = new String[permissions.length];
        int deniedSize = 0;
        for (String permission : permissions) {
            // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as denied.
            if (ContextCompat.checkSelfPermission(this.getActivity(), permission) != 0) {
                denied[deniedSize++] = permission;
            }
        }
        if (deniedSize == 0) {
            return true;
        }

        ActivityCompat.requestPermissions(this.getActivity(), Arrays.copyOf(denied, deniedSize),
                PERMISSION_REQUEST_CODE);
        return false;
    }

    public abstract void setupViews();

    public abstract int getLayoutId();

    public abstract String getTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.navigator = new FragmentNavigator(this.getActivity().getFragmentManager(), this.getActivity());
        // No parent is passed, so the layout parameters declared on the layout's root are not
        // applied.
        this.rootView = inflater.inflate(this.getLayoutId(), null);
        this.backLayout = this.rootView.findViewById(R.id.rly_back);
        this.titleView = this.rootView.findViewById(R.id.title);
        this.titleView.setText(this.getTitle());
        this.menuButton = this.rootView.findViewById(R.id.iBtn_menu);
        this.searchButton = this.rootView.findViewById(R.id.iBtn_search);
        this.searchButton.setVisibility(View.GONE);
        this.menuButton.setOnClickListener(v -> onBackClicked(v));
        this.backLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        setupViews();
        return this.rootView;
    }

    public final void onBackClicked(View v) {
        this.getActivity().onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
