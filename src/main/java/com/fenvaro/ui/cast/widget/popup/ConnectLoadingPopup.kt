package com.fenvaro.ui.cast.widget.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.tools.xpopup.core.BasePopupView
import com.fenvaro.tools.xpopup.impl.FullScreenAnimPopupView
import com.fenvaro.ui.cast.R
import com.google.android.material.card.MaterialCardView

import app.function.Callback

@SuppressLint("ViewConstructor")
internal class ConnectLoadingPopup(
    context: Context,
    private val deviceName: String?,
    private val callback: Callback<Unit>? = null,
) : FullScreenAnimPopupView(context) {

    private lateinit var loadingView: LottieAnimationView
    private lateinit var deviceNameTv: AppCompatTextView
    private lateinit var closeLayout: MaterialCardView

    override fun e0() {
        // With a null name the label keeps its layout text.
        deviceName?.let {
            // No space is added between the resource text and the name; any separator must come
            // from the string itself.
            deviceNameTv.text =
                context.getString(R.string.cast2_connecting_to) + deviceName + " ..."
        }
    }

    override fun f0() {
        setOutsideCancel(false)
        closeLayout.setOnClickListener { onCloseClick(it) }
    }

    /**
     * The callback runs before the animation call and n(), so it sees the popup still shown.
     */
    private fun onCloseClick(view: View) {
        callback?.invoke()
        loadingView.C()
        n()
    }

    /**
     * The lateinit views are assigned only here; e0, f0, m0 and onDestroy throw if they run before
     * g0.
     */
    override fun g0() {
        loadingView = findViewById(R.id.loading_view)
        deviceNameTv = findViewById(R.id.device_name_tv)
        closeLayout = findViewById(R.id.close_layout)
        // When a.G is set the close card is transparent; otherwise it gets a grey fill.
        if (a.G) {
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

    override fun m0() {
        loadingView.D()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingView.m()
    }

    companion object {

        fun create(
            context: Context,
            deviceName: String?,
            callback: Callback<Unit>,
        ): BasePopupView {
            val builder = fe.a.b(context)
            builder.a.d = false
            // The popup takes the builder's a, so the d = false set above goes with it.
            return ConnectLoadingPopup(context, deviceName, callback).also {
                it.a = builder.a
            }
        }
    }
}
