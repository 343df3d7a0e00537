/*
 * Base ViewModel for the connect classes. Subclasses post a connected message/file pair, typed MSG
 * and FILE, to resultLiveData; messageLiveData carries strings.
 */
package com.quavitia.tools.file.share.core.connect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

abstract class SocketConnectViewModel<MSG, FILE>(ctx: Application) : AndroidViewModel(ctx) {
    @JvmField
    val resultLiveData: MutableLiveData<Pair<MSG, FILE>> = MutableLiveData()

    @JvmField
    val messageLiveData: MutableLiveData<String> = MutableLiveData()
}
