/*
 * Room entity for the "video" table that adds a duration to the shared transfer fields and writes
 * it into both the JSON and the ContentValues output. Reading from a cursor and the query
 * projection both come from whatever LoaderRegistry returns. JSON parsing is done here: the hash
 * and duration are set after construction, because the constructor takes neither a hash nor a JSON
 * duration.
 */
package com.quavitia.tools.file.share.data

import android.content.ContentValues
import android.database.Cursor
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import loader.LoaderRegistry
import org.json.JSONObject

@Entity(tableName = "video",
        inheritSuperIndices = true)
class VideoInfo(mimeType: String, displayName: String, _size: Long, path: String, var duration: Long = 0,
) : TransferData(mimeType, displayName, _size, path){

    @ColumnInfo(name = "video_id")
    @PrimaryKey(autoGenerate = true)
    var videoId: Long = 0


    /**
     * Adds "duration" to the base JSON under the same key that fromJson reads back.
     */
    override fun toJson(): JSONObject {
        val jsonObject = super.toJson()
        jsonObject.put("duration", duration)
        return jsonObject
    }

    override fun toContentValues(): ContentValues {
        val contentValues = super.toContentValues()
        contentValues.put("duration", duration)
        return contentValues
    }

    companion object {
        /**
         * 从 ·Cursor· 中解析出 VideoInfo.
         */
        fun fromCursor(it: Cursor): VideoInfo {
            return LoaderRegistry.getLoader().fromCursor(it)
        }


        /**
         * 从json串中解析本地video.
         * @param json json解析器
         * @return TransferData
         */
        fun fromJson(json: JSONObject): TransferData {
            val mimeType = json.getString("mimeType")
            val size = json.getLong("size")
            val title = json.getString("displayName")
            val path = json.getString("path")
            val videoInfo =
                VideoInfo(mimeType, title, size, path)
            // Set after construction because VideoInfo's constructor does not pass a hash on to
            // TransferData.
            videoInfo.hash = json.getLong("hash")
            videoInfo.duration = json.getLong("duration")
            return videoInfo
        }

        /**
         * Fetched from LoaderRegistry once, when the companion object is initialised.
         * getProjection then returns that same array on every call.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        private val PROJECTION3 = LoaderRegistry.getProjection()

        fun getProjection(): Array<String> {
            return PROJECTION3
        }

    }
}
