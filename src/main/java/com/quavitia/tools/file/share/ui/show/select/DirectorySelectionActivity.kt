/*
 * Lets the user pick one document of any type through the system picker and adds it to the shared
 * selection. onCreate builds a single button whose click calls openDocumentPicker, which starts
 * the picker under REQUEST_CODE_OPEN_DOCUMENT. The picked URI comes back in onActivityResult.
 * There documentUri keeps read access to it and turns its metadata into a TransferData, which
 * SelectHelper.instance.addItems receives.
 */
package com.quavitia.tools.file.share.ui.show.select

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.helper.queryFirstOrNull
import app.share.SelectHelper

@Deprecated("不需要这样适配")
class DirectorySelectionActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE_OPEN_DOCUMENT = 1

        /**
         * Any exception from starting the picker, such as no app handling ACTION_OPEN_DOCUMENT, is
         * printed and swallowed, so the click then does nothing.
         */
        private fun openDocumentPicker(activity: DirectorySelectionActivity, view: View) {
            try {
                val i = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = "*/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                activity.startActivityForResult(i, REQUEST_CODE_OPEN_DOCUMENT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Takes a persistable read grant before querying, so the URI stays readable after the picker
     * result is gone. Returns null when the query gives no cursor or the block never runs;
     * otherwise it returns a TransferData whose fileUri is docUri.
     */
    @SuppressLint("Recycle")
    fun documentUri(contentResolver: ContentResolver, docUri: Uri): TransferData? {
        contentResolver.takePersistableUriPermission(docUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        var document: TransferData? = null
        contentResolver.query(docUri, TransferData.columns, null, null, null)?.queryFirstOrNull {
            document = TransferData.cast(it).apply {
                fileUri = docUri
            }
            document?.fileUri = docUri
        }
        return document
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_OPEN_DOCUMENT -> {
                // A cancelled picker or a result without a URI adds nothing, and so does a URI
                // whose metadata query yields no TransferData.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.data?.let {
                        val contentResolver: ContentResolver = this.contentResolver
                        documentUri(contentResolver, it)?.let { d ->
                            SelectHelper.instance.addItems(d)
                        }
                    }
                }
            }

        }
    }

    var button: Button? = null
     /**
      * The layout is built in code rather than inflated: a LinearLayout holding the one button,
      * kept in the button field.
      */
     override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val container = LinearLayout(this)
            button = Button(this).apply {
                text = "跳转选择文件"
                setOnClickListener { view ->
                    openDocumentPicker(this@DirectorySelectionActivity, view)
                }
            }
            container.addView(button)
            setContentView(container)
    }
}
