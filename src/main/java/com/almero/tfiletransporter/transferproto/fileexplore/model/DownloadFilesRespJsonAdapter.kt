/*
 * Converts DownloadFilesResp to and from a JSON object whose only key is maxConnection. The int
 * adapter is looked up once in the constructor. fromJson reads the value into a nullable local and
 * skips any other keys, and it builds the object only after the closing brace. toJson writes the
 * single key and refuses a null value. A null value or a missing key throws before any object
 * exists.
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
public class DownloadFilesRespJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadFilesResp?>() {
  /**
   * Index 0 of this list corresponds to the branch 0 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxConnection")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "maxConnection")

  /**
   * Capacity 39 equals 20 + 1 + 17 + 1, the exact length of the returned text.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter").append('(').append("DownloadFilesResp").append(')')
		}

  override fun fromJson(reader: JsonReader): DownloadFilesResp {
    var maxConnection: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once. A non-integer or out-of-range number is rejected by the int
        // adapter.
        0 -> maxConnection = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxConnection",
            "maxConnection", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value lets payloads with extra keys still parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {} reaches this point with maxConnection still null and throws a
    // missing-property error.
    return DownloadFilesResp(
        maxConnection = maxConnection ?: throw Util.missingProperty("maxConnection", "maxConnection",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadFilesResp?) {
    // Null is refused here instead of being written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxConnection")
    intAdapter.toJson(writer, value_.maxConnection)
    writer.endObject()
  }
}
