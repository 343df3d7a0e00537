/*
 * A RecyclerView subclass with no added behavior that can be used in layouts, with or without an
 * attribute set.
 */
package com.quavitia.tools.file.share.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmOverloads

class PanelRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

}
