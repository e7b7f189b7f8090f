package com.quabenix.socket.netty

/**
 * Receives the socket's connection status (0 failure, 1 open, 2 closed, 3 reconnecting) and its
 * text frames.
 */
interface SocketListener {
    fun onServiceStatusConnectChanged(statusCode: Int)

    fun onMessageResponse(message: String?)
}
