package com.fenvaro.videolibrary.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.fenvaro.videolibrary.R
import com.fenvaro.videostore.po.Video
import java.util.ArrayList

fun shareUris(context: Context, uris: MutableList<Uri>) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND_MULTIPLE
        // The cast requires the list to be a java.util.ArrayList, which mutableListOf produces;
        // any other MutableList implementation throws ClassCastException.
        putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris as ArrayList<out Parcelable>)
        type = "video/*"
    }

    context.startActivity(
        Intent.createChooser(
            shareIntent,
            context.getString(R.string.fenvaro_video_share)
        )
    )
}

fun shareVideo(context: Context, video: Video) {
    val uri = Uri.parse(video.uri)
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_STREAM, uri)
        type = video.mimeType
    }
    context.startActivity(
        Intent.createChooser(
            shareIntent,
            context.getString(R.string.fenvaro_video_share)
        )
    )
}

fun shareVideoList(context: Context, videoList: List<Video>) {
    val listUri = ArrayList<Uri>()
    // The URIs keep the order of videoList in EXTRA_STREAM.
    videoList.forEach { video ->
        val uri = Uri.parse(video.uri)
        listUri.add(uri)
    }
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND_MULTIPLE
        putParcelableArrayListExtra(Intent.EXTRA_STREAM, listUri)
        type = "video/*"
    }

    context.startActivity(
        Intent.createChooser(
            shareIntent,
            context.getString(R.string.fenvaro_video_share)
        )
    )
}
