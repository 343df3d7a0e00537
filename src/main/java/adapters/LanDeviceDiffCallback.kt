/*
 * Treats two Device entries as the same item when their ipAddress values are equal, and as
 * unchanged only when the whole objects are equal.
 */
package adapters

import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import com.quavitia.tools.locallan.data.Device

public class LanDeviceDiffCallback : DiffUtil.ItemCallback<Device>() {
    override fun areItemsTheSame(oldItem: Device, newItem: Device): Boolean {
        Log.d("jdoe", "内容是否相同： ${oldItem == newItem}")
        return oldItem.ipAddress == newItem.ipAddress
    }

    override fun areContentsTheSame(oldItem: Device, newItem: Device): Boolean {
        Log.d("jdoe", "内容是否相同： ${oldItem == newItem}")
        return oldItem == newItem
    }
}
