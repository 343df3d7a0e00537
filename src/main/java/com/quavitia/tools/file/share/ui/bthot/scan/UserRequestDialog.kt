/*
 * Shows a confirmation dialog with a Bluetooth peer's avatar and name, and runs a caller-supplied
 * callback with that peer when the user confirms. Callers create it through newInstance, which
 * sets the peer and callback before the dialog is shown; onViewCreated fills the avatar, name and
 * both buttons from them. onStart then gives the window a transparent background and a fixed size,
 * and lets a tap outside cancel it.
 */
package com.quavitia.tools.file.share.ui.bthot.scan

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ui.binding.DialogShowUserRSmBinding
import com.bumptech.glide.Glide
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.dpToPixels
import com.quavitia.tools.file.share.helper.dpToPx
import app.share.transfer.BluetoothPeer

class UserRequestDialog : DialogFragment() {
    private lateinit var binding: DialogShowUserRSmBinding
    /**
     * Set only by newInstance; when the system recreates the dialog without them, it dismisses
     * itself instead of reading them.
     */
    lateinit var btInfo: BluetoothPeer
    /**
     * Callback that receives the stored peer when the confirm view is tapped; it runs before the
     * dialog is dismissed.
     */
    lateinit var sure: (BluetoothPeer) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogShowUserRSmBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = window.attributes
            // Width is 300 dp when an activity is attached, otherwise -1, which is MATCH_PARENT
            // for window layout params.
            attributes.width = activity?.let { it.dpToPixels(300) } ?: -1
            // Height is a fixed 200 dp, converted through the helper's dpToPx.
            attributes.height = dpToPx(200F).toInt()
            window.attributes = attributes
        }
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::btInfo.isInitialized || !::sure.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        with(binding) {
            val img = ivSurUseSm
            val user = btInfo.user
            // A non-null result is a bundled avatar resource; null means the icon value is handed
            // to Glide to load instead.
            val resInt = HeadIconManager.getAvatarIconRes(user.icon)
            if (null == resInt) {
                Glide.with(img).load(user.icon).into(img)
            } else {
                img.setImageResource(resInt)
            }
            tvSurUseNameSm.text = btInfo.user.name
            tvCancelReceiveSm.setOnClickListener { dismissAllowingStateLoss() }
            tvSureReceiveSm.setOnClickListener {
                sure(btInfo)
                dismissAllowingStateLoss()
            }
        }
    }


    companion object {
        /**
         * The values are plain fields set on the new instance rather than Bundle arguments, so
         * they are not kept when the system recreates the fragment.
         */
        fun newInstance(btInfo: BluetoothPeer, sure: (BluetoothPeer) -> Unit,): UserRequestDialog {
            return UserRequestDialog()
                .apply {
                    this.btInfo = btInfo
                    this.sure = sure
                }
        }
    }
}
