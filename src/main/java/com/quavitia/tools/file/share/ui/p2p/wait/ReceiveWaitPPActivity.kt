/*
 * Shows the receiver's waiting screen; it only sets its layout and carries no state or behaviour
 * of its own.
 */
package com.quavitia.tools.file.share.ui.p2p.wait

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavitia.tools.file.share.R

class ReceiveWaitPPActivity:AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receive_wait_p_p)
    }
}
