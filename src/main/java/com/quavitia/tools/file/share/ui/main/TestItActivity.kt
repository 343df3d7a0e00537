/*
 * Hosts a LocalFragment built with newInstance(0) in the fl_emm_launcher_ container of
 * activity_test_it, without a title bar. requestWindowFeature must run before setContentView,
 * because Android requires window features to be requested before content is added. replace
 * removes any fragment already in that container.
 */
package com.quavitia.tools.file.share.ui.main

import android.os.Bundle
import android.view.Window

import androidx.appcompat.app.AppCompatActivity

import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ui.show.fragment.LocalFragment

class TestItActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_test_it)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_emm_launcher_, LocalFragment.newInstance(0), LocalFragment.tag)
            .commit()
    }
}
