/*
 * Handles the result of an SMB connection attempt on the main thread, given a status code, the
 * opened SmbFile and its CIFS context. It closes the wait dialog and stops early if the shared Ref
 * flag marks the attempt as cancelled. Codes 1 to 3 show a toast. Status 0 closes the fragment's
 * dialogs and stores the context in FileUtils and CifsContextHolder. It then connects through the
 * view model when credentials were used, and either passes SmbOpenAction to
 * PromotionEventManager.showAd or refreshes the adapter in selection mode. Other paths clear
 * fragment.connecting after a one-second delay.
 */
package com.quavitia.tools.locallan

import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.utilities.CifsContextHolder
import com.quavitia.tools.locallan.utilities.FileUtils
import com.quavitia.tools.locallan.utilities.PromotionEventManager
import com.quavitia.tools.locallan.utilities.showToast
import jcifs.CIFSContext
import jcifs.smb.SmbFile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmbConnectCallback(
    private val dialog: AlertDialog?,
    private val fragment: LocalLanFragment,
    private val cancelled: Ref.BooleanRef,
    private val smbPath: String,
    private val withCredentials: Boolean,
    private val keepCredentials: Boolean,
    private val address: String,
    private val username: String,
    private val password: String
) : (Int, SmbFile?, CIFSContext?) -> Unit {
    override fun invoke(t: Int, u: SmbFile?, v: CIFSContext?) {
        // The new scope is not tied to the fragment's lifecycle, and Dispatchers.Main keeps
        // dialog, toast and fragment access on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            dialog?.dismiss()
            Log.d(
                "wangfeng",
                "选择状态:${fragment.deviceAdapter.selectMode}"
            )
            // Returning here also skips the reset of fragment.connecting at the end.
            if (cancelled.element) {
                return@launch
            }
            when (t) {
                1 -> {
                    showToast(fragment.context, R.string.lan_connect_unknown_host)
                }

                2 -> {
                    showToast(fragment.context, R.string.lan_correct_username_pw)
                }

                3 -> {
                    showToast(fragment.context, R.string.lan_connect_no_anonymous)
                }
            }
            if (t == 0) {
                fragment.addServerDialog?.dismiss()
                fragment.connectDialog?.dismiss()
                FileUtils.smbContext = v
                if (u != null) {
                    // canonicalPath is read on Dispatchers.IO, and the result becomes the key
                    // under which FileUtils stores the context.
                    val path = withContext(Dispatchers.IO) {
                        u.canonicalPath
                    }
                    FileUtils.putSmbContext(path!!, v)
                }
                CifsContextHolder.cifsContext = v
                // The holder lets the branch below rewrite the name, and SmbOpenAction receives
                // the same holder.
                val name = Ref.ObjectRef<String>().apply { element = smbPath }
                if (withCredentials) {
                    fragment.context?.let { context ->
                        val names = smbPath.split("/")
                        // For example, "host/share" becomes "share@host". A path with no slash
                        // keeps smbPath unchanged.
                        if (names.size > 1) {
                            name.element = names.last() + "@" + names.first()
                        }

                        try {
                            fragment.viewModel.connect(
                                context,
                                name.element,
                                address,
                                username,
                                password
                            )
                            // Runs only if connect did not throw; any exception is printed and
                            // ignored.
                            fragment.removeDevice(address)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                if (!fragment.deviceAdapter.selectMode){
                    fragment.activity?.let { PromotionEventManager.showAd(it,SmbOpenAction(fragment, u, name)) }
                }else{
                    fragment.deviceAdapter.refresh()
                }
            }
            // Only nonzero statuses reach rememberServer here.
            if (t != 0 && keepCredentials) {
                fragment.rememberServer(smbPath, address)
            }
            // The one-second pause comes before connecting is cleared, on both the success and
            // failure paths.
            delay(1_000)
            Log.d("wangfeng", "isConnecting:isConnecting = falseisConnecting = false")
            fragment.connecting = false
        }
    }
}
