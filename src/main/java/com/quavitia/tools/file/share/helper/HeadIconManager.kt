/*
 * Keeps the user's avatar and display name in string preferences and turns them into a Bitmap, a
 * Base64 string or a User. A built-in avatar is a key into avatarIcons stored under headIconKey,
 * and a custom image is a file path stored under headIconPathKey. An empty path means the built-in
 * key is in force, so choosing a built-in avatar also clears the path. saveHeadIconStream writes
 * received files into saveDir, which initialize must set up first.
 */
package com.quavitia.tools.file.share.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import app.common.ImageUtils
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.util.log.logInfo
import com.quavitia.tools.file.share.util.log.printCallStack
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * 头像和用户名管理工具类
 *
 * 提供头像保存（内置资源 / 自定义图片）、用户名保存、头像读取等功能
 */
object HeadIconManager {

    // ---------- 偏好键 ----------
    const val headIconKey = "head_icon"
    /**
     * Holds an absolute file path. The empty string means no custom image, and the readers below
     * test for exactly that value.
     */
    const val headIconPathKey = "head_icon_path"
    const val userNameKey = "user_name_"

    const val defaultAvatarKey = "default"
    const val defaultUserKey = "default"
    const val defaultIconKey = "default"
    const val defaultPathKey = "default"

    const val iconNameKey = "icon_name"

    /**
     * Only initSaveDir sets this. Reading it before initialize has run, or after no cache
     * directory was found, throws UninitializedPropertyAccessException.
     */
    lateinit var saveDir: File

    // ====================== 头像资源映射 ======================

    /**
     * 内置头像映射表
     */
    val avatarIcons: LinkedHashMap<String, Int> = linkedMapOf(
        defaultAvatarKey to R.mipmap.ic_avatar1,
        "green" to R.mipmap.ic_avatar2,
        "red" to R.mipmap.ic_avatar3,
        "black" to R.mipmap.ic_avatar4
    )

    /**
     * 根据键值获取内置头像资源
     *
     * @param icon 头像键值
     * @return 资源 ID，未找到返回 null
     */
    fun getAvatarIconRes(icon: String) = avatarIcons[icon]

    /**
     * 读取清单 meta-data 中配置的广告应用 ID
     */
    fun getAdsApplicationId(ctx: Context): String? {
        return ctx.applicationInfo.metaData?.getString("com.google.android.gms.ads.APPLICATION_ID")
    }

    // ====================== 头像保存与读取 ======================

    /**
     * 设置内置头像（清除自定义图片路径）
     *
     * @param iconKey 头像键值
     */
    fun setHeadIcon(ctx: Context, iconKey: String) {
        ctx.putStringPref(headIconKey, iconKey)
        // Readers only consult headIconKey while the path is empty, so clearing it is what makes
        // the new key take effect.
        ctx.putStringPref(headIconPathKey, "")
    }

    /**
     * 保存自定义头像图片路径
     *
     * @param file 自定义头像图片文件
     */
    fun setHeadIconPath(ctx: Context, file: File) {
        ctx.putStringPref(headIconPathKey, file.getAbsolutePath())
    }

    /**
     * 清除自定义头像路径
     */
    fun clearHeadIconPath(ctx: Context) {
        ctx.putStringPref(headIconPathKey, "")
    }

    /**
     * 获取自定义头像路径
     *
     * @return 文件绝对路径，未设置返回空字符串
     */
    fun getHeadIconPath(ctx: Context): String {
        return ctx.getStringPref(headIconPathKey, "")
    }

    /**
     * 是否使用内置头像（即自定义路径为空）
     */
    fun isHeadIconPathEmpty(ctx: Context): Boolean {
        return ctx.getStringPref(headIconPathKey, "")!! == ""
    }

    /**
     * 获取头像键值（内置头像标识）
     *
     * @return 头像键值，默认为 [defaultIconKey]
     */
    fun getHeadIcon(ctx: Context): String {
        return ctx.getStringPref(headIconKey, defaultIconKey)
    }

    /**
     * 获取当前头像的 Bitmap 对象
     */
    fun getHeadIconBitmap(ctx: Context): Bitmap? {
        val path: String? = ctx.getStringPref(headIconPathKey, "")
        // With an empty path and stored key "green", the result is the ic_avatar2 drawable. A
        // stored key that is not in the map falls back to the default drawable. A custom path that
        // is missing or not decodable gives null.
        if (path!!.isEmpty()) {
            // 无自定义图片，使用内置头像
            val resId = avatarIcons[ctx.getStringPref(headIconKey,
                defaultIconKey
            )
            ] ?: avatarIcons[defaultIconKey]
            return resId?.let { ContextCompat.getDrawable(ctx, it)?.toBitmap() }
        } else {
            // 有自定义图片
            return BitmapFactory.decodeFile(path)
        }
    }

    /**
     * 获取当前头像的编码字符串
     */
    fun getHeadIconBase64(ctx: Context): String {
        val bitmap = getHeadIconBitmap(ctx)
        // A null bitmap becomes an empty string rather than an error.
        val encoded = if ((bitmap != null)) ImageUtils.encodeToBase64(bitmap, 0) else ""
        // The logged figure is the length of the encoded text, not the size of the image file.
        Log.d("zhangsan", "头像的大小是" + formatFileSize(encoded.length.toLong()))
        return encoded
    }

    // ====================== 用户名管理 ======================

    /**
     * 获取用户名
     *
     * @return 用户名，默认为设备型号 [Build.MODEL]
     */
    fun getUserName(ctx: Context): String {
        // Until a name is saved, the device model is returned.
        return ctx.getStringPref(userNameKey, Build.MODEL)
    }

    /**
     * 获取用户对象（包含用户名和头像标识）
     */
    fun getUser(ctx: Context): User {
        // The second argument is the built-in avatar key when no custom path is set, and otherwise
        // the stored path.
        return User(
            getUserName(ctx),
            if (isHeadIconPathEmpty(ctx)) getHeadIcon(
                ctx
            ) else ctx.getStringPref(headIconPathKey,
                defaultPathKey
            )
        )
    }

    /**
     * 设置用户名
     *
     * @param name 用户名
     */
    fun setUserName(ctx: Context, name: String) {
        ctx.putStringPref(userNameKey, name)
    }


    fun initSaveDir(context: Context) {
        // If the chosen cache directory is null, saveDir is left unset.
        val cacheDir = if (context.isStorageAvailable()) {
            context.getExternalCacheDir()
        } else {
            ContextCompat.getCodeCacheDir(context)
        }
        cacheDir?.let {
            saveDir = File(cacheDir, headIconKey)
            // A mkdirs failure is only logged, so a later createNewFile in saveDir fails with
            // IOException.
            if (!saveDir!!.exists()) {
                if (!saveDir!!.mkdirs()) {
                    printCallStack("saveDir mk error")
                }
            }
        }
    }


    fun initialize(ctx: Context) {
        this.initSaveDir(ctx)
    }

    /**
     * 保存 mac 对应的文件，并将对应的 path 保存到 SharedPreferences 中
     * 文件一般是图片
     *
     * @param mac           多媒体文件的名字，比如mac地址或者其他
     * @param input         多媒体文件的内容
     * @param contentLength 要读取并写入的字节数
     * @param fileName      不为空时使用它作为存储文件的名字，而不是 mac
     * @return 文件的保存路径
     */
    @Throws(IOException::class)
    fun saveHeadIconStream(
        mac: String,
        input: InputStream,
        contentLength: Int,
        fileName: String = ""
    ): String {
        val bytes = ByteArray(1024)

        val saveName = if (fileName.isEmpty()) mac else fileName

        val file = File(saveDir!!, saveName)

        val baseDir = saveDir!!.canonicalFile
        // Comparing canonical parents rejects names that leave saveDir or enter a subfolder:
        // "../x" and "a/b" throw, while "x" passes.
        if (file.canonicalFile.parentFile != baseDir) {
            throw IOException("file name outside save directory: $saveName")
        }

        if (file.exists()) {
            file.delete()
        }

        logInfo("getSavePath File exists " + file.getAbsolutePath())

        file.createNewFile()

        var writeSize = 0

        FileOutputStream(file).use { out ->
            var index = 0
            // Copies exactly contentLength bytes and leaves later bytes in input unread. For 2500
            // it asks for 1024, 1024, then 452. A read of 0 retries, and -1 before the total
            // throws. A contentLength of 0 leaves an empty file.
            while (writeSize < contentLength) {
                index = contentLength - writeSize
                if (index >= 1024) {
                    index = 1024
                }

                index = input.read(bytes, 0, index)
                if (index > 0) {
                    out.write(bytes, 0, index)
                    writeSize += index
                } else if (index == -1) {
                    throw IOException("input ended before contentLength bytes were read")
                }
            }
        }
        val filePath = file.getPath()

        // The preference key is the saved file name itself, written to the application's
        // preferences rather than under headIconPathKey.
        AbstractApplication.getApplication().putStringPref(saveName, filePath)
        return file.absolutePath
    }
}
