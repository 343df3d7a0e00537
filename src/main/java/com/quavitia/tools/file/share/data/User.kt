/*
 * Room entity for a user. Its avatar shows either a bundled resource or an image loaded by Glide
 * from the icon string.
 */
package com.quavitia.tools.file.share.data

import android.widget.ImageView
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.bumptech.glide.Glide
import com.quavitia.tools.file.share.helper.HeadIconManager
import java.io.Serializable

@Entity(
    tableName = "user", foreignKeys = [], indices = []
)
data class User(val name: String, val icon: String = "default") : Serializable {
    @ColumnInfo(name = "user_id")
    @PrimaryKey(autoGenerate = true)
    var userId = 0

    @Ignore
    val subtitle: String = ""

    @Ignore
    val note: String = ""
    /**
     * Uses the resource HeadIconManager maps to the icon name. If there is none, Glide loads the
     * icon string itself into the view.
     */
    fun showAvatar(iv: ImageView){
        val iconRes = HeadIconManager.getAvatarIconRes(icon)
        if (iconRes != null) {
            iv.setImageResource(iconRes)
        } else {
            Glide.with(iv).load(icon).into(iv)
        }
    }
}
