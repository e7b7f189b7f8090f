/*
 * Starts from the fee in the arguments and lists the order's coupons as radio buttons; a picked
 * coupon replaces the shown fee with the server's new amount. Confirming asks the server for
 * payment data on the chosen channel. An Alipay order string is paid at once in the Alipay SDK, a
 * PayPal answer starts PayPalHelper, and anything else closes the dialog. Alipay and server
 * outcomes go through showResult.
 */
package com.teltedor.ui.dialog

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltedor.NetworkService
import com.teltedor.R
import com.teltedor.base.ApiResponse
import com.teltedor.util.PayPalHelper
import com.quabenix.common.formatMoneyString
import com.quabenix.common.model.PaypalPaymentModel
import com.quabenix.common.toast
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pays an order: shows the fee and the usable coupons, and posts the outcome as LiveEventBus
 * "pay_result" (0 = paid, otherwise the failing code).
 */
class PaymentDialog : BaseBottomDialogFragment() {

    companion object {
        /**
         * @param fee in cents
         * @param type 1 for orders paid on the commonTimeAddTime endpoints (charter, express, taxi)
         */
        fun newInstance(orderId: Int, fee: Int, type: Int = 0) = PaymentDialog().apply {
            arguments = bundleOf("orderId" to orderId, "fee" to fee, "type" to type)
        }
    }

    override val title = "支付"
    override var isShowConfirmButton: Boolean = true
    private val orderId by lazy { requireArguments().getInt("orderId") }
    private val type by lazy { requireArguments().getInt("type") }
    /**
     * Starts as the argument's cents and is replaced by each used coupon's money; it feeds both
     * the shown amount and the PayPal amount.
     */
    private var fee = 0

    override fun bindContentView() = R.layout.dialog_payment

    override fun initContentView(view: View) {
        fee = requireArguments().getInt("fee")
        showFee()
        queryCoupons()
    }

    private fun showFee() {
        requireView().findViewById<TextView>(R.id.tv_fee).text = "${fee.formatMoneyString()}元"
    }

    private fun queryCoupons() = lifecycleScope.launch {
        val resp = withContext(Dispatchers.IO) { NetworkService.api.queryAvailableCoupons(orderId) }
        val coupons = requireView().findViewById<RadioGroup>(R.id.rg_coupons)
        // A failed request and an empty list both show the no-coupons text.
        if (resp.code != 0 || resp.data.isEmpty()) {
            coupons.addView(TextView(requireContext()).apply { text = getString(R.string.no_coupons_available) })
            return@launch
        }
        resp.data.forEach { coupon ->
            coupons.addView(RadioButton(requireContext()).apply {
                text = "${coupon.ticketTitle}  -${coupon.jianMoney.formatMoneyString()}元"
                // Each tap sends useCoupon for that coupon, so the fee shown is the last amount
                // the server returned.
                setOnClickListener { useCoupon(coupon.id) }
            })
        }
    }

    private fun useCoupon(couponId: Int) = lifecycleScope.launch {
        val resp = withContext(Dispatchers.IO) { NetworkService.api.useCoupon(couponId, orderId) }
        if (resp.code != 0) {
            resp.msg?.let { toast(it) }
            return@launch
        }
        // A missing money leaves the fee as it was.
        resp.data.money?.let {
            fee = it
            showFee()
        }
    }

    override fun onConfirmButtonClick() {
        pay()
    }

    private fun pay() = lifecycleScope.launch {
        // Any id other than WeChat or PayPal, including -1 when nothing is checked, falls through
        // to Alipay.
        val channel = requireView().findViewById<RadioGroup>(R.id.rg_channel).checkedRadioButtonId
        val resp: ApiResponse<*>? = withContext(Dispatchers.IO) {
            val api = NetworkService.api
            when (channel) {
                // type 1 picks the V2 endpoint for WeChat and Alipay; PayPal has one endpoint for
                // both.
                R.id.rb_wechat -> if (type == 1) api.payByWechatV2(orderId) else api.payByWechat(orderId)
                R.id.rb_paypal -> api.payByPaypal(orderId)
                else -> if (type == 1) api.payByAliV2(orderId) else api.payByAli(orderId)
            }.execute().body()
        }
        // A missing body reports code -1.
        if (resp == null || resp.code != 0) {
            showResult(resp?.code ?: -1, resp?.msg ?: "支付失败")
            return@launch
        }
        when (val data = resp.data) {
            // Alipay's order string, paid in its SDK
            is String -> {
                val result = withContext(Dispatchers.IO) { PayTask(requireActivity()).payV2(data, true) }
                val status = result["resultStatus"]
                // Only resultStatus "9000" counts as paid. Any other status is posted as its
                // number, or as -1 if it is not a number, together with the SDK's memo.
                if (status == "9000") showResult(0, "支付成功") else showResult(status?.toIntOrNull() ?: -1, result["memo"] ?: "支付失败")
            }
            // PayPal's answer comes back to the fragment that shows this dialog
            is PaypalPaymentModel -> {
                // Cents times rate over 100, rounded half-up to 2 places; fee 2500 with rate 1
                // gives 25.00.
                val amount = BigDecimal(fee * data.rate / 100).setScale(2, RoundingMode.HALF_UP)
                PayPalHelper.getInstance().doPayPalPay(requireParentFragment(), amount, "订单$orderId")
            }
            // WeChat Pay reports through the order's own update
            else -> dismiss()
        }
    }

    /**
     * Writes the message into the dialog, toasts it, then posts the code; no outcome here
     * dismisses the dialog.
     */
    private fun showResult(code: Int, msg: String) {
        requireView().findViewById<TextView>(R.id.tv_result).text = msg
        toast(msg)
        LiveEventBus.get("pay_result", Int::class.javaObjectType).post(code)
    }
}
