package com.fenvaro.videoconfig

/** Where the library finds the host's configuration: the app's DefaultVideoConfigProvider. */
object VideoConfigManager {
    private val provider: VideoConfigProvider by lazy { DefaultVideoConfigProvider() }

    @JvmStatic
    fun getProvider(): VideoConfigProvider? = provider
}
