package model

import com.fenvaro.photos.gallery.data.bean.MediaObject

/**
 * The timeline's first row (GalleryViewModel.refreshTimeLine with useNewTime): how many images and
 * videos the timeline holds and whether it runs newest first. It takes the date of the first item.
 */
class TimeLineHeader(
    val imageCount: Int,
    val videoCount: Int,
    val isDescending: Boolean
) : MediaObject(0)
