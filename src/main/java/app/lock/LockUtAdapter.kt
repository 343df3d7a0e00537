/*
 * Backs a RecyclerView list of apps, where each row shows an icon, a name and a lock image whose
 * activated state mirrors a per-position selection flag. The flags live in a SparseBooleanArray
 * that initSelection fills according to the mode, and setData rebuilds them whenever it replaces
 * the list. A row click flips its flag only while the "Common" lock state is on and a
 * selectListener is set, and the listener may veto the flip. getSelectedItems and getSelectedCount
 * read the flags back.
 */
package app.lock

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import appinfo.AppInfo
import com.fenvaro.tools.applock.R
import androidx.core.content.ContextCompat
import holder.LockHolder
import util.AppLockManager

class LockUtAdapter(
    val context: Context,
    val data: MutableList<AppInfo>,
    val mode: Int = 0,
    private val lockUtil: AppLockManager = AppLockManager(context),
    private val selectD: SparseBooleanArray = SparseBooleanArray(),
    private val inflater: LayoutInflater = LayoutInflater.from(context)
) : RecyclerView.Adapter<LockHolder>() {

    /**
     * Called on a row click with the row's state before the click and its app; returning true
     * keeps the flipped state and plays the animation, and returning false restores the old state.
     */
    var selectListener: ((Boolean, AppInfo) -> Boolean)? = null

    private val activatedStates = intArrayOf(android.R.attr.state_activated)
    private val normalStates = IntArray(0)

    init {
        initSelection()
    }

    private fun initSelection() {
        // Clearing first keeps flags for positions from a longer previous list from lingering.
        selectD.clear()
        // Mode 0 selects every item, mode 1 takes each app's saved lock state
        when (mode) {
            0 -> repeat(data.size) {
                selectD.put(it, true)
            }
            1 -> data.forEachIndexed { i, it ->
                selectD.put(i, lockUtil.isLocked(it.packageName))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockHolder {
        return LockHolder(inflater.inflate(R.layout.item_lock_info_ut, parent, false))
    }

    override fun onBindViewHolder(holder: LockHolder, position: Int) {
        holder.getView<ImageView>(R.id.iv_logo_lock_ut).setImageDrawable(data[position].icon)
        holder.setText(R.id.textView3, data[position].name)

        holder.getView<ImageView>(R.id.iv_lock_lock_ut).apply {
            setImageDrawable(ContextCompat.getDrawable(this@LockUtAdapter.context, R.drawable.lock_anim_selector))
            // A position with no stored flag counts as selected, and the lock shows activated only
            // while locking is enabled.
            if (selectD.get(position, true) && isLockEnabled) {
                setImageState(activatedStates, true)
            } else {
                setImageState(normalStates, true)
            }
        }

        // The click handler captures the position given to this bind, so it uses the row's
        // position as of its last bind.
        holder.itemView.setOnClickListener {
            onItemClicked(position, holder, it)
        }
    }

    fun setData(new: List<AppInfo>) {
        // The list passed to the constructor is cleared and refilled in place rather than
        // replaced, so a caller holding that list sees the new contents.
        data.apply {
            clear()
            addAll(new)
            initSelection()
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private fun onItemClicked(position: Int, holder: LockHolder, view: View) {
        if (!isLockEnabled) return

        // The flag is flipped before the listener runs and put back if the listener declines; for
        // example, a selected row is stored as false, the listener receives true, and a false
        // return stores true again.
        val selected = selectD.get(position, true)
        selectListener?.let {
            selectD.put(position, !selected)
            if (it.invoke(selected, data[position])) {
                animateLock(holder.getView(R.id.iv_lock_lock_ut), selected)
            } else {
                selectD.put(position, selected)
            }
        }
    }

    private fun animateLock(view: ImageView, selected: Boolean) {
        val an = ScaleAnimation(1.6f, 1f, 1.6f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        an.duration = 300L
        view.startAnimation(an)

        // Setting the old state and then the new one lets the selector drawable move from one to
        // the other while the icon shrinks from 1.6x to normal size around its centre over 300 ms;
        // when selected is true, the icon ends on the normal state.
        if (!selected) {
            view.setImageState(normalStates, true)
            view.setImageState(activatedStates, true)
        } else {
            view.setImageState(activatedStates, true)
            view.setImageState(normalStates, true)
        }
    }

    fun getSelectedItems() : List<AppInfo> {
        // valueAt reads by storage index, which matches the position here because initSelection in
        // modes 0 and 1 stores keys 0 through size-1 in order.
        return (0..<data.size).mapNotNull {
            if (selectD.valueAt(it)) data[it] else null
        }
    }

    fun getSelectedCount() : Int {
        return (0..<data.size).count {
            selectD.valueAt(it)
        }
    }

    /**
     * Read from the lock manager on each access, passing true as the default.
     */
    val isLockEnabled: Boolean
        get() = lockUtil.getLockState("Common", true)
}
