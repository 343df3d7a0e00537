/*
 * Binds ordinary file rows (view type 2): a selection mark, an icon from the node's transfer data,
 * a subtitle chosen by the kind of data, and a title that is highlighted when the node carries a
 * search key. Tapping the icon opens audio, video, document and folder entries through ViewHelper,
 * and other kinds ignore the tap.
 */
package app.ui.provider

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.data.ContactInfo
import com.quavitia.tools.file.share.data.DocumentInfo
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.file.share.helper.formatDateTimeFromSeconds
import com.quavitia.tools.file.share.helper.formatElapsed
import com.quavitia.tools.file.share.helper.formatFileSize
import com.quavitia.tools.file.share.helper.highlightHint
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import com.quavitia.tools.file.share.ui.view.ViewHelper
import com.quavitia.tools.file.share.weight.SelectIconView
import com.chad.library.adapter.base.entity.node.BaseNode
import node.ChoosableNode
import node.FileNode

class FileItemProvider(
    animationAction: SelectionListener,
    override val itemViewType: Int = 2,
    override val layoutId: Int = R.layout.item_sub_comom
) : ShareNodeProvider(animationAction) {

    init {
        addChildClickViewIds(R.id.ivIcon)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        super.convert(helper, item)
        // The sign icon is hidden first because row views are reused. Only the audio and
        // document/folder branches turn it back on, so every other kind ends up without it.
        helper.setVisible(R.id.iv_sign_default_sf, false)
        if (item is ChoosableNode) {
            helper.setImageResource(
                R.id.iv_choose_item_sub_,
                if (item.isChosen()) R.mipmap.ic_choose else R.mipmap.ic_no_choose
            )
        }
        if (item is FileNode) {
            val tran = item.transferData
            helper.getViewOrNull<SelectIconView?>(R.id.ivIcon)?.loadTransferData(tran)
            if (tran is AudioInfo) {
                helper.setImageResource(R.id.iv_sign_default_sf, R.mipmap.ic_music_play)
                helper.setVisible(R.id.iv_sign_default_sf, true)

                // A leading "00:" is removed once, so "00:03:25" becomes "03:25" while "00:00:07"
                // becomes "00:07". The formatted size follows after four spaces.
                val initialTimeStr = (formatElapsed(tran.duration.toLong()).removePrefix("00:"))
                helper.setText(
                    R.id.tvSubTitle,
                    initialTimeStr + "    " + formatFileSize(tran.size)
                )
            } else if (tran is ContactInfo) {
                helper.setText(R.id.tvSubTitle, tran.joinPhoneNumbers())
            } else if (tran is DocumentInfo || tran is FolderInfo) {
                helper.setImageResource(R.id.iv_sign_default_sf, R.mipmap.ic_see)
                helper.setText(R.id.tvSubTitle, formatDateTimeFromSeconds(tran.lastModified))
                helper.setVisible(R.id.iv_sign_default_sf, true)
            } else {
                // Any other kind shows only its last-modified time, with the sign left hidden.
                helper.setText(R.id.tvSubTitle, formatDateTimeFromSeconds(tran.lastModified))
            }
            val highlightKey = item.queryKey
            // A null or empty queryKey means no search is active, so the title is plain. Apk names
            // go through ensureApkSuffix, which with(ApkInfo) brings into scope.
            if (highlightKey.isNullOrEmpty()){
                if (tran is ApkInfo) {
                    helper.setText(R.id.tvTitle, with(ApkInfo) { tran.displayName.ensureApkSuffix() })
                } else {
                    helper.setText(R.id.tvTitle, tran.displayName)
                }
            }else{
                // With a key, the title is built by highlightHint from the raw displayName,
                // without the apk suffix step.
                helper.getViewOrNull<TextView>(R.id.tvTitle)?.apply {
                    text = tran.displayName.highlightHint(highlightKey)
                }
            }

        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.ivIcon -> {
                if (data is FileNode) {
                    // The when has no else branch, so image, contact, apk or any other data does
                    // nothing on an icon tap.
                    when (val tran = data.transferData) {
                        is AudioInfo -> ViewHelper.openIt(context, tran)
                        is VideoInfo -> ViewHelper.openIt(context, tran)
                        is DocumentInfo -> ViewHelper.openIt(context, tran)
                        is FolderInfo -> ViewHelper.openIt(context, tran)
                    }
                }
            }
        }
    }
}
