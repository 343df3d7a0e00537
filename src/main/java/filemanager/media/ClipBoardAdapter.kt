/*
 * Shows the clipboard rows in a RecyclerView and picks a layout from each row's firstIndex: 2 is a
 * file, 3 holds the remove and paste actions, 4 is a "Multiple files" summary, and anything else
 * is a placeholder. The rows are a snapshot taken at construction by ClipBoard.getClipItems and
 * replaced only through setItems. Paste clicks pass a ClipItem to onPasteCallback.
 */
package filemanager.media

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import filemanager.tools.fenvaro.net.filemanager.R
import holder.LockHolder

class ClipBoardAdapter(val onPasteCallback: (ClipItem) -> Unit): RecyclerView.Adapter<LockHolder>(){
    private var items: List<ClipItem> = ClipBoard.getClipItems()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LockHolder {
        return LockHolder(LayoutInflater.from(parent.context).inflate(when(viewType) {
            4 -> {
                R.layout.item_clip_board_file_more
            }
            1 -> {
                R.layout.item_place_holder
            }
            3 -> {
                R.layout.item_clip_board_action
            }
            2 -> {
                R.layout.item_clip_board_file
            }
            else -> {
                R.layout.item_place_holder

            }
        }, parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<ClipItem>) {
        this.items = list
        notifyDataSetChanged()
    }

    // The trailing placeholder entry is not shown.
    override fun getItemCount(): Int {
        // [f1, f2, A, P] shows three rows; with several groups only the final row is cut, and an
        // empty list gives 0 rather than -1.
        return Math.max(items.size - 1, 0)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].firstIndex
    }

    override fun onBindViewHolder(
        holder: LockHolder,
        position: Int,
    ) {
        val clipItem = items[position]
        when(getItemViewType(position)) {
            2 -> {
                // A file row with no item binds nothing and gets no click listener.
                clipItem.item?.let {  fileInfo ->
                    holder.getView<View>(R.id.cl_clip_file_b).apply {
                        setOnClickListener {
                            onPasteCallback.invoke(clipItem)
                            notifyDataSetChanged()
                        }
                    }
                    holder.setText(R.id.tv_clip_board_file, fileInfo.name)
                    holder.setImage(R.id.iv_clip_board_file, fileInfo.iconRes)
                    holder.setVisible(R.id.iv_clip_board_file_f_, fileInfo.isDirectory)
                }

            }
            3 -> {
                holder.getView<View>(R.id.iv_remove_it_clip_b).apply {
                    setOnClickListener {
                        // Changes ClipBoard's list; this adapter's own snapshot changes only when
                        // setItems is called.
                        ClipBoard.removeClip(clipItem)
                        notifyDataSetChanged()
                    }
                }
                holder.getView<View>(R.id.iv_clip_past).apply {
                    setOnClickListener {
                        onPasteCallback.invoke(clipItem)
                    }
                }
            }
            4 -> {
                holder.getView<View>(R.id.ll_clip_b_file_more).apply {
                    setOnClickListener {
                        // A collapsed group is [more, A, placeholder], so the row after this one
                        // is its action row, and that row is what gets pasted; the bounds and type
                        // check skip anything else.
                        val nextIndex = position + 1
                        if (nextIndex < items.size && items[nextIndex].firstIndex == 3) {
                            onPasteCallback.invoke(items[nextIndex])
                        }
                    }
                }
                // size holds the group's file count, set by addFiles.
                holder.setText(R.id.tv_clip_b_file_more, "Multiple files(${clipItem.size})")
            }

        }
    }
}
