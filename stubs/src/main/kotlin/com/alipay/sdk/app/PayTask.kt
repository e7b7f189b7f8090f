// Stand-in for the Alipay SDK (not served): a billing service, so every payment answers unpaid.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    /** Blocking; "resultStatus" is "9000" only for a paid order. */
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "4000", "memo" to "unpaid: 支付宝支付不可用")
}
