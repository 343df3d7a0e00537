/*
 * Converts DownloadFilesReq to and from a JSON object with the keys downloadFiles and bufferSize.
 * The constructor looks up the list and int adapters from the given Moshi instance once, and both
 * directions reuse them. fromJson accepts the keys in any order and holds each value in a nullable
 * local. It builds the object only after the closing brace, so a null or absent key fails before
 * any object exists. toJson always writes the two keys in the same fixed order.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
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
public class DownloadFilesReqJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadFilesReq?>() {
  /**
   * The index of each name here (0 = downloadFiles, 1 = bufferSize) must match the branch numbers
   * in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "downloadFiles",
      "bufferSize")

  /**
   * The list type is built from MutableList with element FileExploreFile, so each element is
   * decoded by whatever adapter Moshi holds for FileExploreFile.
   */
  private val listOfFileExploreFileAdapter: JsonAdapter<List<FileExploreFile>> =
      moshi.adapter<List<FileExploreFile>>(Types.newParameterizedType(MutableList::class.java,
      FileExploreFile::class.java), emptySet(), "downloadFiles")

  /**
   * This uses the primitive int adapter, so a JSON null for bufferSize comes back as null and is
   * rejected in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "bufferSize")

  /**
   * Capacity 38 is the exact length of the result (20 + 1 + 16 + 1 characters), so the builder
   * never has to grow.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter").append('(').append("DownloadFilesReq").append(')')
		}

  override fun fromJson(reader: JsonReader): DownloadFilesReq {
    var downloadFiles: List<FileExploreFile>? = null
    var bufferSize: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, while an absent key is caught only after the loop. A
        // repeated key overwrites the earlier value.
        0 -> downloadFiles = listOfFileExploreFileAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("downloadFiles", "downloadFiles", reader)
        1 -> bufferSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bufferSize",
            "bufferSize", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is left positioned after this object for the
    // caller.
    reader.endObject()
    // Either missing key throws. For example, {"downloadFiles":[]} with no bufferSize fails at
    // this step, but an empty list on its own is accepted.
    return DownloadFilesReq(
        downloadFiles = downloadFiles ?: throw Util.missingProperty("downloadFiles", "downloadFiles",
            reader),
        bufferSize = bufferSize ?: throw Util.missingProperty("bufferSize", "bufferSize", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadFilesReq?) {
    // The adapter's type is nullable, yet this method never writes a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("downloadFiles")
    listOfFileExploreFileAdapter.toJson(writer, value_.downloadFiles)
    writer.name("bufferSize")
    intAdapter.toJson(writer, value_.bufferSize)
    writer.endObject()
  }
}
