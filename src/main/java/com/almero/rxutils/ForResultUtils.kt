package com.almero.rxutils

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import qs.p0_2

fun startForResult(context: FragmentActivity, intent: Intent): p0_2<Pair<Int, Intent?>> {
    return p0_2.R<Pair<Int, Intent?>>  { emitter ->
        context.supportFragmentManager.beginTransaction().apply {
            // Each call adds a new fragment under the same tag, and that fragment starts the
            // intent.
            add(ForResultFragment(emitter, intent), "FragmentForResult")
            commit()
        }
    }
}
