/*
 * Runs a UDP heartbeat exchange between a sending screen and a receiving screen, using sockets
 * opened in onCreate and closed in onDestroy. The two roles use ports 10001 and 10002 in opposite
 * directions. startSendingHbp sends a prebuilt heartbeat every 400 ms, while startHbp receives the
 * peer's heartbeats and records when each was last seen. Once a second, startHbp drops entries
 * silent for 3000 ms or more and reports them together through onDevicesExpired on the main
 * thread. Every loop runs in one shared scope, which onPause, onBackPressed and cancelScope
 * cancel.
 */
package com.quavitia.tools.file.share.core.udp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.CoroutineScopeHolder
import com.quavitia.tools.file.share.helper.HeadIconManager
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Deprecated("if use it need refactoring,otherwise modify WifiP2pSCmd")
abstract class HbpDeviceActivity:AppCompatActivity() {
    var mainSocket : DatagramSocket?= null
    var socketB: DatagramSocket?=null
    var socketC: DatagramSocket?=null
    private var socket10001: DatagramSocket?=null
    private var socket10002: DatagramSocket?=null

    private var localAddress: InetAddress?=null

    /**
     * Any entry queued here gets a start time in lastSeenTimes if it has none yet, so it expires
     * unless heartbeats keep refreshing it.
     */
    val pendingMessages = ConcurrentLinkedQueue<UdpInfo>() // 线程安全队列
    /**
     * Keys are matched by UdpInfo equality, so repeated heartbeats from the same device refresh
     * one entry.
     */
    private val lastSeenTimes = ConcurrentHashMap<UdpInfo, Long>()
    private val scope=CoroutineScopeHolder(SupervisorJob() + Dispatchers.Main.immediate)

    val deviceName:String by lazy {
        HeadIconManager.getUserName(applicationContext)
    }
    val isReceiver:Boolean by lazy {
        // The role picks the ports: a receiver sends on 10002 and listens on 10001, and any other
        // subclass does the reverse.
        this is ReceiveDeviceActivity
    }
    private val hbpPacket by lazy {
        // One 128-byte buffer is reused by the receive loop, and any longer datagram is cut to 128
        // bytes.
        DatagramPacket(ByteArray(128), 128)
    }
    private val tempPacket by lazy {
        // Built once on first use. If no address is available then, the null result stays cached
        // and the send loop sends nothing.
        getLocalAddress()?.let {
            UdpHelper.createHeartbeatPacket(
                deviceName,
                it, isReceiver
            )
        }
    }

    private val timeoutMs = 3000
    /**
     * The socket is created unbound so that reuseAddress can be set before binding. A port below
     * 10000 leaves it unbound. On any failure the partly built socket is closed and null is
     * returned.
     */
    fun createSocket(port: Int=10003): DatagramSocket? {
        var socket:DatagramSocket?= null
        try {
            socket = DatagramSocket(null as SocketAddress?)
            socket.reuseAddress = true
            if (port >= 10000)
            socket.bind(InetSocketAddress(port))
        } catch (e: Exception) {
            e.printStackTrace()
            socket?.close()
            return null
        }
        return socket
    }

    fun getLocalAddress():InetAddress? {
        if(localAddress==null){
            // Caches the address returned by getBroadcastAddress. A null result is not stored, so
            // the next call tries again.
            localAddress=UdpHelper.getBroadcastAddress(
                applicationContext)
        }
        return localAddress
    }
    open fun cancelScope(){
        scope.cancel()
    }

    abstract fun onHbpUpdated()
    abstract fun onDevicesExpired(vararg device: UdpInfo)
    fun startPing() {
        scope.launch {
            launch(Dispatchers.IO) {
            }
        }
    }
    override fun onBackPressed() {
        cancelScope()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainSocket = createSocket()
        socket10001=createSocket(10001)
        socket10002=createSocket(10002)
    }
    /**
     * Sockets are closed only here, so a paused and resumed screen keeps the same ports bound.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeSockets()
    }
    fun closeSockets() {
        mainSocket?.let {
            // The field is cleared before closing, so a second call skips sockets that are already
            // closed.
            mainSocket = null
            try {
                it.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        socket10001?.let {
            socket10001 = null
            try {
                it.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        socket10002?.let {
            socket10002 = null
            try {
                it.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun startSendingHbp():Job=scope.launch {
        launch(Dispatchers.IO) {
            while (isActive) {
                tempPacket?.apply {
                    try {
                        (if(isReceiver) socket10002 else socket10001)?.send(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                delay(400L)
            }
        }
    }
    fun startHbp():Job{
        val ping = scope.launch {
            // 独立线程处理HBP报文
            launch(Dispatchers.IO) {
                while (isActive) {
                    try {
                        (if (!isReceiver) socket10002 else socket10001)?.receive(hbpPacket)
                        val udpInfo = UdpHelper.parseUdpInfo(hbpPacket)
                        if (udpInfo != null) {
                            // hbp就像车辆对驾驶员的双闪一样
                            if (udpInfo.status == 101) {
                                lastSeenTimes[udpInfo] = System.currentTimeMillis()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // 独立线程处理超时检测
            launch(Dispatchers.Default) {
                while (isActive) {
                    val currentTime = System.currentTimeMillis()
                    // 遍历消息队列（仅遍历，不修改集合）
                    pendingMessages.forEach { udpInfo ->
                        // 如果 udpInfo 不在 lastSeenTimes 中再添加进去
                        if(!lastSeenTimes.containsKey(udpInfo)){
                            lastSeenTimes[udpInfo] = currentTime
                        }
                    }
                    // 找出所有超时的消息
                    val expiredPings=lastSeenTimes.filterValues {t->
                        currentTime - t >= timeoutMs
                    }.keys.toList()
                    if (expiredPings.isNotEmpty()) {
                        // 批量移除超时消息，再在主线程一次性通知
                        expiredPings.forEach { udpInfo ->
                            pendingMessages.remove(udpInfo)
                            lastSeenTimes.remove(udpInfo)
                        }
                        launch(Dispatchers.Main) {
                            onDevicesExpired(*expiredPings.toTypedArray())
                        }
                    }

                    delay(1000) // 每秒检查一次
                }
            }
        }
        return ping
    }

    fun setupToolbar(tl: Toolbar,titleId:Int) {
        tl.setTitle(titleId)
        setSupportActionBar(tl)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        tl.navigationIcon = ContextCompat.getDrawable(this, R.mipmap.ic_back_tb_black_)
        // The navigation button goes through onBackPressed, so the scope is cancelled before the
        // screen closes.
        tl.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here stops the send, receive and timeout loops while the screen is not in the
        // foreground.
        cancelScope()
    }

    override fun onResume() {
        super.onResume()
        startPing()
    }
}
