package com.fenvaro.videoconfig

/**
 * Where the library finds the host's configuration: the app's DefaultVideoConfigProvider, looked
 * up by name because it is compiled with the app, not with the library. Null when the app has none.
 */
object VideoConfigManager {
    private val configProvider: VideoConfigProvider? by lazy {
        try {
            Class.forName("com.fenvaro.videoconfig.DefaultVideoConfigProvider")
                .getDeclaredConstructor().newInstance() as VideoConfigProvider
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getProvider(): VideoConfigProvider? = configProvider
}
