/*
 * Builds and parses the bytes two devices exchange when a share connection starts. Each piece is a
 * frame: a 4-byte length from intToBytes, then that many bytes. Readers must take frames in the
 * order writers emit them. sendServerInfo writes an IP-info frame, a device-name frame and a user
 * frame. readServerInfoAndUser reads these back through readIpInfo, readUserInfo's name frame and
 * readUser.
 */
package com.quavitia.tools.file.share.core.cmd

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import app.share.transfer.WifiShareInfo
import com.quavitia.tools.file.share.core.transfer.TransferInterface
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.bytesToUInt
import com.quavitia.tools.file.share.helper.intToBytes
import com.quavitia.tools.file.share.helper.readFully
import com.quavitia.tools.file.share.util.log.logInfo
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ConnectInfoExchange {

    private const val READ_CHUNK_SIZE = 8192

    /**
     * Reads exactly size bytes, at most 8192 per read, and the output grows only as data arrives.
     * For size 20000, full reads give 8192, 8192 and then 3616 bytes. A negative size or an early
     * end of stream throws.
     */
    private fun readSized(input: InputStream, size: Int): ByteArray {
        if (size < 0) throw IOException("Invalid length: $size")
        val chunk = minOf(size, READ_CHUNK_SIZE)
        val out = ByteArrayOutputStream(chunk)
        val buf = ByteArray(chunk)
        var remaining = size
        while (remaining > 0) {
            val n = input.read(buf, 0, minOf(remaining, buf.size))
            if (n < 0) throw EOFException()
            out.write(buf, 0, n)
            remaining -= n
        }
        return out.toByteArray()
    }

    /**
     * 发送 IP 信息
     */
    fun writeIpInfo(o: OutputStream, ipInfo: WifiShareInfo) {
        val r = ipInfo.toJson()
        logInfo("writeIpInfo")
        val bytes = r.toByteArray()
        o.write(intToBytes(bytes.size))
        o.write(bytes)
    }

    /**
     * 发送用户信息
     */
    fun writeUserInfo(ctx: Context, o: OutputStream) {
        val info = JSONObject()
        val name = HeadIconManager.getUserName(ctx)
        info.put("name", name)
        // Stays null unless a custom icon bitmap loads. In that case the icon travels as JPEG
        // bytes at quality 100. Otherwise it goes inside the JSON as "head".
        var bytes: ByteArray? = null
        if (HeadIconManager.isHeadIconPathEmpty(ctx)) {
            info.put("head", HeadIconManager.getHeadIcon(ctx))
        } else {
            val bitmap = HeadIconManager.getHeadIconBitmap(ctx)
            if (bitmap != null) {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                bytes = stream.toByteArray()
            } else {
                info.put("head", HeadIconManager.getHeadIcon(ctx))
            }
        }
        logInfo("writeUserInfo $info")
        val infoBytes = info.toString().toByteArray()
        o.write(intToBytes(infoBytes.size))
        // The user frame puts both lengths before both bodies. A zero image length tells readUser
        // to take "head" from the JSON instead.
        o.write(intToBytes(if (null != bytes) bytes!!.size else 0))
        o.write(infoBytes)
        if (null != bytes) {
            o.write(bytes)
        }
    }

    /**
     * 发送设备名
     */
    @Suppress("DEPRECATION")
    fun writeDeviceName(ctx: Context, o: OutputStream) {
        logInfo("writeUserInfo4")
        val mac = "02:00:00:00:00:00"
        logInfo("writeUserInfo4 $mac")
        // mac equals the value it is compared with, so the name sent is the ads application id. If
        // getting that id throws, Build.PRODUCT is sent instead.
        val name = if (mac == "02:00:00:00:00:00") {
            (try {
                HeadIconManager.getAdsApplicationId(ctx)
            } catch (e: Exception) {
                logInfo(e.toString())
                Build.PRODUCT
            }).toString()
        } else mac
        logInfo("writeUserInfo4 $name")
        logInfo("writeUserInfo4 $name")
        val nameBytes = name.toByteArray()
        o.write(intToBytes(nameBytes.size))
        o.write(nameBytes)
        writeUserInfo(ctx, o)
    }

    /**
     * Client 返回的一些信息
     */
    @SuppressLint("HardwareIds")
    fun writeClientHello(ctx: Context, o: OutputStream) {
        // The int 2 comes first, followed by the same name and user frames that sendServerInfo
        // writes.
        o.write(intToBytes(2))
        writeDeviceName(ctx, o)
    }

    fun sendServerInfo(ctx: Context, out: OutputStream, ipInfo: WifiShareInfo) {
        logInfo("sendServerInfo")
        writeIpInfo(out, ipInfo)
        writeDeviceName(ctx, out)
    }

    fun writeMac(o: OutputStream, mac: String) {
    }

    /**
     * This first frame is the device name from writeDeviceName. It becomes the key under which
     * readUser saves the peer's icon.
     */
    fun readUserInfo(input: InputStream): User {
        val infoSize = input.readFully(TransferInterface.buffer4).bytesToUInt()
        val infoBytes = readSized(input, infoSize)
        val info = String(infoBytes)
        return readUser(info, input)
    }

    fun readUser(mac: String, input: InputStream): User {
        val infoSize = input.readFully(TransferInterface.buffer4).bytesToUInt()
        val thumpSize = input.readFully(TransferInterface.buffer4).bytesToUInt()
        val infoBytes = readSized(input, infoSize)
        val info = String(infoBytes)
        logInfo("infoSize $infoSize, thumpSize$thumpSize")
        logInfo("info $info")
        val infoJson = JSONObject(info)

        // The next thumpSize bytes of the stream must be the JPEG written by writeUserInfo.
        val head = if (thumpSize > 0) {
            HeadIconManager.saveHeadIconStream(
                mac, input, thumpSize, infoJson.getString("name")
            )
        } else {
            infoJson.getString("head")
        }
        return User(infoJson.getString("name"), head)
    }

    fun readEmpty(input: InputStream): String {
        return ""
    }

    /**
     * Only ssid and prePwd are read, and getString throws if either is missing. The other fields
     * are set to an empty string and zeros.
     */
    fun parseIpInfo(jsonStr: String): WifiShareInfo {
        val json = JSONObject(jsonStr)
        val ssid = json.getString("ssid")
        val prePwd = json.getString("prePwd")
        val info = WifiShareInfo(
            "",
            0,
            0,
            ssid,
            prePwd
        )
        json.has("serverIp")
        return info
    }

    fun readIpInfo(input: InputStream): WifiShareInfo {
        val ipSize = input.readFully(TransferInterface.buffer4).bytesToUInt()
        val ipBytes = readSized(input, ipSize)
        val ipStr = String(ipBytes)
        logInfo("receiveIpInfo")
        return parseIpInfo(ipStr)
    }

    fun readServerInfoAndUser(input: InputStream): Pair<WifiShareInfo, User> {
        logInfo("clientGetServerInfo")
        val ipInfo = readIpInfo(input)
        val userName = readUserInfo(input)
        return Pair(ipInfo, userName)
    }
}
