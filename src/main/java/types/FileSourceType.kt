package types

/** Marks an Int that says where an album's files come from (extra "key-file-source-type"). */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class FileSourceType
