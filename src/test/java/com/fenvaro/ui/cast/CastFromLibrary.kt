package com.fenvaro.ui.cast

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.videolibrary.ui.ContentActivity
import com.fenvaro.videostore.VideoTestSupport
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The way the program casts a file: the file manager's home, its video tile, the video library, a video's
 * menu entry Cast (VideoFragment -> SimpleCast.gotoVideoCast).
 */
object CastFromLibrary {
    class Library(val activity: ContentActivity, val list: RecyclerView, val file: File)

    fun open(name: String): Library {
        VideoTestSupport.reset()
        val file = VideoTestSupport.clip(1, "Movies", name)
        val (activity, list) = VideoTestSupport.openLibrary(1)
        return Library(activity, list, file)
    }

    /** Picks Cast from the video's menu; returns the page it starts (search for result, or the controller). */
    fun cast(library: Library): Intent {
        VideoTestSupport.pickFromItemMenu(VideoTestSupport.rows(library.list).first(), "Cast")
        val shadow = shadowOf(library.activity)
        return shadow.nextStartedActivityForResult?.intent ?: shadow.nextStartedActivity
    }
}
