/*
 * Scans the local /24-style subnet for reachable hosts. It takes the device's own address from
 * ScanListener, cuts it down to a prefix, and starts one coroutine per host number 1 to 255. Each
 * coroutine runs a system ping and, for hosts that answer, looks up NetBIOS names through jcifs.
 * Every outcome goes to the caller's ScanCallbacks, followed by one onFinished. The stopped flag,
 * set by stop, silences callbacks from work that is still in flight.
 */
package com.quavitia.tools.locallan.utilities

import android.text.TextUtils
import android.util.Log
import com.quavitia.tools.locallan.data.Device
import jcifs.smb1.UniAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ScanDeviceKit {
    private val tag: String =
        ScanDeviceKit::class.java.simpleName

    // 运行时
    private val runtime = Runtime.getRuntime()

    //ping命令 -c 1次， -w 3 超时时间
    private val pingCommand = "ping -c 1 -w 3 "

    //子网 192.168.0.
    private var subnet: String? = null

    //本机地址
    private var localIp: String? = null

    /**
     * Guarded by its own lock because many ping coroutines add to it at once on IO threads.
     */
    private val foundHosts: MutableList<String> = ArrayList()

    private var callback: ScanListener.ScanCallbacks? = null

    //协程作用域
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    //停止
    private var stopped = false

    //查询个数
    var count = 0

    private fun cancelScope() {
        Log.d(tag, "协程理解停止")
        scope.coroutineContext.cancelChildren()
    }

    /**
     * 将IP地址转换为子网
     * @param hostAddress ip地址 192.168.3.101
     * @return 子网 192.168.3.
     */
    private fun toSubnet(hostAddress: String?): String? {
        return if (hostAddress != null && hostAddress.isNotEmpty()) {
            hostAddress.substring(0, hostAddress.lastIndexOf(".") + 1)
        } else {
            null
        }
    }

    private suspend fun getPing(i: Int) {
        ping(i)
    }

    private suspend fun ping(i: Int) = withContext(Dispatchers.IO) {
        // The local address returns this initial value untouched, since it is never pinged.
        var exitValue: Int? = 999
        val command = "$pingCommand$subnet$i"
        val address = "$subnet$i"
        var pingProcess: Process? = null
        // No onResult is sent for the device's own host number.
        if (localIp == address) {
            //过滤本机地址
            return@withContext exitValue
        }
        try {
            pingProcess = runtime.exec(command)
            //发送一包数据，通过返回值判断网络通断
            exitValue = pingProcess?.waitFor()
            // Locked on the instance because coroutines increment it concurrently; it counts only
            // pings that started, so one scan reaches at most 254.
            synchronized(this@ScanDeviceKit) { count++ }
            Log.d(tag, "count:$count")
            if (exitValue == 0) {
                synchronized(foundHosts) { foundHosts.add(address) }
                if (callback != null && !stopped) {
                    // The name lookup may throw, and the catch below then reports the host as a
                    // failure.
                    val uniAddress = UniAddress.getByName(address)
                    val name = uniAddress?.firstCalledName()
                    val deviceName = uniAddress?.nextCalledName()
                    if (deviceName != null) {
                        callback?.onResult(
                            Device(
                                address,
                                deviceName,
                                name ?: ""
                            ), i, exitValue!!
                        )
                    } else {
                        // A host that answered but gave no second name is reported like an
                        // unreachable one, with code 1.
                        callback?.onResult(null, i, 1)
                    }
                }
            } else {
                //1 表示地址不通
                Log.d(tag, "扫描失败")
                if (!stopped)
                    callback?.onResult(null, i, 1)

            }
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
            if (!stopped)
                callback?.onResult(null, i, 1)
        } finally {
            // Runs on every path, so a timed-out or failed ping does not leave its process behind.
            pingProcess?.destroy()
        }
        return@withContext exitValue
    }


    /**
     * runBlocking returns as soon as startScan has launched the job; results arrive later on IO
     * threads through the callback.
     */
    fun scanDevice(callBack: ScanListener.ScanCallbacks) = runBlocking {
        startScan(callBack)
    }


    private suspend fun startScan(callback: ScanListener.ScanCallbacks) {
        stopped = false
        this.callback = callback
        count = 0
        scope.launch {
            try {
                localIp = ScanListener.getLocalIp()
                subnet = toSubnet(localIp)
                // With no local address, or one without a dot, this returns early after
                // calling onFinished.
                if (TextUtils.isEmpty(subnet)) {
                    if (!stopped)
                        this@ScanDeviceKit.callback?.onFinished()
                    return@launch
                }
                //range 1-255
                val list = mutableListOf<Deferred<Any>>(async {

                })

                list.clear()
                // Each host number gets its own async child of this launch, so all pings are in
                // flight together.
                for (i: Int in 1 until 256) {
                    list.add(
                        async {
                            getPing(i)
                        }
                    )
                }

                // Each ping catches its own exceptions, so waiting here ends once every host has
                // been tried or the job is cancelled.
                list.awaitAll() //等待所有网络查询
                Log.d(tag, "list:${list.size}")

                if (!stopped)
                    this@ScanDeviceKit.callback?.onFinished()
            } catch (e: Exception) {
                e.printStackTrace()
                if (!stopped)
                    this@ScanDeviceKit.callback?.onFinished()
            }
        }
    }

    fun stop() {
        // Only the running jobs are cancelled; the scope stays usable for a later scanDevice.
        cancelScope()
        // Callbacks test this flag before each call, so no results or onFinished are delivered
        // after stop.
        stopped = true
    }

    @Throws(InterruptedException::class)
    fun test() {
        runBlocking {
        }
    }
}
