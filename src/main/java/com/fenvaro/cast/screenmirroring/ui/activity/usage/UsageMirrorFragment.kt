/*
 * Shows the usage guide. Tapping the mirror_boot_bt card records in ScreenMirroringRepository that
 * the first mirror click has happened, then asks CastSettingsLauncher to open the system Cast
 * settings screen through Settings.ACTION_CAST_SETTINGS.
 */
package com.fenvaro.cast.screenmirroring.ui.activity.usage

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenvaro.cast.screenmirroring.R
import com.fenvaro.cast.screenmirroring.repository.ScreenMirroringRepository
import com.google.android.material.card.MaterialCardView
import cast.settings.CastSettingsLauncher

class UsageMirrorFragment : Fragment() {


    /**
     * The view argument is unused. The repository flag is set to false before the settings launch
     * is requested.
     */
    private fun openCastSettings(view: View) {
        ScreenMirroringRepository.getInstance(requireActivity().application).setFirstClickMirror(false)
        CastSettingsLauncher.startSettingsIntent(
            requireActivity(),
            Settings.ACTION_CAST_SETTINGS
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_uasge_mirror, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mirrorBootBt = view.findViewById<MaterialCardView>(R.id.mirror_boot_bt)
        // The safe call means that if the layout lacks this card, no click handler is set and the
        // page stays inert.
        mirrorBootBt?.setOnClickListener { view ->
            openCastSettings(view)
        }
    }

}
