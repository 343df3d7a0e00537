/*
 * Offers onCreate, onResume and onPause hooks whose bodies are empty.
 */
package com.fenvaro.videolibrary.utils

import android.app.Activity
import android.view.View

internal class JankStatsUtils {

    fun onCreate(activity: Activity,rootView: View) {
    }

    fun onResume(){
    }

    fun onPause(){
    }
}
