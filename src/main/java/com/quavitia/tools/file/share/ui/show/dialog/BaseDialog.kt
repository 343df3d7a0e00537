/*
 * Inflates the selected-list binding as the dialog's view and, once the view exists, runs three
 * empty hooks that subclasses fill in.
 */
package com.quavitia.tools.file.share.ui.show.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ui.binding.SelectedListDialogBinding

abstract class BaseDialog : DialogFragment() {
    abstract val layoutResId : Int
    lateinit var binding: SelectedListDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without a parent, and layoutResId is not read here.
        binding = SelectedListDialogBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    /**
     * The hooks run in this order, so setupListeners can rely on the views and data already being
     * set; a subclass that overrides this method skips them unless it calls them itself.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        setupData()
        setupListeners()
    }

    open fun initViews(){

    }
    open  fun setupData(){

    }
    open fun setupListeners(){

    }

}
