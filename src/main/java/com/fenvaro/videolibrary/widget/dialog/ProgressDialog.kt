/*
 * Shows a non-cancelable progress dialog with a title, a percentage and a cancel button, driven by
 * LiveData on an activity-scoped VideoLibraryViewModel. Callers build it with getInstance,
 * register listeners with addListener, then show it. Results are Android string resource ids:
 * cancel when the user taps cancel, and ok when the process closes successfully with the no-media
 * flag set.
 */
package com.fenvaro.videolibrary.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.fenvaro.videolibrary.databinding.VideoLayoutDialogProgressBinding
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videoplayer.R

class ProgressDialog : DialogFragment() {
    private lateinit var progressBinding: VideoLayoutDialogProgressBinding
    /**
     * Scoped to the activity, so it is the same ViewModel instance that other holders in that
     * activity update.
     */
    private val mVideoLibraryViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            VideoLibraryFactory(requireActivity().application)
        )[VideoLibraryViewModel::class.java]
    }
    private var mTitle: String = ""
    /**
     * Only the keys are used, as a set of listeners. A null key is allowed and skipped when
     * notifying, and adding the same listener twice keeps one entry.
     */
    private val mCallBacks = mutableMapOf<OnDialogResultListener<Int>?, ProgressDialog>()

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    fun addListener(callBack: OnDialogResultListener<Int>?): ProgressDialog {
        mCallBacks[callBack] = this
        return this
    }


    companion object {
        private const val ARG_TITLE = "arg_title"
        val TAG: String = ProgressDialog::class.java.simpleName
        /**
         * The title goes into the arguments and is read back in onViewCreated.
         */
        fun getInstance(title: String): ProgressDialog {
            val progressDialog = ProgressDialog()
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            progressDialog.arguments = bundle
            return progressDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.VideoTheme_Dialog_Normal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        progressBinding =
            VideoLayoutDialogProgressBinding.inflate(LayoutInflater.from(requireActivity()), null, false)
        return progressBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here drops listeners added before show once the view goes away, so a re-shown
        // instance needs them added again.
        removeListener()
    }

    fun removeListener() {
        mCallBacks.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is deliberately not saved.
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val layoutParams = it.attributes
            layoutParams.dimAmount = 0.6f
            it.run {
                val displayMetrics = resources.displayMetrics
                setGravity(Gravity.CENTER)
                // Width is 80 percent of the screen, so 1080 pixels gives 864, and the window
                // behind is dimmed by 0.6.
                setLayout(
                    (displayMetrics.widthPixels * 0.8).toInt(),
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                attributes = layoutParams
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTitle = arguments?.getString(ARG_TITLE) ?: ""
        // Back presses and outside taps do not close it, so within this class only the cancel
        // button or the close signal dismisses it.
        isCancelable = false
        progressBinding.tvTitle.text = mTitle
        progressBinding.tvLoading.text =
            requireActivity().getString(com.fenvaro.videolibrary.R.string.video_loading)
        progressBinding.progressBarLoading.max = 100
        progressBinding.progressBarLoading.progress = 0
        progressBinding.tvCancel.setOnClickListener {
            // Every listener gets android.R.string.cancel before the dialog is dismissed.
            for (listener in mCallBacks.keys) listener?.onDialogResult(android.R.string.cancel)
            dismissAllowingStateLoss()
        }

        mVideoLibraryViewModel.encryptBufferedObserver.observe(viewLifecycleOwner) {
            // Each value is a percentage against a max of 100; for example, 42 moves the bar and
            // shows 42%.
            progressBinding.progressBarLoading.progress = it
            val progressText = StringBuilder(it.toString()).append("%").toString()
            progressBinding.tvLoading.text = progressText
        }

        // Dismisses only when the ViewModel reports closeProcessSuccess. Listeners hear ok only
        // when the emitted flag is true; otherwise the dialog closes without notifying them.
        mVideoLibraryViewModel.closeProcessObserver.observe(viewLifecycleOwner) { isNoMedia ->
            if (mVideoLibraryViewModel.closeProcessSuccess) {
                if (isNoMedia) {
                    for (listener in mCallBacks.keys) listener?.onDialogResult(android.R.string.ok)
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }


}
