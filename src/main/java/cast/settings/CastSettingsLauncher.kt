/*
 * Opens the system screen-casting settings page from an activity, choosing the Intent action from
 * the ROM vendor and version that RomUtils reports. Xiaomi on two listed ROM versions goes to
 * wireless settings, and vivo on one Funtouch version goes to the Wi-Fi display action. Every
 * other device, including other Xiaomi and vivo versions, gets the cast settings action.
 * startSettingsIntent calls ViewCallbackManager.finish() after a successful launch. It shows a
 * not-supported dialog only when launching the cast settings action throws.
 */
package cast.settings

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import com.fenvaro.cast.screenmirroring.R
import com.blankj.utilcode.util.RomUtils
import viewcallback.ViewCallbackManager

/**
 * 负责外部投屏入口的系统设置跳转。
 * 按厂商与系统版本选择设置页，投屏设置无法打开时弹出提示对话框。
 */
object CastSettingsLauncher {

    fun launchCastSettings(activity: Activity) {
        if (RomUtils.isXiaomi()) {
            val deviceInfo = RomUtils.getRomInfo()
            if ("xiaomi" == deviceInfo.getName() && "V9.6.11.0.OCBCNFD" == deviceInfo.getVersion()) {
                startSettingsIntent(activity, Settings.ACTION_WIRELESS_SETTINGS)
            } else if ("xiaomi" == deviceInfo.getName() && "V9.2.3.0.MXECNEK" == deviceInfo.getVersion()) {
                startSettingsIntent(activity, Settings.ACTION_WIRELESS_SETTINGS)
            } else {
                startSettingsIntent(activity, Settings.ACTION_CAST_SETTINGS)
            }
        } else if (RomUtils.isVivo()) {
            val deviceInfo = RomUtils.getRomInfo()
            if ("vivo" == deviceInfo.getName() && "Funtouch OS_3.1" == deviceInfo.getVersion()) {
                // This path calls startActivity directly rather than through startSettingsIntent,
                // so ViewCallbackManager.finish() is not called and exceptions from startActivity
                // are not handled here.
                activity.startActivity(Intent("android.settings.WIFI_DISPLAY_SETTINGS"))
            } else {
                startSettingsIntent(activity, Settings.ACTION_CAST_SETTINGS)
            }
        } else {
            startSettingsIntent(activity, Settings.ACTION_CAST_SETTINGS)
        }
    }

    fun startSettingsIntent(activity: Activity, action: String?) {
        try {
            // finish() runs only after startActivity returns; if startActivity throws, for example
            // when no activity handles the action, control jumps straight to the catch.
            activity.startActivity(Intent().apply { this.action = action })
            ViewCallbackManager.finish()
        } catch (ignored: Exception) {
            // Only a failed cast-settings launch shows the dialog; a failed wireless-settings
            // launch ends here with no feedback.
            if (action == Settings.ACTION_CAST_SETTINGS) {
                val builder = AlertDialog.Builder(activity)
                val deviceNotSupportView =
                    LayoutInflater.from(activity).inflate(R.layout.dialog_device_not_device, null)
                builder.setView(deviceNotSupportView)
                val mDialog = builder.create()
                mDialog.show()
                // The dialog's only button just dismisses it; the clicked view passed to
                // dismissDialog is not used.
                deviceNotSupportView.findViewById<LinearLayoutCompat>(R.id.screen_mirroring_go_btn)
                    .setOnClickListener {
                        dismissDialog(mDialog, it)
                    }
            }
        }

    }

    private fun dismissDialog(dialog: AlertDialog, it: View?) {
        dialog.dismiss()
    }

}
