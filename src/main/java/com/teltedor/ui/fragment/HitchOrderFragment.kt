/*
 * Shows one hitch order and sets its two action buttons from the order's numeric status. initUI
 * registers the fragment as a socket order listener, reads the order id from its arguments,
 * subscribes to payment results and then loads the order through the activity-scoped view model.
 * Each load refills the views and calls updateButtonAction. A payment result or a finished
 * evaluation changes orderInfo.status locally and re-runs updateButtonAction, while an
 * order-change socket message reloads the order instead. The listener added in initUI is removed
 * in onDestroy.
 */
package com.teltedor.ui.fragment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltedor.R
import com.teltedor.databinding.FragmentHitchOrderBinding
import com.teltedor.service.SocketService
import com.teltedor.ui.dialog.CancelOrderDialog
import com.teltedor.ui.dialog.EvaluateDialog
import com.teltedor.ui.dialog.PaymentDialog
import com.teltedor.viewmodel.HitchViewModel
import com.quabenix.common.formatMoneyString
import com.quabenix.common.formatPopular
import com.quabenix.common.makeDial
import com.quabenix.common.model.OrderInfo
import com.quabenix.socket.Message
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.OrderMessageListener
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Date

class HitchOrderFragment : BaseFragment<FragmentHitchOrderBinding>(), OrderMessageListener {

    /**
     * Holds the most recently loaded order; the pay_result observer and the service menu both read
     * it, so they rely on a load having completed.
     */
    lateinit var orderInfo: OrderInfo

    /**
     * Replaced on every tap of a pay button, so a successful payment result dismisses only the
     * latest dialog.
     */
    private lateinit var paymentDialog: PaymentDialog

    /**
     * Scoped to the hosting activity, so the fragment shares this instance with the activity.
     */
    private val viewModel: HitchViewModel by activityViewModels()

    override fun initUI() {
        setHasOptionsMenu(true)
        // Registration happens before the id check, so the listener stays registered even when no
        // order id was passed.
        MessageManager.getInstance().addOrderListener(this)
        // A missing key yields -1 and stops setup here, which skips the payment subscription and
        // the first load.
        val orderId = arguments?.getInt("orderId", -1)!!
        if (orderId == -1) {
            return
        }

        // Observed with the fragment as owner rather than its view; code 0 moves the order to
        // status 1 (trip in progress), and any other code is ignored.
        LiveEventBus.get("pay_result", Int::class.javaObjectType).observe(this) { code ->
            if (code == 0) {
                orderInfo.status = 1
                updateButtonAction(orderInfo)
                paymentDialog.dismiss()
            }
        }

        queryOrderDetail(orderId)

    }

    /**
     * Each call adds a new observer on the view lifecycle, so every order-change message starts
     * another load; a failed result leaves the screen unchanged.
     */
    private fun queryOrderDetail(orderId: Int) {
        viewModel.queryOrderDetail(orderId).observe(this.viewLifecycleOwner) { result ->
            result.getOrNull()?.let { info ->
                orderInfo = info
                binding.tvName.text = info.carInfo?.carNumber
                binding.tvSeat.text = info.carInfo?.model ?: ""
                // The rating is fixed text, not taken from the order.
                binding.tvStar.text = "5.0"
                // The city name and location are joined with no separator, and a null location
                // adds nothing.
                binding.tvFrom.text = info.startCityName + (info.startLocation ?: "")
                binding.tvTo.text = info.endCityName + (info.endLocation ?: "")
                // pretime is passed to Date, so it is read as epoch milliseconds.
                binding.tvTime.text = Date(info.pretime).formatPopular(resources)
                binding.tvNum.text = "${info.passengerNum}人"
                binding.tvRemark.text = info.remark ?: "无备注"
                binding.tvPrice.text = "${info.totalFee.formatMoneyString()}元"

                // Only car types 3 and 4 set an image; any other type keeps whatever image the
                // view already shows.
                if (info.carTypeId == 3) {
                    binding.ivCar.setImageResource(R.drawable.ic_car_small)
                }else if (info.carTypeId == 4) {
                    binding.ivCar.setImageResource(R.drawable.ic_car_middle)
                }

                // Rebound on every load so the dial uses the latest driver phone.
                binding.btnCall.onClick {
                    makeDial(info.driverInfo!!.phone)
                }

                updateButtonAction(info)
            }
        }
    }


    /**
     * Status values not listed below leave the views as they were. Statuses -4 and 2 both offer
     * cancel and pay, but -4 shows the driver layer while 2 shows the hint instead.
     */
    fun updateButtonAction(order: OrderInfo) {
        println("HitchOrderFragment.updateButtonAction => ${order.status}")
        when(order.status) {
            -1,
            -3 -> {
                binding.apply {
                    layerDriver.visibility = View.GONE
                    tvHint.visibility = View.GONE
                    button1.visibility = View.GONE
                    button2.visibility = View.GONE
                }
            }
            -4 -> {
                binding.apply {
                    layerDriver.visibility = View.VISIBLE
                    tvHint.visibility = View.GONE
                    button1.text = "取消订单"
                    button1.onClick {
                        val cancelDialog = CancelOrderDialog.newInstance(order.id, true)
                        cancelDialog.setOnCancelOrder {
                            activity?.finish()
                        }
                        cancelDialog.show(childFragmentManager, null)
                    }
                    button2.text = "线上支付"
                    button2.onClick {
                        paymentDialog = PaymentDialog.newInstance(order.id, order.totalFee, 1)
                        paymentDialog.show(childFragmentManager, null)
                    }
                }
            }
            // Status 1 is also the value the pay_result observer sets, so it gives the layout
            // shown right after paying; the pay button's handler is cleared.
            1 -> {
                binding.apply {
                    layerDriver.visibility = View.VISIBLE
                    tvHint.visibility = View.GONE
                    button2.text = "行程中"
                    button2.setOnClickListener(null)
                    button1.text = "回到首页"
                    button1.onClick {
                        activity?.finish()
                    }
                }
            }
            2 -> {
                binding.apply {
                    layerDriver.visibility = View.GONE
                    tvHint.visibility = View.VISIBLE
                    button1.text = "取消订单"
                    button1.onClick {
                        val cancelDialog = CancelOrderDialog.newInstance(order.id, true)
                        cancelDialog.setOnCancelOrder {
                            activity?.finish()
                        }
                        cancelDialog.show(childFragmentManager, null)
                    }
                    button2.text = "线上支付"
                    button2.onClick {
                        paymentDialog = PaymentDialog.newInstance(order.id, order.totalFee, 1)
                        paymentDialog.show(childFragmentManager, null)
                    }
                }
            }
            // Here button2 reads 行程中 yet opens the evaluation dialog, whose success moves the
            // order to 70.
            3 -> {
                binding.apply {
                    layerDriver.visibility = View.GONE
                    tvHint.visibility = View.VISIBLE
                    button2.text = "行程中"
                    button1.text = "返回首页"
                    button1.onClick {
                        activity?.finish()
                    }
                    button2.onClick {
                        EvaluateDialog.newInstance(order.id) {
                            // This changes only the in-memory order and redraws; nothing is
                            // reloaded.
                            order.status = 70
                            updateButtonAction(order)
                        }.show(childFragmentManager, null)
                    }
                }
            }
            // Status 60 offers driver evaluation, which also leads to 70.
            60 -> {
                binding.apply {
                    layerDriver.visibility = View.VISIBLE
                    tvHint.visibility = View.GONE
                    button1.text = "回到首页"
                    button1.onClick {
                        activity?.finish()
                    }
                    button2.text = "评价司机"
                    button2.onClick {
                        EvaluateDialog
                            .newInstance(order.id) {
                                order.status = 70
                                updateButtonAction(order)
                            }
                            .show(childFragmentManager, null)
                    }
                }
            }
            // Status 70 is the evaluated state, so button2 gets no click handler.
            70 -> {
                binding.apply {
                    layerDriver.visibility = View.VISIBLE
                    tvHint.visibility = View.GONE
                    button1.text = "回到首页"
                    button1.onClick {
                        activity?.finish()
                    }
                    button2.text = "已评价"
                    button2.setOnClickListener(null)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_service -> {

                // Does nothing until orderInfo is loaded; a null number from the lookup dials
                // nothing.
                if (!::orderInfo.isInitialized) return true
                viewModel.queryServiceTel(orderInfo.id).observe(viewLifecycleOwner) { tel ->
                    tel?.let { makeDial(it) }
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps the menu from holding items left by the host or an earlier inflate.
        menu.clear()
        inflater.inflate(R.menu.menu_order_hitch, menu)
    }

    override fun onMessageReceived(msg: Message?) {
        when(msg?.event) {
            // An order change reloads the order named in the message body; every other event is
            // ignored.
            SocketService.ORDER_CHANGE -> {
                // The reload uses the order id from the message body, not the id from the
                // arguments.
                val orderId = msg?.body?.orderId!!
                queryOrderDetail(orderId)
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // Removed in onDestroy, not onDestroyView, to match the registration made in initUI.
        MessageManager.getInstance().removeOrderListener(this)
        super.onDestroy()
    }
}
