package config

/**
 * Where the gallery keeps its hidden private and recycle-bin folders (CommonUtils.initPaths).
 */
interface PathConfig {
    /** Name of the hidden folder; null or empty means the package name. */
    fun folderName(): String?
}
