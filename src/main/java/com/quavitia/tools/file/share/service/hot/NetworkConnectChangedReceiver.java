/*
 * Listens to Wi-Fi broadcasts and calls ConnectCallback.connect whenever a network-state change
 * reports a connected network. It keeps a flag for whether Wi-Fi is enabled. The constructor reads
 * that flag from WifiManager, and Wi-Fi state broadcasts update it. While the flag is false, every
 * network-state change is ignored.
 */
package com.quavitia.tools.file.share.service.hot;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class NetworkConnectChangedReceiver extends BroadcastReceiver{

    /**
     * NetworkConnectChangedReceiver.ConnectCallback 实现类 connect()回调方法执行实际的连接操作
     */
    public ConnectCallback connectCallback;

    /**boolean 用来表示监听到网络变化前wifi是否打开,打开了才可以判断wifi连接上的状态
     */
    public boolean wifiEnabled;

    public static final String TAG="tttD";

    public NetworkConnectChangedReceiver(Application Application,ConnectCallback change){
        WifiManager wifiManager=(WifiManager)Application.getSystemService(Context.WIFI_SERVICE);
        // Seeds the flag so that network events arriving before any Wi-Fi state broadcast are
        // still judged against the real Wi-Fi state.
        wifiEnabled=wifiManager.isWifiEnabled();
        connectCallback=change;
    }

    @Override
    public void onReceive(Context context,Intent intent){
        boolean state=false;
        if(WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())){
            // A missing state extra defaults to DISABLING, which, like ENABLING and UNKNOWN,
            // leaves the flag unchanged.
            switch(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,WifiManager.WIFI_STATE_DISABLING)){
                case WifiManager.WIFI_STATE_ENABLED:
                    wifiEnabled=true;
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    wifiEnabled=false;
                    break;
            }
        }
        // This check runs after the state update, so any intent is dropped while Wi-Fi is believed
        // off.
        if(!wifiEnabled){
            return;
        }
        if(WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())){
            NetworkInfo info=intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if(info!=null){
                //获取联网状态的NetWorkInfo对象
                NetworkInfo.State flag=info.getState();
                //判断网络是否已经连接
                state=flag==NetworkInfo.State.CONNECTED;
                Log.d(TAG,"isConnected "+state);
                // Fires once per CONNECTED broadcast, so repeated broadcasts call connect
                // repeatedly.
                if(state){
                    //回调实现类执行具体连接操作
                    connectCallback.connect();
                }
            }
        }
    }

    /**
     * 网络连接状态监听回调
     */
    public interface ConnectCallback{
        /** 根据连接状态执行具体连接的方法*/
        void connect();
    }
}
