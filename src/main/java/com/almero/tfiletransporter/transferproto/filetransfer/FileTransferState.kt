package com.almero.tfiletransporter.transferproto.filetransfer

import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile

/**
 * State of a file sender or downloader: d_3 not started, f_2 transferring, a_2 cancelled here,
 * c_2 finished, b_2 failed here (a = message), e_2 failed on the other side (a = its message).
 */
sealed class d_2 {
    object d_3 : d_2()
    object f_2 : d_2()
    object a_2 : d_2()
    object c_2 : d_2()
    data class b_2(val a: String) : d_2()
    data class e_2(val a: String) : d_2()
}

/**
 * Observer of a file sender or downloader: d(file started), b(file, bytes done), a(file done),
 * c(new state).
 */
interface c_2 {
    fun a(file: FileExploreFile)
    fun b(file: FileExploreFile, process: Long)
    fun c(s: d_2)
    fun d(file: FileExploreFile)
}

internal object TransferFrame {
    const val REQUEST = 1
    const val HEADER = 2
    const val FINISH = 3
    const val ERROR = 4
}
