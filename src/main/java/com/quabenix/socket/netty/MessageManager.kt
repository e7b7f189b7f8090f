/*
 * Keeps one shared instance whose two listener lists are filled by add and emptied by remove,
 * while callers iterate the lists directly. Adding the same listener twice stores it twice, and
 * each remove drops one copy.
 */
package com.quabenix.socket.netty

/**
 * Holds the listeners that SocketService hands socket messages to, on the main thread.
 */
class MessageManager private constructor() {
    val orderListeners: MutableList<OrderMessageListener> = ArrayList()
    val locationListeners: MutableList<LocationMessageListener> = ArrayList()

    fun addOrderListener(listener: OrderMessageListener) {
        orderListeners.add(listener)
    }

    fun removeOrderListener(listener: OrderMessageListener) {
        orderListeners.remove(listener)
    }

    fun addLocationListener(listener: LocationMessageListener) {
        locationListeners.add(listener)
    }

    fun removeLocationListener(listener: LocationMessageListener) {
        locationListeners.remove(listener)
    }

    companion object {
        /**
         * Java sees this getter as instance(), alongside getInstance().
         */
        @get:JvmName("instance")
        val instance = MessageManager()

        fun getInstance() = instance
    }
}
