/*
 * Wraps a Moshi adapter so that a value that fails to parse becomes a fixed fallback instead of an
 * error, while writing goes straight to the wrapped adapter. createFactory gives a factory that
 * installs this wrapper for one exact class only, using the next adapter in Moshi's chain as the
 * delegate.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class FallbackAdapter<T>(private val mDelegate: JsonAdapter<T>, private val fallbackValue: T?) : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T? {
        // The delegate parses a peeked copy, so the original reader is advanced with skipValue
        // whether the parse succeeded or not.
        val peekedReader = reader.peekJson()
        return try {
            var t = mDelegate.fromJson(peekedReader)
            t
        } catch (e: Exception) {
            fallbackValue
        } finally {
            peekedReader.close()
            reader.skipValue()
        }
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        mDelegate.toJson(writer, value)
    }

    companion object {
        fun <T> createFactory(type: Class<T>, fallbackValue: T?): JsonAdapter.Factory {
            return TypeFallbackFactory<Any?>(type, fallbackValue as Any?)
        }

        private class TypeFallbackFactory<T>(private val type: Class<*>, private val fallbackValue: T?) : JsonAdapter.Factory {
            override fun create(requestedType: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // The check is plain equality, so a ParameterizedType built on the same class does
                // not match and falls through to other factories.
                if (type != requestedType) {
                    return null
                }
                // nextAdapter skips this factory, so the delegate is the adapter Moshi would use
                // without it, and no recursion occurs.
                val delegate = moshi.nextAdapter<T>(this, type, annotations)
                return FallbackAdapter(delegate, fallbackValue)
            }
        }
    }
}
