/*
 * Supplies the fragment's arguments Bundle on demand. It throws IllegalStateException if the
 * fragment has none.
 */
package com.quavitia.tools.locallan

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
