/*
 * Carries a ModuleRegistration annotation that names one module class; the class itself has no
 * members.
 */
package app.glide2;

@ModuleRegistration(modules = "com.fenvaro.photos.gallery.simple.widget.video.frame.glide.VideoThumbModel")
public final class VideoThumbModelRegistry {
}
