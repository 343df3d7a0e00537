/*
 * Converts FileExploreDir to and from a JSON object with four keys: name, path, childrenCount and
 * lastModify. The constructor looks up three adapters once. The string adapter serves both name
 * and path, while childrenCount uses an int adapter and lastModify a long adapter. fromJson
 * accepts the keys in any order and keeps each value in a nullable local, skipping keys it does
 * not know. It constructs the object only after the closing brace. toJson writes all four keys in
 * declaration order and rejects a null value.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress(
    "DEPRECATION",
    "RedundantVisibilityModifier",
    "UNUSED_PARAMETER",
    "ClassName",
    "REDUNDANT_PROJECTION",
    "LocalVariableName",
    "RedundantExplicitType",
    "RemoveExplicitTypeArguments",
)
public class FileExploreDirJsonAdapter(moshi: Moshi) : JsonAdapter<FileExploreDir?>() {
  /**
   * The indices 0 to 3 here must match the when branches in fromJson. Reordering this list without
   * renumbering them would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "path",
      "childrenCount",
      "lastModify")

  /**
   * One string adapter decodes both name and path, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "childrenCount")

  /**
   * Long reading keeps values above Int's range, such as 3000000000, which the int adapter used
   * for childrenCount would reject.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "lastModify")

  /**
   * Capacity 36 is 20 + 1 + 14 + 1, the exact length of the returned text.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter").append('(').append("FileExploreDir").append(')')
		}

  override fun fromJson(reader: JsonReader): FileExploreDir {
    var name: String? = null
    var path: String? = null
    var childrenCount: Int? = null
    var lastModify: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the four keys throws immediately. A repeated key just
        // replaces the earlier value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        2 -> childrenCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childrenCount",
            "childrenCount", reader)
        3 -> lastModify = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModify",
            "lastModify", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in constructor-argument order. If several keys are missing, the error names
    // the first of them in the order name, path, childrenCount, lastModify.
    return FileExploreDir(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        path = path ?: throw Util.missingProperty("path", "path", reader),
        childrenCount = childrenCount ?: throw Util.missingProperty("childrenCount", "childrenCount",
            reader),
        lastModify = lastModify ?: throw Util.missingProperty("lastModify", "lastModify", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FileExploreDir?) {
    // Null is refused here instead of being written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order no matter how they arrived, so serializing a parsed object
    // may reorder the keys of the original input.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("childrenCount")
    intAdapter.toJson(writer, value_.childrenCount)
    writer.name("lastModify")
    longAdapter.toJson(writer, value_.lastModify)
    writer.endObject()
  }
}
