/*
 * Lists captured photos from the app's external "image" directory and switches the
 * "captured_intruders" preference. setupViews shows the progress view and starts a thread that
 * scans the directory with FileScanner. The thread posts message 1 to handler, whose callback
 * fills the list or shows the empty view and then hides the progress view. PictureAdapter reports
 * later count changes back through onCountChanged. Turning the preference on needs the camera
 * permission, and onResume switches it off whenever that permission is missing.
 */
package com.fenvaro.tools.applock.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;

import androidx.core.app.ActivityCompat;

import ee.FileScanner;
import ee.FragmentNavigator;
import util.PreferenceHelper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.lock.PictureAdapter;

public class CapturedFragment extends BaseFragment implements PictureAdapter.OnCountChangeListener {
    public static final int CAMERA_REQUEST_CODE = 1;
    public static String storageState;
    public static String directory;
    public static Fragment instance;
    /**
     * Static, so it holds the button of the most recently set up view and is shared by every
     * instance.
     */
    public static ImageButton toggleButton;
    public TextView countText;
    public ListView listView;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;

    public PictureAdapter adapter;
    public List<String> pictureList;
    public LinearLayout searchLayout;
    public RelativeLayout progressLayout;
    public PreferenceHelper preferences;
    public FragmentNavigator navigator2;
    public Handler handler;

    public ImageView imageView;

    public CapturedFragment() {
        super();
        // The Handler is built without a Looper, so it binds to the looper of the constructing
        // thread, and the callback runs there rather than on the scanning thread.
        this.handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                // isAdded covers the case where the fragment was detached before the scan
                // finished, since getResources and the views need an attached fragment.
                if(msg.what == 1 && CapturedFragment.this.isAdded()) {
                    CapturedFragment.this.countText = getRootView().findViewById(R.id.photo_count);
                    CapturedFragment.this.listView = getRootView().findViewById(R.id.lv_pic);
                    CapturedFragment.toggleButton.setVisibility(View.VISIBLE);
                    if(CapturedFragment.this.preferences.getBoolean("captured_intruders")) {
                        CapturedFragment.toggleButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.captured_intrudersz_button_turn_on));
                    } else {
                        CapturedFragment.toggleButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.captured_intrudersz_button_turn_off));
                    }

                    // The button itself takes no clicks; taps on the ly_search layout call
                    // toggleCaptureMode instead.
                    CapturedFragment.toggleButton.setClickable(false);
                    CapturedFragment.toggleButton.setFocusable(false);
                    searchLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            CapturedFragment.this.toggleCaptureMode();
                        }
                    });

                    // A null result from the scan and an empty list both show the empty layout.
                    if((pictureList == null)||pictureList.size()<= 0)
                    {
                        emptyLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        emptyLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        CapturedFragment.this.countText.setText("" + CapturedFragment.this.pictureList.size());
                        CapturedFragment.this.adapter = new PictureAdapter(CapturedFragment.this.getActivity(), CapturedFragment.this.pictureList, 0);
                        // The adapter gets this fragment as its count listener, so later count
                        // changes update countText through onCountChanged.
                        CapturedFragment.this.adapter.setOnCountChangeListener(CapturedFragment.this);
                        CapturedFragment.this.listView.setAdapter(CapturedFragment.this.adapter);
                    }

                    CapturedFragment.this.progressLayout.setVisibility(View.GONE);
                }
                // Returning false lets the Handler also run its own handleMessage, which adds
                // nothing here.
                return false;
            }
        });
    }

    static {
        // These defaults are taken when the class loads; setupViews later replaces directory with
        // the app-specific path.
        CapturedFragment.storageState = Environment.getExternalStorageState();
        CapturedFragment.directory = Environment.getExternalStorageDirectory().toString();
    }

    public static String getImageDirectory() {
        return CapturedFragment.directory;
    }

    @Override
    public void onCountChanged(int size) {
        this.countText.setText("" + size);
        if(size == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public Fragment getInstance() {
        // Lazily creates one shared instance and reuses it on later calls.
        if(CapturedFragment.instance == null) {
            CapturedFragment.instance = new CapturedFragment();
        }

        return CapturedFragment.instance;
    }

    @Override
    public void setupViews() {
        String packageName = this.getActivity().getPackageName();
        // Must be set before the scan thread starts, because the thread reads it through
        // getImageDirectory.
        CapturedFragment.directory = this.getActivity().getExternalFilesDir("image").getPath();
        this.preferences = new PreferenceHelper(this.getActivity());
        // Starts as an empty list, so pictureList is not null while the scan runs.
        this.pictureList = new ArrayList<String>();
        this.navigator2 = new FragmentNavigator(this.getActivity().getFragmentManager(), this.getActivity());
        CapturedFragment.toggleButton = this.getRootView().findViewById(R.id.iBtn_search);
        this.emptyLayout = this.getRootView().findViewById(R.id.nobody);
        this.contentLayout = this.getRootView().findViewById(R.id.somebody);
        this.progressLayout = this.getRootView().findViewById(R.id.progress);
        this.searchLayout = this.getRootView().findViewById(R.id.ly_search);
        // Only the progress view shows until the handler callback picks the empty or the content
        // layout.
        this.progressLayout.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.GONE);
        new Thread(new Runnable() {
            public void run() {
                // Runs off the main thread; the list is written here and read later by the handler
                // callback.
                CapturedFragment.this.pictureList = FileScanner.listFiles(CapturedFragment.getImageDirectory(), "");
                Message msg = new Message();
                msg.what = 1;
                // A non-null list is delivered after 400 ms and a null one at once; both reach the
                // same callback with what set to 1.
                if(CapturedFragment.this.pictureList != null) {
                    CapturedFragment.this.handler.sendMessageDelayed(msg, 400);
                }
                else
                    CapturedFragment.this.handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.captured_layout;
    }

    @Override
    public String getTitle() {
        return this.getResources().getString(R.string.captured);
    }

    public void toggleCaptureMode() {
        // A non-zero result means the camera permission is not yet held. When ActivityCompat.shouldShowRequestPermissionRationale returns false,
        // the request with code 1 is made at once. Otherwise a dialog is shown first, and its OK
        // button makes the same request.
        if(ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.CAMERA") != 0) {
            if(!ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), "android.permission.CAMERA")) {
                ActivityCompat.requestPermissions(this.getActivity(),
                        new String[] {"android.permission.CAMERA"}, CapturedFragment.CAMERA_REQUEST_CODE);
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            builder.setTitle(R.string.no_permission);
            builder.setMessage(R.string.no_permission_sum);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(CapturedFragment.this.getActivity(),
                            new String[]{"android.permission.CAMERA"}, CapturedFragment.CAMERA_REQUEST_CODE);
                }
            });
            builder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
            return;
        }

        // With the permission held, the preference flips. When it is true, the button gets the off
        // image and false is stored. Otherwise true is stored and the on image is set.
        if(this.preferences.getBoolean("captured_intruders")) {
            CapturedFragment.toggleButton.setBackgroundDrawable(this.getResources()
                    .getDrawable(R.mipmap.captured_intrudersz_button_turn_off));
            this.preferences.putBoolean("captured_intruders", Boolean.FALSE);
            return;
        }

        this.preferences.putBoolean("captured_intruders", Boolean.TRUE);
        CapturedFragment.toggleButton.setBackgroundDrawable(this.getResources()
                .getDrawable(R.mipmap.captured_intrudersz_button_turn_on));
    }

    @Override
    public void onResume() {
        // On each resume, a missing camera permission forces both the preference and the button
        // image to off, so a revoked permission turns the feature off when the screen returns. It
        // relies on preferences and toggleButton, which setupViews set during onCreateView, before
        // onResume.
        if(ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.CAMERA") != 0) {
            CapturedFragment.toggleButton.setBackgroundDrawable(this.getResources().getDrawable(R.mipmap.captured_intrudersz_button_turn_off));
            this.preferences.putBoolean("captured_intruders", Boolean.FALSE);
        }

        super.onResume();
    }
}
