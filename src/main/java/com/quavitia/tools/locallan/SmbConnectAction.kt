package com.quavitia.tools.locallan

import com.quavitia.tools.locallan.utilities.Action
import jcifs.smb.SmbFile
import kotlin.jvm.internal.Ref

/**
 * Wraps navigation to the server detail in an Action; p.element is read when the action runs, not
 * when it is created.
 */
fun smbConnectAction(fragment: LocalLanFragment, f: SmbFile, p: Ref.ObjectRef<String>) = object : Action {
    override fun run() {
        fragment.navigateToServerDetail(f, p.element)
    }
}
