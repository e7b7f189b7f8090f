/*
 * Keeps one OkHttp WebSocket to a gateway. connect opens it, onOpen sends an access-token
 * registration, and a main-thread Handler posts a heartbeat every HEART_BEAT_TIME. Status changes
 * reach the SocketListener as 0 on failure, 1 on open, 2 on close and 3 on reconnect, and text
 * frames go to onMessageResponse. After a failure, reconnect waits, moves to another gate and
 * connects again, guarded by isConnecting, isReconnecting, connectStatus and isDoReconnect.
 * Companion.init must run before instance is used.
 */
package com.quabenix.socket.netty

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.quabenix.socket.constant.NetworkConfig
import com.quabenix.socket.netty.util.LogUtils
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * 裸写socket
 * */
class SocketClient private constructor() : WebSocketListener() {

    private var listener: SocketListener? = null

    private var webSocket: WebSocket? = null

    private var request: Request? = null

    private var client: OkHttpClient? = null

    /**
     * True only between onOpen and the next onClosed, onFailure or disconnect.
     */
    var connectStatus = false

    private var isConnecting = false

    private var isReconnecting = false

    private var mReconnectIntervalTime: Long = NetworkConfig.RECONNECT_INTERVAL_TIME

    /**
     * 网关地址索引
     */
    private var mGateIndex = 0

    /**
     * 当前发送的序列化为 ++
     * */
    private val mAtomicInteger: AtomicInteger = AtomicInteger(1)

    /**
     * Attempts left before reconnect gives up. Each try decrements it, and the give-up branch
     * restores Int.MAX_VALUE.
     */
    private var mReconnectNum = Int.MAX_VALUE

    private val mHandler: Handler = Handler(Looper.getMainLooper())

    private var context: Context? = null

    @Synchronized
    fun connect(): SocketClient {
        LogUtils.log(TAG, "重新连接 $isConnecting")
        // Any connect, including one started from sendText, turns automatic reconnect back on
        // after shutDown.
        isDoReconnect = true
        // While a socket is opening or one is already open, the call returns without starting
        // another.
        if (isConnecting) return this
        if (!connectStatus) {
            isConnecting = true

            val url = getGate()
            if (client == null) {
                client = OkHttpClient.Builder()
                    .build()
            }

            // Built for each connect, so a reconnect goes to the gate swapGatePath picked.
            request = Request.Builder()
                .url(url)
                .build()

            try {
                // The heartbeat is queued on the main looper and reschedules itself until
                // removeCallbacksAndMessages clears it in onClosed, onFailure or disconnect.
                mHandler.postDelayed(heartBeatRunnable, NetworkConfig.HEART_BEAT_TIME)
                webSocket = client!!.newWebSocket(request!!, this)
            } catch (e: Exception) {
            }
        }
        return this
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        LogUtils.log(TAG, "连接成功")
        isConnecting = false
        connectStatus = true
        isReconnecting = false
        listener?.onServiceStatusConnectChanged(1)

        // websocket 注册accessToken
        val obj = JSONObject()
        // accessType 0 registers the connection with the stored token. The heartbeat sends the
        // same token with accessType 9.
        obj.put("accessType", 0)
        obj.put("accessToken", getToken())
        webSocket.send(obj.toString())
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        LogUtils.log(TAG, "连接断开 code:$code")
        listener?.onServiceStatusConnectChanged(2)
        mHandler.removeCallbacksAndMessages(null)
        isConnecting = false
        connectStatus = false
        isReconnecting = false
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        LogUtils.log(TAG, "连接断开 code:$code")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        LogUtils.log(TAG, "连接异常 message:${t.message} => ${t.cause}")
        // OkHttp also reports a failed initial connect here, so a first attempt that cannot
        // connect enters the same reconnect path.
        listener!!.onServiceStatusConnectChanged(0)
        mHandler.removeCallbacksAndMessages(null)
        isConnecting = false
        connectStatus = false
        isReconnecting = false
        reconnect()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        LogUtils.log(TAG, "连接消息 => $text")
        listener?.onMessageResponse(text)
    }

    /**
     * A passenger.gate system property overrides the configured lists with a single gate.
     * Otherwise NetworkConfig.DEV picks the test list.
     */
    private fun getGateList() = System.getProperty("passenger.gate")?.let { arrayOf(it) }
        ?: if (NetworkConfig.DEV) NetworkConfig.TEST_GATE_LIST else NetworkConfig.GATE_LIST

    /**
     * An out-of-range index falls back to gate 0. With a one-gate list swapGatePath leaves the
     * index at 1, so that one gate is always used.
     */
    private fun getGate(): String = when {
        mGateIndex < getGateList().size -> getGateList()[mGateIndex]
        else -> getGateList()[0]
    }

    /**
     * Example with three gates: the index runs 0, 1, 2, 1, 2, so gate 0 is only used before the
     * first swap.
     */
    private fun swapGatePath() {
        mGateIndex++
        if (mGateIndex >= getGateList().size) {
            mGateIndex = 1
        }
    }

    /**
     * 关机关闭连接
     *
     */
    fun shutDown() {
        // Disables auto reconnect before closing, also while a connect or reconnect is pending.
        setDoReconnect(false)
        if (connectStatus || isConnecting) {
            disconnect()
        }
    }

    fun disconnect() {
        LogUtils.logError(TAG, "调用disconnect主动关闭连接")
        // Does nothing before the first connect has created a socket. Close code 1000 marks a
        // normal closure.
        if (null != webSocket) {
            mHandler.removeCallbacksAndMessages(null)
            webSocket!!.close(1000, null)
            isReconnecting = false
            isConnecting = false
            connectStatus = false
        }
    }

    @Synchronized
    fun reconnect() {

        // Returns without retrying when auto reconnect is off, the network is down or another
        // reconnect is in progress.
        if (!isDoReconnect) {
            return
        }

        if (!NetworkHelper.isNetworkAvailable(context)) return
        if (isReconnecting) return

        if (!connectStatus && mReconnectNum > 0) {

            try {
                // Blocks the calling thread, which is the socket's callback thread when reached
                // from onFailure. Other synchronized calls such as connect wait meanwhile.
                Thread.sleep(mReconnectIntervalTime)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // A shutDown during the wait ends the reconnect.
            if (!isDoReconnect) return
            swapGatePath()
            disconnect()
            // Set before connect(), which does not read it, so a failure of the new socket that
            // clears it is not undone. It is cleared by onOpen, onFailure or onClosed.
            isReconnecting = true
            connect()
            // Status 3 is reported after connect returns, while the new socket may still be
            // opening.
            listener!!.onServiceStatusConnectChanged(3)
            mReconnectNum--
        } else {
            // Reached when already connected or when no attempts remain. The count is reset and
            // the socket closed.
            mReconnectNum = Int.MAX_VALUE
            disconnect()
        }
    }

    /**
     * 当前发送的消息序列化
     *
     * @return 返回int型数字
     */
    fun getSN() = mAtomicInteger.incrementAndGet()

    fun sendText(text: String) {
        // When not connected, the text is neither sent nor queued. The call only starts a connect
        // if the network is up and no reconnect is running.
        if (null != webSocket && connectStatus) {
            webSocket?.send(text)
        } else {
            if (NetworkHelper.isNetworkAvailable(context) && !isReconnecting) {
                connect()
            }
        }
    }

    fun setReconnectNum(reconnectNum: Int) {
        mReconnectNum = reconnectNum
    }

    fun setReconnectIntervalTime(reconnectIntervalTime: Long) {
        mReconnectIntervalTime = reconnectIntervalTime
    }

    private val heartBeatRunnable: Runnable = object : Runnable {
        override fun run() {
            // 判断当前时间与最后心跳有无超过
            val inter = System.currentTimeMillis() - sendTime

            // Only the heartbeat updates sendTime, so this sends at most once per HEART_BEAT_TIME.
            // Because sendTime starts at 0, the first run sends.
            if (inter >= NetworkConfig.HEART_BEAT_TIME) {
                val obj = JSONObject()
                obj.put("accessType", 9)
                obj.put("userType", 1)
                obj.put("accessToken", getToken())
                webSocket?.send(obj.toString())
                sendTime = System.currentTimeMillis()
            }
            mHandler.postDelayed(this, NetworkConfig.HEART_BEAT_TIME)
        }
    }

    private var sendTime = 0L

    fun setListener(listener: SocketListener?) {
        // A null listener throws IllegalArgumentException even though the parameter type allows
        // null.
        requireNotNull(listener) { "listener == null " }
        this.listener = listener
    }

    fun getToken(): String? {
        return MMKV.mmkvWithID("app").decodeString("access_token")
    }

    private var isDoReconnect = true

    fun setDoReconnect(doReconnect: Boolean) {
        isDoReconnect = doReconnect
    }

    companion object {

        val TAG = SocketClient::class.java.simpleName

        lateinit var instance: SocketClient

        fun init(context: Context) {
            Companion.instance = SocketClient()
            Companion.instance.context = context
        }
    }
}
