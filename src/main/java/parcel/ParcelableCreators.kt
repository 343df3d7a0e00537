/*
 * Reads a Parcelable type's static CREATOR by reflection and throws IllegalArgumentException when
 * the value is not a Creator.
 */
package parcel

import android.os.Parcelable

inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
    return T::class.java.getDeclaredField("CREATOR")[null] as? Parcelable.Creator<T> ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
}
