/*
 * Marks the app-wide Glide module that Glide's annotation processing picks up.
 */
package filemanager.tools.fenvaro.net.filemanager

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class GalleryGlideModule : AppGlideModule()
