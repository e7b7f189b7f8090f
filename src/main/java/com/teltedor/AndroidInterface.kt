package com.teltedor

import android.webkit.JavascriptInterface

import com.quabenix.common.sendEvent

class AndroidInterface {
    @JavascriptInterface
    fun recommendFriends(type: Int) {
        // Maps type 1 to 0 and every other value to 1.
        sendEvent("inviteTo", if (type == 1) 0 else 1)
    }

    @JavascriptInterface
    fun getTicket(id: Int) {
        sendEvent("getCoupons", id)
    }
}
