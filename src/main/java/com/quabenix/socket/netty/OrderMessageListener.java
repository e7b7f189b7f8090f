package com.quabenix.socket.netty;

import com.quabenix.socket.Message;

/**
 * Receives order messages (event 200). Java, so implementers may take the message as Message or
 * Message?.
 */
public interface OrderMessageListener {
    void onMessageReceived(Message msg);
}
