/*
 * Converts FileExploreFile to and from JSON objects with the keys name, path, size, lastModify and
 * type, using string, long and int adapters taken from the Moshi instance at construction.
 * fromJson reads keys in any order into nullable locals and ignores unknown keys. It rejects a
 * JSON null for any key, and a missing key for any field but type. A bit mask records whether type
 * was present, which picks between calling the constructor directly and calling the Kotlin
 * defaults constructor by reflection, whose lookup is cached in a shared volatile field. toJson
 * always writes all five keys in a fixed order.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FileExploreFileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileExploreFile>() {

    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson: 0 for name through 4 for type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "path", "size",
        "lastModify", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    /**
     * Holds the result of the reflective constructor lookup. It is volatile so a value stored by
     * one thread is seen by others; racing first calls at worst each do the lookup and store an
     * equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FileExploreFile>? = null

    override fun fromJson(reader: JsonReader): FileExploreFile {
        var name: String? = null
        var path: String? = null
        var size: Long? = null
        var lastModify: Long? = null
        var type: Int = 0
        // Each set bit marks a parameter whose default should apply. Starting at -1 sets every
        // bit, and reading type clears bit 4 (0x10), which leaves 0xffffffef.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields never fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while an absent key is only caught
                    // after the loop by missingProperty.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name",
                            reader)
                    }}
                1 -> {
                    path = stringAdapter.fromJson(reader)
                    if (path == null) {
                        throw Util.unexpectedNull("path", "path",
                            reader)
                    }}
                2 -> {
                    size = longAdapter.fromJson(reader)
                    if (size == null) {
                        throw Util.unexpectedNull("size", "size",
                            reader)
                    }}
                3 -> {
                    lastModify = longAdapter.fromJson(reader)
                    if (lastModify == null) {
                        throw Util.unexpectedNull("lastModify",
                            "lastModify", reader)
                    }}
                4 -> {
                    // type is a non-null Int, so a JSON null throws even though the key itself may
                    // be left out.
                    type = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type",
                                    reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with "type":2 present, mask0 equals 0xffffffef and the plain constructor gets
        // type 2. Without the key, mask0 stays -1, and the else branch lets the declared default
        // of 1 apply.
        return if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FileExploreFile(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                path = path ?: throw Util.missingProperty("path", "path", reader),
                size = size ?: throw Util.missingProperty("size", "size", reader),
                lastModify = lastModify ?: throw Util.missingProperty("lastModify", "lastModify",
                    reader),
                type = type
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FileExploreFile> = this.constructorRef ?:
            FileExploreFile::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the defaults constructor's order: the five fields, then the
            // mask whose set bit 4 makes it use type's default, then the marker. Required fields
            // are checked for absence while the arguments are built, before the call.
            localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                path ?: throw Util.missingProperty("path", "path", reader),
                size ?: throw Util.missingProperty("size", "size", reader),
                lastModify ?: throw Util.missingProperty("lastModify", "lastModify",
                    reader),
                type,
                mask0,
                 /* DefaultConstructorMarker */null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FileExploreFile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // type is written even when it equals 1, so reading this output back always takes the
        // direct-constructor branch.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("size")
        longAdapter.toJson(writer, value_.size)
        writer.name("lastModify")
        longAdapter.toJson(writer, value_.lastModify)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * The capacity 37 equals the length of "GeneratedJsonAdapter(FileExploreFile)": 21 + 15 + 1
     * characters.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("FileExploreFile").append(')') }
}
