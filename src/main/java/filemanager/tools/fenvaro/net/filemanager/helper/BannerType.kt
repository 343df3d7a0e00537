package filemanager.tools.fenvaro.net.filemanager.helper

/** The kind of banner AdBanners.showBanner last loaded. */
enum class BannerType {
    DEFAULT,
    COLLAPSIBLE
}
