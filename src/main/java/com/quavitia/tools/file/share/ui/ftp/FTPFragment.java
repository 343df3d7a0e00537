/*
 * Shows and controls FTPServerService from a fragment. One button starts or stops the server, and
 * while the server runs the screen shows its address and lets the user copy it. onCreateView sets
 * AppContext if it is unset, builds a WeakActivityHandler, binds the views and registers the
 * handler with ServiceHelper. Handler message 0 and any Wi-Fi or connectivity broadcast both
 * redraw the screen through updateUi, which reads the service state fresh each time. The receiver
 * is registered in onResume and unregistered in onPause. The handler is unregistered before it is
 * replaced and again in onDestroy.
 */
package com.quavitia.tools.file.share.ui.ftp;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavitia.tools.file.share.R;

import java.io.File;
import java.net.InetAddress;

import ftpcore.AppContext;
import ftpcore.ServiceHelper;
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService;
import filemanager.tools.fenvaro.net.filemanager.FTP.WeakActivityHandler;

public class FTPFragment extends Fragment{
    public Toolbar toolbar;
    public ImageView ftpStateIcon;
    public Button stopOpenButton;
    public RadioButton computerRadio;
    public TextView wifiSetHint;
    public TextView wifiSettingsText;
    public RadioButton bottomButtonRadio;
    public RadioButton inputAddressRadio;
    public TextView addressText;
    public TextView copyAddressText;
    public TextView safeText;
    public Object placeholder;
    public View noWifiLayout;
    /**
     * Created in the constructor; any broadcast it receives just calls refreshState, without
     * looking at the intent.
     */
    public BroadcastReceiver wifiStateReceiver;
    /**
     * Built by createHandler and registered with ServiceHelper in initState; it is replaced each
     * time onCreateView runs.
     */
    public WeakActivityHandler messageHandler;

    /**
     * Static accessor the anonymous handler callback uses to reach this fragment's current
     * handler.
     */
    public static WeakActivityHandler getMessageHandler(FTPFragment FTPFragment){
        return FTPFragment.messageHandler;
    }

    public FTPFragment(){
        // The receiver ignores the intent, so both actions in onResume's filter lead to a full
        // redraw.
        wifiStateReceiver=new BroadcastReceiver(){
            @Override
            public void onReceive(@Nullable Context context,@Nullable Intent intent){
                refreshState(FTPFragment.this);
            }
        };
    }

    /**
     * Draws the current state and then registers messageHandler with ServiceHelper, so bindViews
     * and createHandler must already have run.
     */
    private void initState(){
        updateUi();
        ServiceHelper.registerClient(messageHandler);
    }

    /**
     * Looks up all views by id and wires the copy, Wi-Fi settings and start/stop clicks; updateUi
     * and the click handlers dereference these fields.
     */
    private void bindViews(View view){
        toolbar=view.findViewById(R.id.toolbar);
        ftpStateIcon=view.findViewById(R.id.iv_ftp_state);
        computerRadio=view.findViewById(R.id.rb_set_wifi_computer);
        wifiSetHint=view.findViewById(R.id.tv_wifi_set_hint);
        noWifiLayout=view.findViewById(R.id.layout_no_wifi);
        wifiSettingsText=view.findViewById(R.id.tv_wifi_set_);
        bottomButtonRadio=view.findViewById(R.id.rb_click_bottom_btn);
        inputAddressRadio=view.findViewById(R.id.rb_input_address);
        addressText=view.findViewById(R.id.tv_address_ftp_);
        copyAddressText=view.findViewById(R.id.tv_copy_address_ftp_);
        safeText=view.findViewById(R.id.tv_ftp_safe_);
        stopOpenButton=view.findViewById(R.id.btn_ftp_stop_open_ftp);
        copyAddressText.setOnClickListener(v -> copyAddress(v));
        wifiSettingsText.setOnClickListener(v -> openWifiSettings(v));
        stopOpenButton.setOnClickListener(v -> toggleService(v));
    }

    /**
     * Copies the shown address text under the label Ftp Address; the success toast appears whether
     * or not a clipboard service was found.
     */
    private void copyAddress(View v){
        if(getActivity()==null){
            return;
        }
        ClipboardManager clipboard=(ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData=ClipData.newPlainText("Ftp Address",addressText.getText());
        if(clipboard!=null){
            clipboard.setPrimaryClip(clipData);
        }
        Toast.makeText(getActivity(),R.string.copy_succeed,Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the system Wi-Fi settings only when Wi-Fi is not connected; a tap while connected does
     * nothing.
     */
    private void openWifiSettings(View view){
        if(!FTPServerService.isWifiConnected()){
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    /**
     * Does nothing when Wi-Fi is off or the external storage root is not a directory. It starts
     * the service only if storage is mounted, and stops it when it is already running.
     * AppContext.setLastError gets null before either action.
     */
    private void toggleService(View view){
        if(FTPServerService.isWifiConnected()){
            AppContext.setLastError(null);
            File filePath=new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            if(!filePath.isDirectory()){
                return;
            }
            Intent service=new Intent(getActivity(),FTPServerService.class);
            // The running state picks the direction, so a running server is stopped even if
            // storage is no longer mounted.
            if(!FTPServerService.isServerRunning()){
                // When storage is not mounted, the tap does nothing and no message is shown.
                if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
                    getActivity().startService(service);
                }
            }else{
                getActivity().stopService(service);
            }
        }
    }


    /**
     * Static entry point that the broadcast receiver and the handler callback use to redraw this
     * fragment.
     */
    public static void refreshState(FTPFragment ftpFragment){
        ftpFragment.updateUi();

    }

    /**
     * Resets the radios, address, copy link and safety hint to off, then turns them on only for a
     * running server with a known local address. Without Wi-Fi, it hides the button, shows the
     * no-Wi-Fi layout and returns early.
     */
    private void updateUi(){
        boolean wifiEnabled=FTPServerService.isWifiConnected();
        computerRadio.setChecked(false);
        bottomButtonRadio.setChecked(false);
        inputAddressRadio.setChecked(false);
        addressText.setVisibility(View.INVISIBLE);
        copyAddressText.setVisibility(View.INVISIBLE);
        safeText.setVisibility(View.INVISIBLE);
        ftpStateIcon.setImageResource(R.mipmap.ic_ftp_icon);
        if(!wifiEnabled){
            stopOpenButton.setVisibility(View.INVISIBLE);
            noWifiLayout.setVisibility(View.VISIBLE);
            return;
        }

        noWifiLayout.setVisibility(View.GONE);
        stopOpenButton.setVisibility(View.VISIBLE);
        // getActivity() is dereferenced here and below, so the fragment must be attached to an
        // activity.
        WifiManager wifiManager=(WifiManager)getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info=wifiManager.getConnectionInfo();
        if(info!=null){
            info.getSSID();
        }
        boolean running=FTPServerService.isServerRunning();
        InetAddress address=FTPServerService.getLocalAddress();
        if(running){
            if(address!=null){
                String suffix=":"+FTPServerService.port;
                // The three step radios are checked together, and only in this branch.
                computerRadio.setChecked(true);
                bottomButtonRadio.setChecked(true);
                inputAddressRadio.setChecked(true);
                addressText.setVisibility(View.VISIBLE);
                copyAddressText.setVisibility(View.VISIBLE);
                safeText.setVisibility(View.VISIBLE);
                StringBuilder sb=new StringBuilder();
                // the default FTP port 21 is left out of the shown address
                sb.append("ftp://").append(address.getHostAddress()).append(FTPServerService.port==21?"":suffix);
                addressText.setText(sb.toString());
                ftpStateIcon.setImageResource(R.mipmap.ic_ftp_icon_on);
                stopOpenButton.setBackgroundResource(R.drawable.btn_ftp_stop);
                stopOpenButton.setText(R.string.stopService);
                stopOpenButton.setTextColor(ContextCompat.getColor(getActivity(),R.color.ftp_stop_border_color));

                // Returning here skips the start-button styling below.
                return;
            }else{
                // A running server with no local address is stopped, and the button falls through
                // to its start appearance.
                Intent ftpIntent=new Intent(getActivity(),FTPServerService.class);
                getActivity().stopService(ftpIntent);
            }
        }
        // Reached when the server is not running or has just been stopped for lacking an address,
        // so the button offers to start it.
        stopOpenButton.setBackgroundResource(R.drawable.btn_ftp_open_it);
        stopOpenButton.setText(R.string.startService);
        stopOpenButton.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_title_main_));
    }

    public String getTitleText(){
        return getString(R.string.connect_to_computer_sm);
    }

    /**
     * Message 0 removes queued 0 messages and redraws, message 1 only removes queued 1 messages,
     * and other codes are ignored. Removing queued copies means several posts handled together
     * give a single redraw.
     */
    public final void createHandler(){
        WeakActivityHandler.MessageCallback messageCallback=new WeakActivityHandler.MessageCallback(){
            @Override
            public void handleMessage(Message message){
                switch(message.what){
                    case 0:
                        getMessageHandler(FTPFragment.this).removeMessages(0);
                        refreshState(FTPFragment.this);
                        break;
                    case 1:
                        getMessageHandler(FTPFragment.this).removeMessages(1);
                }
            }

        };
        // Passes the current activity, so this runs while the fragment is attached, as it does
        // from onCreateView.
        messageHandler=new WeakActivityHandler(getActivity(),messageCallback);
    }

    /**
     * Sets the back icon for any host. Only an AppCompatActivity host gets the toolbar installed
     * as its action bar, along with the title and the up arrow.
     */
    public void setupToolbar(Toolbar toolbar){
        FragmentActivity activity=getActivity();
        toolbar.setNavigationIcon(R.mipmap.ic_back_tb_black_);
        if(!(activity instanceof AppCompatActivity)){
            return;
        }
        AppCompatActivity appCompatActivity=(AppCompatActivity)activity;
        appCompatActivity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_back_tb_black_);

        toolbar.setTitle(getTitleText());
        ActionBar supportActionBar=appCompatActivity.getSupportActionBar();
        if(supportActionBar!=null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        // Lets this fragment receive options-menu calls, which the home case in
        // onOptionsItemSelected relies on.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater){
        getActivity();
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState){
        View view=inflater.inflate(R.layout.layout_ftp_fragment,container,false);
        // AppContext.context is filled from the Application only when unset. A missing Application
        // throws NullPointerException.
        if(AppContext.getContext()==null){
            Application application=getActivity().getApplication();
            if(application==null){
                throw new NullPointerException("Null context!?!?!?");
            }
            AppContext.context=application;
        }
        // A handler left from an earlier view is unregistered before createHandler replaces it, so
        // the old one does not stay registered.
        if(messageHandler!=null){
            ServiceHelper.unregisterClient(messageHandler);
        }
        // Order matters: createHandler runs before initState registers the handler, and bindViews
        // runs before setupToolbar and initState use the views.
        createHandler();
        bindViews(view);
        setupToolbar(toolbar);
        initState();
        return view;

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with the registration that initState makes.
        ServiceHelper.unregisterClient(messageHandler);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item){
        // The home case has no break, so after onBackPressed it also falls through to return the
        // superclass result.
        switch(item.getItemId()){
            case android.R.id.home:
                getActivity().onBackPressed();
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onPause(){
        super.onPause();
        // Pairs with the registration in onResume, since each pause follows a resume.
        getActivity().unregisterReceiver(wifiStateReceiver);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Wi-Fi state and connectivity changes are received only while the fragment is resumed,
        // and each one leads to a redraw through wifiStateReceiver.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(wifiStateReceiver,intentFilter);
        return ;
    }

}
