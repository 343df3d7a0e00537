/*
 * Data binding attribute isGone: true hides the view as GONE, false makes it VISIBLE.
 */
@file:JvmName("ViewBindingAdaptersKt")

package adapters

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("isGone")
fun setGone(view: View, isGone: Boolean) {
    view.visibility = if (isGone) View.GONE else View.VISIBLE
}
