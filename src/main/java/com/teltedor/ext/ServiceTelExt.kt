package com.teltedor.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.teltedor.NetworkService
import com.quabenix.common.toast
import kotlinx.coroutines.launch

/**
 * Asks the backend for the customer service number and hands it to callback; without one,
 * says so.
 */
fun AppCompatActivity.serviceTelPhone(callback: (phone: String, error: String?) -> Unit) {
    lifecycleScope.launch {
        val response = runCatching { NetworkService.api.queryServiceTel() }.getOrNull()
        val phone = response?.takeIf { it.isSuccess() }?.data
        if (phone.isNullOrEmpty()) toast("未获取到客服电话") else callback(phone, null)
    }
}
