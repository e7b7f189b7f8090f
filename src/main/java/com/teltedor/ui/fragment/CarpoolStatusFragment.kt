/*
 * Shows the live status of one carpool order and lets the passenger pay the deposit, cancel, call
 * service or share the order. bindData starts two observations on the activity-scoped
 * TravelViewModel. The first is the seat list, laid out by SeatLayoutManager in a six-column grid.
 * The second is the order data, whose status decides how the header, price row and buttons look.
 * Three sources call queryOrderDetail to refresh the order: the first load, each order message
 * from MessageManager, and the end of the deposit countdown; onDestroy undoes the listener
 * registration and the timer.
 */
package com.teltedor.ui.fragment

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltedor.R
import com.teltedor.databinding.FooterTextBinding
import com.teltedor.databinding.FragmentCarpoolStatusBinding
import com.teltedor.push.ShareManager
import com.teltedor.ui.activity.BrowserActivity
import com.teltedor.ui.activity.TripActivity
import com.teltedor.ui.adapter.SeatsPickerAdapter
import com.teltedor.ui.dialog.CancelOrderDialog
import com.teltedor.ui.dialog.PaymentDialog
import com.teltedor.util.StatusBarUtils
import com.teltedor.viewmodel.TravelViewModel
import com.quabenix.common.Constants
import com.quabenix.common.formatPopular
import com.quabenix.common.makeDial
import com.quabenix.common.toTime
import com.quabenix.imageloader.load
import com.quabenix.socket.Message
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.OrderMessageListener
import org.jetbrains.anko.append
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textResource
import java.util.Date

/**
 * Implements OrderMessageListener so that order messages from the socket trigger a reload; the
 * fragment registers itself in bindData.
 */
class CarpoolStatusFragment : BaseFragment<FragmentCarpoolStatusBinding>(),
    OrderMessageListener {
    /**
     * Scoped to the host activity rather than this fragment, so its data and requests are shared
     * with anything else that uses the activity's TravelViewModel.
     */
    private val viewModel: TravelViewModel by activityViewModels()
    /**
     * Created at most once by beginCountDown and cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read lazily from the arguments on first use; requireArguments throws if the fragment has
     * none, and getInt gives 0 when the key is absent.
     */
    private val orderId by lazy { requireArguments().getInt("orderId") }
    /**
     * Last status rendered; it is null until the first order emission, so that first emission
     * always renders.
     */
    private var currentState: Int? = null
    /**
     * Assigned on each seat emission before the layout manager is built, because the span lookup
     * in SeatLayoutManager reads its footer position.
     */
    private lateinit var seatsAdapter: SeatsPickerAdapter

    /**
     * Wires the toolbar buttons and the detail link, then starts the data observations.
     */
    override fun initUI() {
        binding.btnUp.onClick { requireActivity().finish() }
        binding.btnMore.onClick { popupMenu() }
        // The detail address is the constant with the order id appended, so order 42 adds "42" to
        // its end.
        binding.tvDetail.onClick { BrowserActivity.open(requireContext(), Constants.CONSUMER_DETAILS + orderId,"") }
        // Push the toolbar below the status bar
        binding.toolbar.run {
            // Takes the existing constraint params, sets their top margin to the status bar height
            // and assigns them back so the change is applied.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = StatusBarUtils.getStatusBarHeight(requireActivity())
            layoutParams = params
        }
        bindData()
    }

    /**
     * The listener returns true for every item, which marks each click as handled.
     */
    private fun popupMenu() {
        val popupMenu = PopupMenu(requireContext(), binding.btnMore)
        popupMenu.menuInflater.inflate(R.menu.menu_carpool_more, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.item_cancel -> {
                    CancelOrderDialog.newInstance(orderId).apply {
                        setOnCancelOrder {
                            // Only a confirmed cancellation changes the status; -1 is one of the
                            // values the order observer renders as cancelled.
                            if (it) {
                                viewModel.updateOrderStatus(-1)
                            }
                        }
                    }.show(childFragmentManager, null)
                }
                R.id.item_service -> {
                    // Each tap starts a new observation tied to this fragment's lifecycle and
                    // dials whatever number it delivers.
                    viewModel.queryServiceTel(orderId).observe(this) {
                        makeDial(it)
                    }
                }
            }
            true
        }
        popupMenu.show()
    }

    private fun bindData() {
        // Paired with removeOrderListener in onDestroy.
        MessageManager.getInstance().addOrderListener(this)
        // Each emission builds a new adapter and grid; the seat count it.size chooses the row
        // pattern in SeatLayoutManager.
        viewModel.updateSeatsInfo(orderId).observe(this) {
            seatsAdapter = SeatsPickerAdapter(SeatsPickerAdapter.PickerMode.MODE_INDICATOR)
            binding.rvSeats.adapter = seatsAdapter
            binding.rvSeats.layoutManager = SeatLayoutManager(requireContext(), 6, it.size)

            // The footer holds the carpool description and spans a full row.
            seatsAdapter.setFooterView(FooterTextBinding.inflate(layoutInflater).run {
                this.tvContent.textResource = R.string.carpool_desc
                root
            })
            seatsAdapter.setList(it)
        }

        // Starts the first load; its result arrives through the orderData observer below.
        viewModel.queryOrderDetail(orderId)
        viewModel.orderData.observe(this) {
            // Emissions with an unchanged status are dropped, so repeated reloads do not redraw
            // the views or register the listeners again.
            if (it.status == currentState) return@observe
            currentState = it.status
            binding.tvPrice.text = SpannableStringBuilder().run {
                append("订金：")
                // prePayFee is divided by 100 and shown with two decimals, so 1250 becomes "￥
                // 12.50", drawn in red, bold, at 16dp.
                append(String.format("￥ %.2f", (it.prePayFee / 100f)),
                    ForegroundColorSpan(Color.RED),
                    AbsoluteSizeSpan(16, true),
                    StyleSpan(Typeface.BOLD))
                this
            }
            // A status not listed here keeps the previous layout; only the price text and the
            // share action are updated for it.
            when (currentState) {
                // Waiting for the deposit to be paid
                -4 -> {
                    binding.tvTime.text = formatPopular(Date(it.pretime), resources)
                    binding.tvFrom.text = it.startLocation
                    binding.tvTo.text = it.endLocation
                    binding.tvRemark.text = if (it.remark.isNullOrBlank()) "无" else it.remark
                    binding.ivBackground.setImageResource(R.drawable.bg_gradient_orange)
                    binding.tvState.text = getString(R.string.order_wait_pay)
                    binding.tvDesc.text = getString(R.string.hint_pay_in_time)
                    binding.tvName.text = String.format(getString(R.string.who_carpool_group),
                        it.userInfo?.nickName)
                    binding.tvType.text = it.carTypeName
                    // Car type 3 uses the small car image; any other id uses the middle one.
                    binding.ivCar.load(if (it.carTypeId != 3) R.drawable.ic_car_middle else R.drawable.ic_car_small)
                    // Only this state shows the price row and hides sharing.
                    binding.rlPrice.visibility = View.VISIBLE
                    binding.btnShare.visibility = View.GONE
                    binding.btnMore.visibility = View.VISIBLE
                    // A successful payment moves the order on
                    LiveEventBus.get("pay_result", Int::class.javaObjectType)
                        .observe(this) { code ->
                        if (code == 0) {
                            // A pay_result of 0 moves the order to status 1, which renders as
                            // carpooling; any other code is ignored.
                            viewModel.updateOrderStatus(1)
                        }
                    }
                    // The dialog receives the same deposit amount that the price row shows.
                    binding.llPay.onClick { _ ->
                        PaymentDialog.newInstance(orderId, it.prePayFee).show(childFragmentManager, null)
                    }
                    // remainingTime is in seconds, so 900 gives a countdown of 900000 ms.
                    beginCountDown(it.remainingTime * 1000L)
                }
                // Assigning a driver
                0 -> {
                    binding.tvTime.text = formatPopular(Date(it.pretime), resources)
                    binding.tvFrom.text = it.startLocation
                    binding.tvTo.text = it.endLocation
                    binding.tvRemark.text = if (it.remark.isNullOrBlank()) "无" else it.remark
                    binding.tvTime.text = formatPopular(Date(it.pretime), resources)

                    binding.ivBackground.setImageResource(R.drawable.bg_gradient_blue)
                    binding.tvState.text = getString(R.string.driver_is_being_assigned)
                    binding.tvDesc.text = getString(R.string.hint_assign_driver)
                    binding.tvName.text = String.format(getString(R.string.who_carpool_group),
                        it.userInfo?.nickName)
                    binding.tvType.text = it.carTypeName
                    binding.ivCar.load(if (it.carTypeId != 3) R.drawable.ic_car_middle else R.drawable.ic_car_small)
                    // Once the deposit stage is past, the price row is hidden and sharing is
                    // offered.
                    binding.rlPrice.visibility = View.GONE
                    binding.btnShare.visibility = View.VISIBLE
                    binding.btnMore.visibility = View.VISIBLE
                }
                // Carpooling
                1 -> {
                    binding.tvTime.text = formatPopular(Date(it.pretime), resources)
                    binding.tvFrom.text = it.startLocation
                    binding.tvTo.text = it.endLocation
                    binding.tvRemark.text = if (it.remark.isNullOrBlank()) "无" else it.remark
                    binding.ivBackground.setImageResource(R.drawable.bg_gradient_blue)
                    binding.tvState.text = getString(R.string.carpooling)
                    binding.tvDesc.text = getString(R.string.hint_start_off)
                    binding.tvName.text = String.format(getString(R.string.who_carpool_group),
                        it.userInfo?.nickName)
                    binding.tvType.text = it.carTypeName
                    binding.ivCar.load(if (it.carTypeId != 3) R.drawable.ic_car_middle else R.drawable.ic_car_small)
                    binding.rlPrice.visibility = View.GONE
                    binding.btnShare.visibility = View.VISIBLE
                    binding.btnMore.visibility = View.VISIBLE
                }
                // Hand over to the trip's first page
                10 -> {
                    (activity as TripActivity).showPage(0, orderId)
                }
                // Cancelled
                -1, -3 -> {
                    // Both -1 and -3 use this layout with the active-cancellation hint; share and
                    // more are hidden, so no further action is offered.
                    binding.tvTime.text = formatPopular(Date(it.pretime), resources)
                    binding.tvFrom.text = it.startLocation
                    binding.tvTo.text = it.endLocation
                    binding.tvRemark.text = if (it.remark.isNullOrBlank()) "无" else it.remark
                    binding.ivBackground.setImageResource(R.drawable.bg_gradient_red)
                    binding.tvState.text = getString(R.string.order_cancelled)
                    binding.tvDesc.text = getString(R.string.hint_active_cancellation)
                    binding.tvName.text = String.format(getString(R.string.who_carpool_group),
                        it.userInfo?.nickName)
                    binding.tvType.text = it.carTypeName
                    binding.ivCar.load(if (it.carTypeId != 3) R.drawable.ic_car_middle else R.drawable.ic_car_small)
                    binding.rlPrice.visibility = View.GONE
                    binding.btnShare.visibility = View.GONE
                    binding.btnMore.visibility = View.GONE
                }
                // Cancelled because the deposit was not paid
                -2 -> {
                    binding.tvTime.text = formatPopular(Date(it.pretime), resources)
                    binding.tvFrom.text = it.startLocation
                    binding.tvTo.text = it.endLocation
                    binding.tvRemark.text = if (it.remark.isNullOrBlank()) "无" else it.remark
                    binding.ivBackground.setImageResource(R.drawable.bg_gradient_red)
                    binding.tvState.text = getString(R.string.order_cancelled)
                    // This state differs from -1 and -3 only in its hint text.
                    binding.tvDesc.text = getString(R.string.hint_carpool_unpay)
                    binding.tvName.text = String.format(getString(R.string.who_carpool_group),
                        it.userInfo?.nickName)
                    binding.tvType.text = it.carTypeName
                    binding.ivCar.load(if (it.carTypeId != 3) R.drawable.ic_car_middle else R.drawable.ic_car_small)
                    binding.rlPrice.visibility = View.GONE
                    binding.btnShare.visibility = View.GONE
                    binding.btnMore.visibility = View.GONE
                }
            }

            // Set again on each status change; order 42 shares the path
            // pages/index/index?orderId=42 with the invite image.
            binding.btnShare.onClick {
                val path = "pages/index/index?orderId=$orderId"
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.img_invite_carpool)
                ShareManager.shareMiniProgram(path, "一起拼车吧", "", bitmap)
            }
        }
    }

    /**
     * The timer is created only on the first call. Later calls restart that same timer with its
     * first duration, so the millis passed then has no effect.
     */
    private fun beginCountDown(millis: Long) {
        if (countDownTimer == null) countDownTimer = object :
            CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks once per second and shows the remaining milliseconds as formatted by
                // toTime.
                binding.tvCountdown.text = millisUntilFinished.toTime()
            }

            override fun onFinish() {
                // When time runs out the order is reloaded, so a new status from the server is
                // rendered.
                viewModel.queryOrderDetail(orderId)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Grid that lays out the seats by car size, with the footer spanning the full width.
     */
    inner class SeatLayoutManager(context: Context, spanCount: Int, seatsNum: Int) :
        GridLayoutManager(context, spanCount) {

        init {
            // Spans are counted out of six columns: span 3 puts two items in a row, span 2 puts
            // three, and span 6 fills the row.
            spanSizeLookup = object : SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    when (seatsNum) {
                        // With five seats, positions 0 and 1 fill the first row at span 3 each,
                        // and positions 2 to 4 fill the second row at span 2 each.
                        5 -> {
                            return when (position) {
                                in 0..1 -> 3
                                seatsAdapter.footerViewPosition -> 6
                                else -> 2
                            }
                        }
                        // With seven seats, positions 0 to 3 form two rows of two, and positions 4
                        // to 6 form one row of three.
                        7 -> {
                            return when (position) {
                                in 0..1, in 2..3 -> 3
                                seatsAdapter.footerViewPosition -> 6
                                else -> 2
                            }
                        }
                        // Other counts put two seats in a row, the footer on a row of its own.
                        else -> {
                            // For example, four seats make two rows of two.
                            return if (position == seatsAdapter.footerViewPosition) 6 else 3
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancels the timer so it stops ticking into the binding, then unregisters the listener
        // added in bindData.
        countDownTimer?.cancel()
        MessageManager.getInstance().removeOrderListener(this)
        super.onDestroy()
    }

    override fun onMessageReceived(msg: Message) {
        // Every order message triggers a full reload; the status check in the orderData observer
        // drops the result if the status has not changed.
        viewModel.queryOrderDetail(orderId)
    }
}
