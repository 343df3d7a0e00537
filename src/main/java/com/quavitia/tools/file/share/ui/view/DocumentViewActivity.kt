/*
 * Hosts a screen that only inflates the document-view layout when created; the preview and open
 * entry points take a context and transfer data.
 */
package com.quavitia.tools.file.share.ui.view

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.TransferData

class DocumentViewActivity : AppCompatActivity() {
    companion object {

        fun preview(ctx: Context, data: TransferData) {
        }

        fun open(ctx: Context, data: TransferData) {

        }
    }

    /**
     * Sets the layout as the whole content and adds no other setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_view)
    }
}
