package listener

import android.app.PendingIntent
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum

/** Told how a file operation of the video library (decrypt, delete, encrypt, rename) ended. */
interface OperateListener {
    fun onOperateSuccess(oe: OperateEnum, fileBeans: List<FileBean>)

    fun onOperateError(oe: OperateEnum, fileBeans: List<FileBean>)

    /** A failure with its cause; [pendingIntent] asks the user for write/delete access when set. */
    fun onOperateError(oe: OperateEnum, exception: Exception, pendingIntent: PendingIntent?, fileBeans: List<FileBean>?)
}
