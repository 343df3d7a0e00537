/*
 * Switches the server-details screen between a copy/move target-picking mode and normal browsing,
 * based on an action-type string. Calling the object as a function goes to onActionTypeChanged,
 * which re-anchors the list, swaps the nav icon and title, and sets the copy flags on the binding
 * and adapter. It then refreshes the path list and redraws every row.
 */
package com.quavitia.tools.locallan

import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavitia.tools.locallan.utilities.LocalLanPopupHelper
import app.lan.databinding.FragmentServerDetailsBinding

class ActionTypeChangedCallback(
    private val binding: FragmentServerDetailsBinding,
    private val fragment: ServerDetailsFragment
) : (String) -> Unit {
    override fun invoke(p1: String) {
        onActionTypeChanged(p1)
    }

    fun onActionTypeChanged(type: String) {
        Log.d("jdoe", "actionType result:$type")
        if (type == "copy") {
            // The list's bottom is anchored to the copy bar so rows do not slide under it. The
            // params must be assigned back to the view for the change to take effect.
            val params = binding.rvServerDetail.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToTop = R.id.layout_bottom_copy
            binding.rvServerDetail.layoutParams = params
            binding.layoutTitleBar.ivNavIcon.setImageResource(R.drawable.ic_close_lan)
            binding.isCopyState = true
            fragment.serverDetailAdapter.copyMode = true
            // Only "copy" sets this popup-helper flag. The "paste" and fallback branches leave it
            // unchanged.
            LocalLanPopupHelper.copyDialogEnable = true
            binding.layoutTitleBar.tvTitle.text = fragment.resources.getString(R.string.lan_copy_to)
            //刷新路径list
            fragment.refreshPathList()
        } else if (type == "paste") {
            val params = binding.rvServerDetail.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToTop = R.id.layout_bottom_copy
            binding.rvServerDetail.layoutParams = params
            binding.layoutTitleBar.ivNavIcon.setImageResource(R.drawable.ic_close_lan)
            binding.isCopyState = true
            fragment.serverDetailAdapter.copyMode = true
            binding.layoutTitleBar.tvTitle.text = fragment.resources.getString(R.string.lan_move_to)
            //刷新路径list
            fragment.refreshPathList()
        } else {
            val params = binding.rvServerDetail.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToTop = R.id.layout_bottom_nav
            binding.rvServerDetail.layoutParams = params
            binding.layoutTitleBar.ivNavIcon.setImageResource(R.drawable.ic_back_lan)
            binding.isCopyState = false
            fragment.serverDetailAdapter.copyMode = false
            binding.layoutTitleBar.tvTitle.text = fragment.navArgs.serverName
            fragment.refreshPathList()
        }

        // Runs after every branch so rows rebind with the adapter's new copyMode.
        fragment.serverDetailAdapter.notifyDataSetChanged()
    }
}
