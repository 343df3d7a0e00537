package com.quavitia.tools.locallan.views

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalProgressCallback(private val dialog: DirectorySelectDialog) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        publishProgress(p1)
    }
    private fun publishProgress(i: Int) {
        Log.d("DirectorySelect", "本地progress:$i")

        // A coroutine on Main is launched per call, so any calling thread can update the text.
        CoroutineScope(Dispatchers.Main).launch {
            dialog.binding.tvMovePathFm.text="$i%"
        }
    }
}
