/*
 * Shows a static supported-devices page; UsageActivity creates it by class when its tag is shown,
 * and it inflates its layout without attaching it to the container.
 */
package com.fenvaro.cast.screenmirroring.ui.activity.usage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenvaro.cast.screenmirroring.R

class SupportDeviceFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_support_device, container, false)
    }
}
