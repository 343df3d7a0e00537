package annotations

/** Marks a String that holds a file-system path (SimpleGallery.insertCacheImage). */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class FilePath
