/*
 * Runs as a foreground service that keeps one shared SocketClient connected and turns its
 * callbacks into main-thread work. onCreate posts the foreground notification and registers a
 * connectivity receiver. onStartCommand registers this service as the socket listener, allows
 * unlimited reconnects and connects. Incoming text is parsed with Gson on the main looper and
 * routed by its event code to the MessageManager listeners, or to restart or logout handling.
 * Connection status codes are forwarded to ConnectionManager. onDestroy drops the reconnect
 * allowance to zero and shuts the client down.
 */
package com.teltedor.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.teltedor.PassengerApp
import com.quabenix.socket.Message
import com.quabenix.socket.netty.ConnectionManager
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.SocketClient
import com.quabenix.socket.netty.SocketListener
import com.quabenix.socket.netty.util.LogUtils
import com.teltedor.util.Caches
import com.teltedor.utils.NotificationUtils
import kotlin.concurrent.thread
import org.jetbrains.anko.startService
import org.jetbrains.anko.stopService
import org.jetbrains.anko.toast
import org.json.JSONObject
import com.teltedor.ext.showTokenFailure

class SocketService : Service(), SocketListener {


    /**
     * Bound to the main looper, so socket callbacks posted here run on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    companion object {
        // Event codes compared against Message.event in dispatchData.
        const val ORDER_CHANGE = 200
        const val ORDER_LOCATION = 300
        const val TAG = "SocketClient"
        const val TOKEN_FAILURE = 2 //token失效重连
        const val OTHER_FAILURE = 3 //其他情况重连
        // Returned from onStartCommand; Android reads 1 as START_STICKY, so the system may
        // recreate the service after killing it.
        const val SUCCEED = 1
        const val CONNECTING = 9

        // Values for networkConnectStatus; its initial 0 matches neither.
        private const val NETWORK_CONNECT_STATUS_CONNECTED = 1

        private const val NETWORK_CONNECT_STATUS_DISCONNECT = 2
    }


    /**
     * Binding is unsupported; the service is only started and stopped.
     */
    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        /* 前台保活*/
        startForeground(
            android.os.Process.myPid(),
            NotificationUtils.create(
                applicationContext, "安全护航中...", "点击打开应用", "order_change_channel"
            )
        )
        receiver = NetworkReceiver()
        val intentFilter = IntentFilter()
        // 添加接收网络连接状态改变的Action
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // 注册BroadcastReceiver
        registerReceiver(receiver, intentFilter)

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SocketClient.instance.setListener(this);
        // onDestroy resets this to 0.
        SocketClient.instance.setReconnectNum(Int.MAX_VALUE);
        connect()
        return SUCCEED
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
        unregisterReceiver(receiver)
        // Undoes the Int.MAX_VALUE from onStartCommand before shutDown.
        SocketClient.instance.setReconnectNum(0)
        SocketClient.instance.shutDown()
    }

    /**
     * @param newToken 重新连接Socket
     */
    private fun reConnectSocket(newToken: String?) {
        // Sends {"event":0,"accessToken":token} over the current socket; with a null token,
        // org.json's put removes the key, so only the event is sent.
        val jsonData = JSONObject()
        jsonData.put("event", 0)
        jsonData.put("accessToken", newToken)
        SocketClient.instance.sendText(jsonData.toString())
    }

    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                val networkInfo: NetworkInfo? = intent.getParcelableExtra(
                    ConnectivityManager.EXTRA_NETWORK_INFO
                )
                networkInfo?.let {
                    // Only a transition out of DISCONNECT triggers connect(). Example: status
                    // starts at 0, a first CONNECTED broadcast sets it to 1 without connecting, a
                    // loss sets 2, and the next CONNECTED calls connect() and sets 1.
                    if (NetworkInfo.State.CONNECTED == networkInfo.state && networkInfo.isAvailable) {
                        // Connected networks of other types leave the status unchanged.
                        if (ConnectivityManager.TYPE_WIFI == networkInfo.type || ConnectivityManager.TYPE_MOBILE == networkInfo.type) {
                            LogUtils.log(
                                TAG,
                                getConnectionType(networkInfo.type) + "连上"
                            )
                            //断网后
                            if (networkConnectStatus == NETWORK_CONNECT_STATUS_DISCONNECT) {
                                LogUtils.log(TAG, "网络断开后重新连接")
                                connect()
                            }
                            networkConnectStatus = NETWORK_CONNECT_STATUS_CONNECTED
                        }

                    } else {
                        //1 表示连接 2 表示断开
                        networkConnectStatus = NETWORK_CONNECT_STATUS_DISCONNECT
                        LogUtils.log(TAG, getConnectionType(networkInfo.type) + "断开")
                    }
                }

            }
        }

        /**
         * Returns an empty string for types other than WIFI and MOBILE.
         */
        private fun getConnectionType(type: Int): String {
            var netType: String = ""
            when (type) {
                ConnectivityManager.TYPE_WIFI -> {
                    netType = "WIFI网络"
                }
                ConnectivityManager.TYPE_MOBILE -> {
                    netType = "移动数据"
                }
            }
            return netType
        }
    }

    /**
     * Created in onCreate and unregistered in onDestroy.
     */
    private var receiver: NetworkReceiver? = null

    private var networkConnectStatus = 0

    private fun connectTask() {
        SocketClient.instance.connect()
    }

    /**
     * Skips when the client already reports connected; otherwise connects on a new thread, off the
     * main thread.
     */
    private fun connect() {
        if (!SocketClient.instance.connectStatus) {
            thread {
                connectTask()
            }
        }
    }


    override fun onMessageResponse(message: String?) {
        LogUtils.printJson("SocketClient", message)
        message?.let {
            dispatchData(it)
        }
    }


    /**
     * Gson parsing and listener calls run inside the main-looper post. Malformed JSON is logged
     * and the message dropped.
     */
    private fun dispatchData(message: String) {
        mHandler.post {
            //将返回的数据返回到主线程操作
            val socketMessage = try {
                Gson().fromJson(message, Message::class.java)!!
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                return@post
            }

            // Events not listed here are dropped; ORDER_LOCATION reaches the location listeners and
            // ORDER_CHANGE the order listeners.
            when (socketMessage.event) {
                ORDER_LOCATION -> {
                    for (listener in MessageManager.instance.locationListeners) {
                        listener.onLocationReceived(socketMessage);
                    }
                }
                ORDER_CHANGE -> {
                    for (listener in MessageManager.instance.orderListeners) {
                        listener.onMessageReceived(socketMessage);
                    }
                }
                OTHER_FAILURE -> {
                    // 重新连接
                    stopService<SocketService>()
                    reConnectSocket(Caches.accessToken)
                    startService<SocketService>()
                }
                TOKEN_FAILURE -> {
                    PassengerApp.instance.toast("登录过期，请重新登录")
                    // Caches are cleared after the expiry prompt is shown. Stopping through the
                    // application context still reaches onDestroy, which ends reconnect attempts.
                    showTokenFailure()
                    Caches.clear()
                    //关闭服务
                    PassengerApp.instance.stopService<SocketService>()
                }
            }
        }

    }


    override fun onServiceStatusConnectChanged(statusCode: Int) {
        // Codes 1, 2 and 3 are only logged. Every code, including unlisted ones, is still
        // dispatched below.
        when (statusCode) {
            3 -> {
                LogUtils.logError(TAG, "connect fail statusCode = $statusCode 尝试重新连接");
            }
            1 -> {
                LogUtils.logError(TAG, "connect sucessful statusCode = $statusCode 连接成功");
            }
            2 -> {
                LogUtils.logError(TAG, "connect fail statusCode = $statusCode 服务器断开连接");
            }
        }
        // Dispatches to ConnectionManager on the main thread whatever thread delivered the status.
        mHandler.post {
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                LogUtils.log(TAG, "this is main thread")
            }
            ConnectionManager.instance.dispatch(statusCode);
        }

    }


}
