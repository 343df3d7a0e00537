package config

/**
 * The app's configuration object; the application touches it at start so that it exists before
 * any screen runs. It holds no settings of its own yet.
 */
object AppConfig
