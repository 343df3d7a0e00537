package com.fenvaro.ui.cast.widget.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenAnimPopupView
import com.fenvaro.ui.cast.R
import com.google.android.material.card.MaterialCardView


@SuppressLint("ViewConstructor")
internal class ConnectLoadingPopup(
    context: Context,
    private val deviceName: String?,
    private val callback: ConnectLoadingCallback? = null,
) : FullScreenAnimPopupView(context) {

    private lateinit var loadingView: LottieAnimationView
    private lateinit var deviceNameTv: AppCompatTextView
    private lateinit var closeLayout: MaterialCardView

    override fun initData() {
        // With a null name the label keeps its layout text.
        deviceName?.let {
            // No space is added between the resource text and the name; any separator must come
            // from the string itself.
            deviceNameTv.text =
                context.getString(R.string.cast2_connecting_to) + deviceName + " ..."
        }
    }

    override fun initListener() {
        setOutsideCancel(false)
        closeLayout.setOnClickListener { onCloseClick(it) }
    }

    /**
     * The callback runs before the animation call and dismiss(), so it sees the popup still shown.
     */
    private fun onCloseClick(view: View) {
        callback?.cancelListener()
        loadingView.cancelAnimation()
        dismiss()
    }

    /**
     * The lateinit views are assigned only here; initData, initListener, onShow and onDestroy throw
     * if they run before initView.
     */
    override fun initView() {
        loadingView = findViewById(R.id.loading_view)
        deviceNameTv = findViewById(R.id.device_name_tv)
        closeLayout = findViewById(R.id.close_layout)
        // When popupInfo.isDarkTheme is set the close card is transparent; otherwise it gets a grey fill.
        if (popupInfo.isDarkTheme) {
            closeLayout.setCardBackgroundColor(Color.TRANSPARENT)
        } else {
            closeLayout.setCardBackgroundColor(Color.parseColor("#969698"))
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_connect_loading
    }

    override fun getInnerLayoutId(): Int {
        return R.layout.popup_base_device_connect
    }

    override fun onShow() {
        loadingView.playAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingView.cancelAnimation()
    }

    interface ConnectLoadingCallback {
        fun cancelListener()
    }

    companion object {

        fun create(
            context: Context,
            deviceName: String?,
            callback: ConnectLoadingCallback,
        ): BasePopupView {
            val builder = XPopup.Builder(context)
            builder.popupInfo.dismissOnBackPressed = false
            // The popup takes the builder's popupInfo, so the dismissOnBackPressed = false set above goes with it.
            return ConnectLoadingPopup(context, deviceName, callback).also {
                it.popupInfo = builder.popupInfo
            }
        }
    }
}
