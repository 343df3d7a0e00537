/*
 * Backs a RecyclerView list whose rows are all inflated from one layout and filled by a
 * caller-supplied binder lambda. The adapter keeps its own item list and refuses duplicates,
 * judged by equals, on single adds and inserts. Each mutation method changes the list and then
 * sends the matching fine-grained notification so RecyclerView can animate it.
 */
package com.fenvaro.ui.cast.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SimpleAdapter<T>(
    private val layoutResId: Int,
    private val binder: (View, T, Int) -> Unit
) : RecyclerView.Adapter<SimpleAdapter<T>.ViewHolder>() {

    /**
     * Public and mutable; changing it directly skips notifications and leaves the view out of
     * sync.
     */
    val items = mutableListOf<T>()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }


    fun setItems(data: List<T>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 插入指定位置的数据
     * @param position 插入的位置
     * @param data 要插入的数据
     */
    fun insertItem(position: Int, data: T) {
        // position must be in 0..size, or add throws IndexOutOfBoundsException.
        if (items.contains(data)) return
        items.add(position, data as T)
        // 插入后，报告该位置新插入的元素
        notifyItemInserted(position)
    }


    /**
     * 添加一个元素值
     */
    fun addItem(data: T) {
        if (items.contains(data)) return
        items.add(data as T)
        // 添加后，报告末尾新插入的元素
        notifyItemInserted(items.size - 1)
    }

    /**
     * 清空列表中的数据
     */
    fun clearItems() {
        // The count is taken before clearing; with 5 items, rows 0 to 4 are reported removed.
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    /**
     * 获取列表中的数据大小
     */
    fun size(): Int {
        return items.size
    }

    /**
     * 移除特定数据
     */
    fun removeItem(data: T) {
        if (!items.contains(data)) return
        // The index is found before removal because afterwards the item can no longer be located.
        val index = items.indexOf(data)
        items.remove(data)
        // 移除后，刷新移除位置的元素
        notifyItemRemoved(index)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored, so every bind redraws the whole row.
        binder(holder.itemView, items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(layoutResId, parent, false)
        return ViewHolder(view)
    }
}
