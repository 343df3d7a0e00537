package com.quavitia.tools.file.share.core.connect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.j0_2
import androidx.lifecycle.l0_2

/**
 * The result pair always holds the message socket first and the file socket second.
 */
abstract class SocketConnectViewModel<MSG, FILE>(ctx: Application) : AndroidViewModel(ctx) {
    @JvmField
    val resultLiveData: j0_2<Pair<MSG, FILE>> = j0_2()

    @JvmField
    val messageLiveData: l0_2<String> = l0_2(0)
}
