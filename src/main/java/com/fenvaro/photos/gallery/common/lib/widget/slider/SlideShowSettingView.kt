/*
 * A labelled switch row whose label and switch are child views found in onFinishInflate. Every
 * on/off change of the switch, whether made by the user or by setCheck, is forwarded to
 * checkChangeCallback with the row itself as the view, so a listener can tell rows apart by id.
 */
package com.fenvaro.photos.gallery.common.lib.widget.slider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import com.fenvaro.photos.gallery.common.lib.R
import kotlin.jvm.JvmOverloads

class SlideShowSettingView : LinearLayoutCompat, CompoundButton.OnCheckedChangeListener {
    private lateinit var txtView: AppCompatTextView
    private lateinit var switchView: SwitchCompat
    var checkChangeCallback: CheckChangeCallback? = null


    /**
     * Setting this before inflation finishes fails, because the setter writes to txtView directly.
     */
    @StringRes
    var txtId: Int = 0
        set(value) {
            field = value
            txtView.setText(value)
        }
    private var checked: Boolean = false

    /**
     * Read from the switch, so it reflects user taps as well as setCheck.
     */
    val isChecked: Boolean
        get() = switchView.isChecked

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        checkChangeCallback?.onCheckChanged(this, isChecked)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        txtView = findViewById(R.id.cgallery_slide_setting_txt)
        if (txtId != 0) {
            txtView.setText(txtId)
        }
        switchView = findViewById(R.id.cgallery_slide_setting_switch)
        switchView.isChecked = checked
        switchView.setOnCheckedChangeListener(this)
    }

    fun setCheck(isCheck: Boolean) {
        checked = isCheck
        switchView.isChecked = isCheck
    }

    interface CheckChangeCallback {
        fun onCheckChanged(view: View?, isChecked: Boolean)
    }
}
