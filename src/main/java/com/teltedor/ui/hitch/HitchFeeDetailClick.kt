package com.teltedor.ui.hitch

import android.view.View
import com.teltedor.app.Business
import com.teltedor.model.EstimatedPrice
import com.teltedor.ui.activity.BrowserActivity
import com.teltedor.ui.activity.HitchActivity
import java.util.Locale

/**
 * description : 顺风车预估费用详情
 */
class HitchFeeDetailClick(private val activity: HitchActivity, private val price: EstimatedPrice?) : (View) -> Unit {
    override fun invoke(it: View) {
        // Two null POI cities also compare equal, so they are treated as the same city and give
        // "1".
        val cityOrder =
            if (activity.startPoi?.city == activity.endPoi?.city) "1" else "2"
        // E.g. orderFee 30.0 and deductFee 5.0 give "25.00"; a null deductFee counts as 0.
        // Written with a point whatever the device's locale, as the page reads it.
        val fee = String.format(Locale.ROOT, "%.2f", price?.orderFee?.minus(price?.deductFee ?: 0.0))
        val url =
            "https://h5.example/#/pages/expensedetails/estimate?fee=$fee&businessId=${Business.HITCH}&userType=2&orderAreaType=$cityOrder&deductFee=${price?.deductFee}&tenantId=1&oldPrice=${price?.orderFee}"
        BrowserActivity.open(activity, url, "预估价明细")
    }
}
