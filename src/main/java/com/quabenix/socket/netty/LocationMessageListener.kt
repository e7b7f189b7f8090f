package com.quabenix.socket.netty

import com.quabenix.socket.Message

/**
 * Receives the driver's position (event 300).
 */
interface LocationMessageListener {
    fun onLocationReceived(msg: Message?)
}
