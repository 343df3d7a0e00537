/*
 * Launches an intent for a result from a headless fragment and delivers the result through an
 * RxJava single emitter. onCreate starts the intent; onActivityResult emits the result code and
 * data, then removes the fragment. A lazily built id-to-view cache is cleared in onDestroyView.
 */
package com.almero.rxutils

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.random.Random
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Headless fragment that starts [intent] for a result and emits the result code and data to [emitter].
 */
class ForResultFragment(val emitter: SingleEmitter<Pair<Int, Intent?>>? = null,
                        val intent: Intent? = null) : Fragment() {
    private var views: HashMap<Int, View>? = null
    /**
     * Picked at random in 0..999 for each instance; onActivityResult does not compare the incoming
     * requestCode against it.
     */
    val requestCode = Random(System.currentTimeMillis()).nextInt(0, 1000)
    fun clearViews() {
        views?.clear()
    }
    fun findViewCached(id: Int): View? {
        val views = this.views ?: HashMap<Int, View>().also {
            this.views = it
        }
        // Misses are not stored, so an id with no view calls findViewById again on every lookup.
        return views[id] ?: run {
            this.view?.findViewById<View>(id)?.also {
                views[id] = it
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        emitter?.onSuccess(Pair(resultCode, data))
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            remove(this@ForResultFragment)
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            startActivityForResult(this, requestCode)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
