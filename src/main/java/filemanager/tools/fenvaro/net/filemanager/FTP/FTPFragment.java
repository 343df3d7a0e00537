/*
 * Shows whether the FTP server service is running and lets the user start or stop it while Wi-Fi
 * is connected. When the view is created, the fragment sets the global app context if it is unset,
 * builds a handler bound to the activity, binds the views and the toolbar, then draws the UI and
 * registers the handler with ServiceHelper. Message 0 on that handler redraws the UI. While the
 * fragment is resumed, Wi-Fi state and connectivity broadcasts also redraw it. updateUi reads
 * FTPServerService's static state (Wi-Fi connection, server thread, local address, port) to choose
 * what is shown.
 */
package filemanager.tools.fenvaro.net.filemanager.FTP;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.annotation.Nullable;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import androidx.core.content.ContextCompat;

import app.ui.AdBanners;
import app.util.billing.GiftHelper;

import java.io.File;
import java.net.InetAddress;

import ftpcore.AppContext;
import ftpcore.ServiceHelper;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class FTPFragment extends Fragment {

    public Toolbar toolbar;
    public Button toggleButton;
    public TextView addressText;
    public ImageView stateIcon;
    public GiftSwitchView giftView;
    /**
     * Receives service status messages. It is replaced in createHandler and unregistered from
     * ServiceHelper in onDestroy.
     */
    public WeakActivityHandler handler;
    public LinearLayout adLayout;
    public RadioButton wifiComputerRadio;
    public TextView wifiSettingsText;
    public RadioButton bottomButtonRadio;
    public RadioButton inputAddressRadio;
    public TextView safeText;
    public TextView wifiSetHint;
    public TextView copyAddressText;
    public View noWifiLayout;


    /**
     * The UI is drawn once before registering, so the screen is current even before any message
     * from ServiceHelper arrives.
     */
    private void startUpdates() {
        updateUi();
        ServiceHelper.registerClient(handler);
    }

    private void createHandler() {
        // A recreated view would otherwise leave the old handler registered as a second client
        // next to the new one.
        if (handler != null) {
            ServiceHelper.unregisterClient(handler);
        }
        // The handler holds the activity weakly and forwards each message to onHandlerMessage
        // while the activity is alive and not finishing.
        handler = new WeakActivityHandler(getActivity(), this::onHandlerMessage);
    }


    /**
     * Every view that updateUi touches is bound here, so this must run before startUpdates or
     * updateUi hits null fields.
     */
    private void bindViews(View v) {
        adLayout = v.findViewById(R.id.ad_layout);
        toolbar = v.findViewById(R.id.toolbar);
        stateIcon = v.findViewById(R.id.iv_ftp_state);
        wifiComputerRadio = v.findViewById(R.id.rb_set_wifi_computer);
        wifiSetHint = v.findViewById(R.id.tv_wifi_set_hint);
        noWifiLayout = v.findViewById(R.id.layout_no_wifi);
        wifiSettingsText = v.findViewById(R.id.tv_wifi_set_);
        bottomButtonRadio = v.findViewById(R.id.rb_click_bottom_btn);
        inputAddressRadio = v.findViewById(R.id.rb_input_address);
        addressText = v.findViewById(R.id.tv_address_ftp_);
        copyAddressText = v.findViewById(R.id.tv_copy_address_ftp_);
        safeText = v.findViewById(R.id.tv_ftp_safe_);
        toggleButton = v.findViewById(R.id.btn_ftp_stop_open_ftp);
        copyAddressText.setOnClickListener(this::copyAddress);
        wifiSettingsText.setOnClickListener(this::openWifiSettings);
        toggleButton.setOnClickListener(this::toggleServer);
        // The banner is shown only while the fragment is attached, because getActivity returns
        // null otherwise.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AdBanners.showBanner(activity, adLayout);
        }
    }

    private void copyAddress(View v) {
        if (getActivity()==null) return;
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Ftp Address", addressText.getText());
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(getActivity(), R.string.copy_succeed, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the system Wi-Fi settings only when Wi-Fi is not connected; otherwise the tap does
     * nothing.
     */
    private void openWifiSettings(View v) {
        if (!FTPServerService.isWifiConnected()){
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }


    /**
     * Does nothing without Wi-Fi. The button is not redrawn here; the new state shows once a
     * handler message or a broadcast runs updateUi.
     */
    private void toggleServer(View v) {
        if (FTPServerService.isWifiConnected()){
            AppContext.setLastError(null);
            final File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            // Gives up silently if the external storage root is not a directory.
            if (!dir.isDirectory()) {
                return;
            }
            final Intent intent = new Intent(getActivity(), FTPServerService.class);
            // Starting requires mounted external storage. A tap while the server thread exists
            // stops the service instead.
            if (!FTPServerService.isServerRunning()) {
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)){
                    getActivity().startService(intent);
                }
            } else {
                getActivity().stopService(intent);
            }
        }
    }

    /**
     * Resets every view to the stopped look first, then turns on only what the current state
     * allows.
     */
    private void updateUi() {
        final boolean enabled = FTPServerService.isWifiConnected();
        wifiComputerRadio.setChecked(false);
        bottomButtonRadio.setChecked(false);
        inputAddressRadio.setChecked(false);
        addressText.setVisibility(View.INVISIBLE);
        copyAddressText.setVisibility(View.INVISIBLE);
        safeText.setVisibility(View.INVISIBLE);
        stateIcon.setImageResource(R.mipmap.ic_ftp_icon);
        // With no Wi-Fi, the toggle button is hidden and the no-Wi-Fi layout is shown instead.
        if (!enabled){
            toggleButton.setVisibility(View.INVISIBLE);
            noWifiLayout.setVisibility(View.VISIBLE);
        }else{
            noWifiLayout.setVisibility(View.GONE);
            toggleButton.setVisibility(View.VISIBLE);
            WifiManager wifiMgr = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            final WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            String wifiId = (wifiInfo == null) ? null : wifiInfo.getSSID();
            final boolean running = FTPServerService.isServerRunning();
            final InetAddress address = FTPServerService.getLocalAddress();
            if (running) {
                if (address != null) {
                    final String iptext = "ftp://"
                            + address.getHostAddress()
                            + ((FTPServerService.getPort() == 21) ? "" : (":" + FTPServerService.getPort()));
                    // All three step indicators are checked together to mark every setup step as
                    // done.
                    wifiComputerRadio.setChecked(true);
                    bottomButtonRadio.setChecked(true);
                    inputAddressRadio.setChecked(true);
                    addressText.setVisibility(View.VISIBLE);
                    copyAddressText.setVisibility(View.VISIBLE);
                    safeText.setVisibility(View.VISIBLE);
                    addressText.setText(iptext);
                    stateIcon.setImageResource(R.mipmap.ic_ftp_icon_on);
                    toggleButton.setBackgroundResource(R.drawable.btn_ftp_stop);
                    toggleButton.setText(R.string.stopService);
                    toggleButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.ftp_stop_border_color));
                }else{
                    final Intent intent = new Intent(getActivity(), FTPServerService.class);
                    getActivity().stopService(intent);
                    toggleButton.setBackgroundResource(R.drawable.btn_ftp_open_it);
                    toggleButton.setText(R.string.startService);
                    toggleButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_title_main_));
                }
            }else{
                toggleButton.setBackgroundResource(R.drawable.btn_ftp_open_it);
                toggleButton.setText(R.string.startService);
                toggleButton.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_title_main_));
            }
        }
    }

    public String getTitleText(){
        return getString(R.string.ftp_title);
    }

    /**
     * The host must be a MainActivity, because the cast is unchecked and the toolbar becomes that
     * activity's action bar with an up arrow.
     */
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(getTitleText());
        toolbar.setNavigationIcon(R.mipmap.hone_top_button02);
        MainActivity activity = (MainActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * For message 0, queued duplicates are removed so a burst of updates causes a single redraw.
     * Message 1 only clears its pending copies.
     */
    public final void onHandlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                handler.removeMessages(0);
                updateUi();
                break;

            case 1:
                handler.removeMessages(1);
                break;

        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items are inflated only while the fragment is attached to an activity.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            inflater.inflate(R.menu.menu_apk, menu);
            MenuItem itemSearch = menu.findItem(R.id.main_search);
            // This screen uses the shared menu but has nothing to search, so the search item is
            // hidden.
            itemSearch.setVisible(false);
            final MenuItem item = menu.findItem(R.id.ml_menu_gift);
            // The gift item is visible only when gifts are enabled and not disabled; in every
            // other case it is hidden.
            if (GiftHelper.isGiftEnabled(activity) && !GiftHelper.isGiftDisabled()) {
                item.setVisible(true);
                // The gift view is inflated once and reused across menu rebuilds. It is tied to
                // the fragment's lifecycle and released in onDestroy.
                if (giftView == null) {
                    LayoutInflater lif = LayoutInflater.from(activity);
                    giftView = lif.inflate(R.layout.layout_toolbar_gift_item, null)
                            .findViewById(R.id.iv_gift_cover);
                    giftView.bindLifecycle(getLifecycle());
                }
                GiftHelper.attachGiftItem(activity, item, giftView);
            }else {
                item.setVisible(false);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.layout_ftp_fragment, container, false);

        // Initialize app context
        if (AppContext.getContext() == null) {
            // FTPServerService's static checks throw when the global context is null, so it must
            // be set before startUpdates calls updateUi.
            final Context appContext = getActivity().getApplicationContext();
            if (appContext == null) {
                throw new NullPointerException("Null context!?!?!?");
            }
            AppContext.context = appContext;
        }
        // The handler must exist before startUpdates registers it with ServiceHelper.
        createHandler();
        // Initialize the UI
        bindViews(v);
        setupToolbar(toolbar);
        // Refresh the UI and register for service updates
        startUpdates();

        return v;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only when the fragment is still attached to an activity.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AdBanners.showBannerByType(activity, adLayout);
        }
        if (giftView != null) {
            giftView.release();
        }
        // Stops service updates from reaching a handler whose fragment is gone.
        ServiceHelper.unregisterClient(handler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("jdoe", "FTP onOptionsItemSelected");
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the system back action of the hosting
            // MainActivity.
            case android.R.id.home:
                ((MainActivity) getActivity()).onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // fragment is resumed.
        getActivity().unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onResume() {
        Log.d("jdoe", "FTP onResume");
        setHasOptionsMenu(true);
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // API 33 and later take an explicit export flag when registering; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(wifiReceiver, intentFilter,Context.RECEIVER_EXPORTED);
        }else{
            getActivity().registerReceiver(wifiReceiver, intentFilter);
        }
    }
    /**
     * Any matching broadcast triggers a full redraw, whatever its action.
     */
    public BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshFromReceiver(FTPFragment.this);
        }
    };

    // required by the inner class
    public static void refreshFromReceiver(FTPFragment surrounding) {
        // Redraws the UI of the fragment that was passed in.
        surrounding.updateUi();
    }

}
