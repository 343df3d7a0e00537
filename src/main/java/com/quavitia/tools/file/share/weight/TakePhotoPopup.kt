/*
 * Bottom popup that inflates take_photo_pop and attaches the single listener from the constructor
 * to both the camera and gallery rows, so that listener must tell them apart by view. The rows
 * exist only after onCreate looks them up.
 */
package com.quavitia.tools.file.share.weight

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.quavitia.tools.file.share.R
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class TakePhotoPopup(
    context: Context,
    itemOnClickListener: View.OnClickListener
) : BottomPopupView(context) {
    /**
     * The listener is held until onCreate, because the row views are not available at
     * construction.
     */
    private val clickListener = itemOnClickListener
    private lateinit var layoutCamera: LinearLayout
    private lateinit var layoutGallery: LinearLayout
    private fun setClickListener(itemOnClickListener: View.OnClickListener) {

        layoutCamera.setOnClickListener(itemOnClickListener)
        layoutGallery.setOnClickListener(itemOnClickListener)
    }

    override fun onCreate() {
        layoutCamera = findViewById(R.id.layout_camera)
        layoutGallery = findViewById(R.id.layout_gallery)
        setClickListener(clickListener)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.take_photo_pop
    }

    // 弹窗显示时执行
    override fun onShow() {
        Log.d("zhangsan", "更换头像TakePhoto")

    }
}
