package com.fenvaro.videolibrary.ui

/**
 * Private to this file, unlike the config-bean key below.
 */
private const val ARG_CURRENT_FUNCTION = "current_function"
const val ARG_VIDEO_CONFIG_BEAN = "video_config_bean"
