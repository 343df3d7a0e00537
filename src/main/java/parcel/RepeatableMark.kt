/*
 * Repeatable marker for classes and properties, kept only in source code.
 */
package parcel

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE) @Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY) @Repeatable annotation class RepeatableMark
