package com.teltedor

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.teltedor.viewmodel.BrowserViewModel

import com.quabenix.common.receiveEvent
import com.quabenix.common.sendEvent
import com.quabenix.common.toast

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

/**
 * While this screen is shown, claims the coupon of the activity a page asks for with getTicket.
 */
fun AppCompatActivity.receiveTickets() = receiveEvent<Int>("getCoupons") { id ->
    ViewModelProvider(this)[BrowserViewModel::class.java].getCoupons(id).observe(this) { toast("领取成功") }
}
