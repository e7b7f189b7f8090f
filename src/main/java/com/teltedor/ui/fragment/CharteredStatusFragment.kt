/*
 * Shows a chartered order while its status is -4, filling the layout from the order loaded through
 * the activity-scoped TravelViewModel. The fragment registers as an order message listener, so
 * each socket message re-queries the order, and the orderData observer reacts only when the status
 * differs from the last one handled. Any other status returns TripActivity to page 0 with this
 * order id, as do a confirmed cancel and a pay_result of 0. onDestroy cancels the timer and
 * unregisters the listener.
 */
package com.teltedor.ui.fragment

import android.os.CountDownTimer
import android.text.Html
import androidx.fragment.app.activityViewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltedor.R
import com.teltedor.databinding.FragmentCharteredStatusBinding
import com.teltedor.ui.activity.TripActivity
import com.teltedor.ui.dialog.CancelOrderDialog
import com.teltedor.ui.dialog.PaymentDialog
import com.teltedor.util.Caches
import com.teltedor.util.StatusBarUtils
import com.teltedor.viewmodel.TravelViewModel
import com.quabenix.common.formatPopular
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.toTime
import com.quabenix.socket.Message
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.OrderMessageListener
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.topPadding
import java.util.Date

class CharteredStatusFragment : BaseFragment<FragmentCharteredStatusBinding>(), OrderMessageListener {

    private val viewModel: TravelViewModel by activityViewModels()

    /**
     * Read lazily from the fragment arguments, so it is only available once arguments are
     * attached.
     */
    private val orderId: Int by lazy {
        requireArguments().getInt("orderId")
    }

    /**
     * Starts as null so the first non-null order always passes the status check; repeated
     * emissions with the same status skip rebinding, so click handlers and the pay_result observer
     * are attached once per status change.
     */
    private var currentState: Int? = null

    override fun initUI() {
        binding.btnUp.onClick {
            requireActivity().finish()
        }
        binding.toolbar.topPadding = StatusBarUtils.getStatusBarHeight(requireActivity())

        bindData()
    }

    fun cancelOrder() {
        CancelOrderDialog.newInstance(orderId).apply {
            // Only a true result from the dialog moves the activity back to page 0; false leaves
            // this screen as is.
            setOnCancelOrder {
                if (it) {
                    (activity as TripActivity).showPage(0, orderId)
                }
            }
        }.show(childFragmentManager, null)
    }

    private fun bindData() {
        // Registered before the first query, so messages arriving while it runs also trigger a
        // refresh; removed again in onDestroy.
        MessageManager.getInstance().addOrderListener(this)

        viewModel.queryOrderDetail(orderId)

        viewModel.orderData.observe(this) {
            if (it == null) return@observe
            if (it.status == currentState) return@observe
            currentState = it.status
            when (currentState) {
                -4 -> {
                    binding.tvType.text = it.carTypeName
                    binding.tvStart.text = it.startLocation
                    binding.tvPassenger.text = String.format(
                        "%1s %2s",
                        it.proxyUsername ?: "",
                        it.proxyPhone ?: Caches.userInfo?.phone
                    )
                    // Shows one fewer than surplusSeatNum, e.g. 5 gives 可坐4人.
                    binding.tvSeat.text = String.format("可坐%s人", it.surplusSeatNum!! - 1)
                    binding.tvHours.text = String.format("预约用车%d小时", it.useCarTime)
                    binding.tvTime.text = String.format("%s出发", Date(it.pretime).formatPopular(resources))
                    if (it.remark.isNotNullAndEmpty()) {
                        binding.tvRemark.text = it.remark
                    } else {
                        binding.tvRemark.text = getString(R.string.unremarked)
                    }
                    // totalFee is in cents, so a fee of 36000 over 4 hours shows 90.00 per hour,
                    // and 130 km over 4 hours shows 32 by integer division.
                    binding.tvUnit.text = String.format(
                        "%.2f元/小时（含%d公里）",
                        it.totalFee / 100.0 / it.useCarTime,
                        it.useCarDistance!! / it.useCarTime
                    )
                    binding.tvPackage.text =
                        String.format("包含%d小时，%d公里", it.useCarTime, it.useCarDistance)
                    binding.tvMoney.text = String.format("%.2f元", it.totalFee / 100.0)
                    updateTotalMoney(it.totalFee)
                    binding.btnPay.onClick { _ ->
                        PaymentDialog
                            .newInstance(orderId, it.totalFee, 1)
                            .show(childFragmentManager, null)
                    }
                    // Observed with this fragment as owner, so a pay_result of 0 sent by the
                    // payment flow switches the activity page.
                    LiveEventBus.get("pay_result", Int::class.javaObjectType).observe(this) {
                        if (it == 0) {
                            (activity as TripActivity).showPage(0, orderId)
                        }
                    }

                    binding.btnCancel.onClick {
                        cancelOrder()
                    }


                }

                else -> {
                    (activity as TripActivity).showPage(0, orderId)
                }
            }
        }
    }

    fun updateTotalMoney(total: Int) {
        // Divides cents by 100 as a float before formatting, e.g. 36000 becomes 360.0, and the
        // string resource is parsed as HTML.
        val message = String.format(getString(R.string.estimate_amount), total / 100f)
        binding.tvTotal.text = Html.fromHtml(message)
    }


    private var countDownTimer: CountDownTimer? = null

    private fun beginCountDown(millis: Long) {
        // The timer is built only on the first call; later calls restart that same timer with its
        // original duration, ticking each second.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(millis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.tvTime.text = millisUntilFinished.toTime()
                }

                override fun onFinish() {
                }
            }
        }
        countDownTimer?.start()
    }


    override fun onDestroy() {
        countDownTimer?.cancel()
        MessageManager.getInstance().removeOrderListener(this)
        super.onDestroy()
    }

    override fun onMessageReceived(msg: Message) {
        // The message content is ignored; every message triggers a full detail query.
        viewModel.queryOrderDetail(orderId)
    }

}
