package com.fenvaro.videoplayer

import com.fenvaro.videostore.po.Video
import com.google.gson.reflect.TypeToken

/**
 * 用于 Gson 解析 List<Video> 的类型
 *
 */
class VideoListTypeToken : TypeToken<List<Video>>()
