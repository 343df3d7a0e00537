/*
 * Wraps a for-result launch in a Single: each subscription adds a new ForResultFragment carrying
 * the emitter and intent, and that fragment emits once the result arrives.
 */
package com.almero.rxutils

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Single

fun startForResult(context: FragmentActivity, intent: Intent): Single<Pair<Int, Intent?>> {
    return Single.create<Pair<Int, Intent?>>  { emitter ->
        context.supportFragmentManager.beginTransaction().apply {
            add(ForResultFragment(emitter, intent), "FragmentForResult")
            commit()
        }
    }
}
