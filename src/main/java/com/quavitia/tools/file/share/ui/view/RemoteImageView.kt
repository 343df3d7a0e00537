/*
 * An image view that also holds a nullable QrScanResult. The value starts null and is set and read
 * by code that uses the view.
 */
package com.quavitia.tools.file.share.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.JvmOverloads
import model.QrScanResult

/**
 * Describe: 封装的一个需要指定附加属性的ImageView
 */
class RemoteImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    var remoteDevice: QrScanResult? = null
}
