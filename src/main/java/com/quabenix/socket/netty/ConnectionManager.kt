/*
 * Process-wide registry that fans a connection status integer out to every registered
 * ConnectionListener.
 */
package com.quabenix.socket.netty

/**
 * Netty连接状态管理器
 */
class ConnectionManager private constructor() {
    private val mConnectionListeners: MutableList<ConnectionListener> = ArrayList()

    fun addListener(listener: ConnectionListener) {
        mConnectionListeners.add(listener)
    }

    fun removeListener(listener: ConnectionListener) {
        mConnectionListeners.remove(listener)
    }

    /**
     * Calls listeners synchronously on the caller's thread, in registration order. A listener
     * added twice is notified twice.
     */
    fun dispatch(status: Int) {
        for (listener in mConnectionListeners) {
            listener.onConnectionStatusChange(status)
        }
    }

    interface ConnectionListener {
        fun onConnectionStatusChange(status: Int)
    }

    companion object {
        var instance: ConnectionManager =
            ConnectionManager()
    }
}
