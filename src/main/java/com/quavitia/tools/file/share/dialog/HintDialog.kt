/*
 * Shows simple confirm/cancel alert dialogs and makes sure Wi-Fi is on before running a caller's
 * action. Below Android 10 (Q) it tries to switch Wi-Fi on directly; from Q onward, or if that
 * attempt fails, it prompts the user to open the Wi-Fi settings page. Button clicks are wrapped so
 * that the caller's listener runs first and the dialog is dismissed afterwards. Listeners default
 * to no-op functions.
 */
package com.quavitia.tools.file.share.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog

object HintDialog {

    /**
     * 单纯的提示弹窗
     */
    fun showAlert(
        mAct: Activity,
        title: String = "",
        message: String = "",
        pText: String = "",
        nText: String = "",
        sure: DialogInterface.OnClickListener = DialogInterface.OnClickListener { di, which -> ignoreSecondClick(di, which) },
        cancel: DialogInterface.OnClickListener = DialogInterface.OnClickListener { di, which -> ignoreFourthClick(di, which) }
    ) {
        // Each button gets a wrapper listener instead of sure or cancel directly, so the dialog is
        // dismissed after the caller's listener returns.
        AlertDialog.Builder(mAct)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(pText,DialogInterface.OnClickListener { di, which -> runSureClick(sure , di , which) })
            .setNegativeButton(nText,DialogInterface.OnClickListener{ di, which -> runCancelClick(cancel,di,which) })
            .show()
    }

    /**
     * 点击确认执行 回调, 隐藏当前dialog
     */
    private fun runSureClick(sure: DialogInterface.OnClickListener, di: DialogInterface?, which: Int) {
        sure.onClick(di, which)
        // Dismissal comes after the callback so the listener still sees an open dialog; if di is
        // null, the safe call skips dismissal.
        di?.dismiss()
    }

    /**
     * 点击取消执行 回调, 隐藏当前dialog
     */
    private fun runCancelClick(cancel: DialogInterface.OnClickListener, di: DialogInterface?, which: Int) {
        cancel.onClick(di, which)
        di?.dismiss()
    }

    /**
     * No-op default listener, so a button with no caller action only closes the dialog.
     */
    private fun ignoreSecondClick(di: DialogInterface? , which: Int) {}

    /**
     * wifi未打开弹窗提示
     */
    fun showWifiPrompt(mAct: Activity,
                       sure: DialogInterface.OnClickListener = DialogInterface.OnClickListener {di, which -> ignoreThirdClick(di,which)} ,
                       cancel: DialogInterface.OnClickListener = DialogInterface.OnClickListener {di, which-> ignoreFourthClick(di,which) }) {
        // The negative button keeps its no-op default here, so tapping it only closes the prompt.
        this.showAlert(mAct,"WIFI","需要开启WIFI,是否前往设置页面打开？","确定","取消",sure,cancel)
    }
    private fun ignoreThirdClick(di: DialogInterface? , which: Int) {}
    private fun ignoreFourthClick(di: DialogInterface? , which: Int) {}



    /**
     * 确保wifi已经打开
     */
    fun ensureWifiEnabled(act: Activity , r: () -> Unit = {}) {
        val wifiMgr: WifiManager = act.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // From API 29, apps can no longer toggle Wi-Fi programmatically, so the user has to be
        // sent to settings.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 高版本 无法直接修改 wifi状态
            if(!wifiMgr.isWifiEnabled) {
                // This path never calls r; the caller's action does not run even after the user
                // enables Wi-Fi in settings.
                showWifiPrompt(act , DialogInterface.OnClickListener{ di, which ->  openWifiSettingsQ(act, di, which)})
            } else {
                // 已经打开wifi, 回调成功即可
                r()
            }

        }else {
            // 低版本可以直接设置 wifi状态
            if(!wifiMgr.isWifiEnabled) {
                val result = wifiMgr.setWifiEnabled(true)
                // A false result means the enable request was refused, so this falls back to the
                // settings prompt, again without calling r.
                if(!result) {
                    showWifiPrompt(act , DialogInterface.OnClickListener{ di, which -> openWifiSettingsLegacy(act,di,which)})
                }else {
                    // 开启wifi之后 回调即可
                    r()
                }
            } else {
                // 已经打开wifi, 回调成功即可
                r()
            }
        }
    }

    // 打开wifi设置页面
    private fun openWifiSettingsQ(act: Activity , di: DialogInterface?, which: Int ) {
        // Both settings handlers ignore di and which; the runSureClick wrapper dismisses the
        // prompt once the settings activity has been started.
        val wifiSettingsIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
        act.startActivity(wifiSettingsIntent)
    }
    private fun openWifiSettingsLegacy(act: Activity , di: DialogInterface?, which: Int ) {
        val wifiSettingsIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
        act.startActivity(wifiSettingsIntent)
    }




}
