/*
 * Shows the image for one guide page. newInstance stores the page index in the arguments bundle,
 * and onCreateView reads it back before it inflates the layout and picks the matching drawable.
 */
package filemanager.tools.fenvaro.net.filemanager.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding3.FragmentGuideBinding
import filemanager.tools.fenvaro.net.filemanager.R

class GuideFragment : Fragment() {

    private lateinit var binding: FragmentGuideBinding
    /**
     * Stays 0 when the fragment has no arguments, so the first image is shown in that case.
     */
    private var pageIndex = 0
    val imageResIds = arrayListOf(
        R.drawable.bg_guide_page_01,
        R.drawable.bg_guide_page_02,
        R.drawable.bg_guide_page_03,
        R.drawable.bg_guide_page_04
    )

    companion object {
        fun newInstance(index: Int): GuideFragment {
            val guideFragment = GuideFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            guideFragment.arguments = bundle
            return guideFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before bindImage, which uses pageIndex to index imageResIds; an index outside 0
        // to 3 would throw.
        readArguments()
        bindImage(inflater)
        return binding.root
    }

    private fun readArguments() {
        arguments?.let {
            pageIndex = it.getInt("index")
        }
    }

    fun bindImage(inflater: LayoutInflater) {
        binding = FragmentGuideBinding.inflate(inflater)
        binding.ivSecondary.setImageResource(imageResIds[pageIndex])
    }

}
