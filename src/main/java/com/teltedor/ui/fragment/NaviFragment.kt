/*
 * Shows a ride order on a navigation map and changes the screen as the order's status moves
 * through waiting, travel, payment, rating and finish. initUI sets up the view and creates the
 * NaviManager. It then registers this fragment with MessageManager and starts observing the shared
 * TravelViewModel. Each socket order message re-queries the order, and each new status from
 * orderData goes through updateUIByStatus, which picks the order panel group, the notice text and
 * what the map draws. Location messages feed driver GPS data into the NaviManager, layout changes
 * keep the map padding clear of the order panel, and onDestroyView and onDestroy release the hint
 * timer, layout listener, media player, PayPal service and message listeners.
 */
package com.teltedor.ui.fragment

import android.content.Intent
import android.media.MediaPlayer
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.transition.TransitionManager
import com.amap.api.maps.model.LatLng
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltedor.R
import com.teltedor.databinding.FragmentNaviBinding
import com.teltedor.domain.PoiInfo
import com.teltedor.manager.MediaPlayerManager
import com.teltedor.service.SocketService
import com.teltedor.ui.activity.SecurityActivity
import com.teltedor.ui.dialog.EvaluateDialog
import com.teltedor.ui.dialog.PaymentDialog
import com.teltedor.util.PayPalHelper
import com.teltedor.util.StatusBarUtils
import com.teltedor.viewmodel.TravelViewModel
import com.quabenix.common.model.OrderInfo
import com.quabenix.common.toast
import com.quabenix.map.NaviManager
import com.quabenix.map.toLatLng
import com.quabenix.socket.Message
import com.quabenix.socket.netty.LocationMessageListener
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.OrderMessageListener
import java.util.Timer
import kotlin.concurrent.timer
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk27.coroutines.onClick

class NaviFragment : BaseFragment<FragmentNaviBinding>(),
    OrderMessageListener, LocationMessageListener, ViewTreeObserver.OnGlobalLayoutListener,
    MediaPlayerManager {
    /**
     * Last measured gap in pixels between the order panel's bottom and the location button's top;
     * onGlobalLayout skips the padding update while this gap is unchanged.
     */
    private var lastBottomHeight: Int = 0
    private lateinit var naviManager: NaviManager
    private val viewModel: TravelViewModel by activityViewModels()
    /**
     * Status last passed to updateUIByStatus by observeOrder; it is null until the first order
     * arrives, so the first order is always rendered.
     */
    private var currentState: Int? = null
    private var hintsLooper: Timer? = null
    /**
     * Ever-growing counter; the modulo in the hint timer maps it onto the hints array as 0, 1, 0,
     * 1 and so on.
     */
    var currentIndex = 0
    /**
     * Read on first use from the fragment arguments; getInt gives 0 when the "orderId" key is
     * absent.
     */
    private val orderId by lazy { requireArguments().getInt("orderId") }
    private val hints by lazy {
        arrayOf(
            getString(R.string.driver_completed_safety_training),
            getString(R.string.fasten_seat_belts)
        )
    }
    /**
     * Lazy, so the player is only created when MediaPlayerManager first uses it.
     */
    override val mp: MediaPlayer by lazy { MediaPlayer() }

    override fun initUI() {
        // onGlobalLayout reads naviManager, which is only set later in this method; the layout
        // pass that fires the callback comes after initUI returns.
        binding.btnLocation.viewTreeObserver.addOnGlobalLayoutListener(this)
        // 更新返回键的位置
        binding.btnBack.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Pushes the back button down by the status bar height so it sits below the status
            // bar.
            topMargin += StatusBarUtils.getStatusBarHeight(requireActivity())
        }
        // 初始化地图控制器
        initNavigation()
        // 注册监听消息，设置消息监听器
        MessageManager.getInstance().addOrderListener(this)
        MessageManager.getInstance().addLocationListener(this)
        // 监听订单状态
        observeOrder()
        // 播放安全提示
        hintsLooper = timer(period = 5000) {
            requireActivity().runOnUiThread {
                TransitionManager.beginDelayedTransition(binding.root)
                binding.tvSafety.text = hints[currentIndex++ % hints.size]
            }
        }
        // The TextSwitcher factory must be set before updateNoticeText calls setText; each
        // switched child is a 12sp TextView.
        binding.tsNotice.setFactory {
            TextView(requireContext()).apply {
                textSize = 12f
                setTextColor(resources.getColor(R.color.color333333))
            }
        }
        binding.tvSafety.onClick {
            // 打开安全页面
            SecurityActivity.open(requireContext(), SecurityActivity.TYPE_POLICE)
        }
        // 回到鹰眼
        binding.btnLocation.onClick { naviManager.overView() }
        // 返回键
        binding.btnBack.onClick { requireActivity().finish() }
        LiveEventBus.get("modify_itinerary", PoiInfo::class.java).observe(this) {
        }
    }


    private fun initNavigation() {
        // Must run before observeOrder, because updateUIByStatus and the layout callback both use
        // the lateinit naviManager.
        naviManager = NaviManager(
            requireContext(),
            binding.naviView,
            savedInstanceState,
            lifecycle
        )
    }

    /**
     * 监听订单状态
     */
    private fun observeOrder() {
        // Only starts the fetch; the result reaches the observer below through orderData.
        viewModel.queryOrderDetail(orderId)
        viewModel.orderData.observe(this) {
            // A repeated status is ignored, so repeated pushes do not redraw markers and routes;
            // field changes within the same status are not shown either.
            if (it.status == currentState) {
                // 状态一致，无需更新
                return@observe
            }
            currentState = it.status
            updateUIByStatus(it)
        }
    }

    /**
     * 根据状态更新UI
     */
    fun updateUIByStatus(data: OrderInfo) {
        Log.e("TAG", "updateUIByStatus: " + data.status)
        when (data.status) {
            -1, -2, -3, -5 -> {
                // 取消订单
                binding.orderView.showCancelGroup(data)
                updateNoticeText(null)
                naviManager.addStartAndEndMarker(
                    data.startPoint?.toLatLng(),
                    data.endPoint?.toLatLng()
                )
                // Draws the planned start-to-end route only when the end point is known; the
                // startPoint!! assumes a start point exists whenever an end point does.
                if (data.endPoint != null) {
                    naviManager.setShowCar(false)
                    naviManager.calculateDriveRoute(
                        data.startPoint!!.toLatLng(), data.endPoint!!.toLatLng()
                    )
                }
            }
            // 待接单
            0 -> {
                binding.orderView.showWaitDispatchGroup(data)
                updateNoticeText(null)
                naviManager.addStartAndEndMarker(
                    data.startPoint?.toLatLng(),
                    data.endPoint?.toLatLng()
                )
                if (data.endPoint != null) {
                    naviManager.setShowCar(false)
                    naviManager.calculateDriveRoute(
                        data.startPoint!!.toLatLng(), data.endPoint!!.toLatLng()
                    )
                }
            }
            // 待出发
            10 -> {
                binding.orderView.showWaitDepartureGroup(data)
                updateNoticeText(getString(R.string.assign_driver_reminder))
                naviManager.addStartAndEndMarker(
                    data.startPoint?.toLatLng(),
                    data.endPoint?.toLatLng()
                )
                if (data.startPoint != null && data.endPoint != null) {
                    naviManager.setShowCar(false)
                    // The route is drawn only when both points are known, never to LatLng(0.0, 0.0).
                    naviManager.calculateDriveRoute(
                        data.startPoint!!.toLatLng(), data.endPoint!!.toLatLng()
                    )
                }
            }
            // 待上车
            12 -> {
                binding.orderView.showWaitDepartureGroup(data)
                updateNoticeText(getString(R.string.driver_come_start))
                naviManager.addStartAndEndMarker(
                    data.startPoint?.toLatLng(),
                    data.endPoint?.toLatLng()
                )
                // 去接你
                if (data.startPoint != null) {
                    // Shows the car and routes from a null start to the pickup point.
                    naviManager.setShowCar(true)
                    naviManager.calculateDriveRoute(
                        null, data.startPoint!!.toLatLng(), true
                    )
                }
            }
            // 已上车
            11 -> {
                binding.orderView.showTravelGroup(data)
                updateNoticeText(getString(R.string.driver_reached_start))
                naviManager.addStartAndEndMarker(
                    data.startPoint?.toLatLng(),
                    data.endPoint?.toLatLng()
                )
                // 准备开往终点
                if (data.endPoint != null) {
                    // Same call as status 12, but the target is now the end point, because the
                    // passenger is on board.
                    naviManager.setShowCar(true)
                    naviManager.calculateDriveRoute(
                        null, data.endPoint!!.toLatLng(), true
                    )
                }
            }
            // 开往终点中
            30 -> {
                naviManager.setShowCar(true)
                binding.orderView.showTravelGroup(data)
                updateNoticeText(getString(R.string.driver_going_end))
                naviManager.addStartAndEndMarker(
                    data.startPoint?.toLatLng(),
                    data.endPoint?.toLatLng()
                )

                if (data.endPoint != null) {
                    // 去终点
                    naviManager.setShowCar(true)
                    naviManager.calculateDriveRoute(
                        null, data.endPoint!!.toLatLng(), true
                    )
                }
            }
            // 已到终点，司机确认费用
            40 -> {
                naviManager.setShowCar(false)
                binding.orderView.showWaitPayGroup(data)
                updateNoticeText(getString(R.string.driver_confirming_fee))
                // Live navigation stops here; from this status on, the map shows the recorded
                // track drawn by queryTrack instead.
                naviManager.stopNavi()
                naviManager.setShowCar(false)
                // From status 40 on, startTime and endTime must be set, because the !! operators
                // throw when either one is null.
                queryTrack(data.id, data.startTime!!, data.endTime!!)
            }
            // 待支付
            50 -> {
                naviManager.setShowCar(false)
                // Local variable captured by both the pay_result observer and the pay button
                // lambda, so a successful result can dismiss the dialog the button opened.
                var paymentDialog: PaymentDialog? = null
                // 初始化 PayPal SDK
                PayPalHelper.getInstance().startPayPalService(requireContext())
                binding.orderView.showWaitPayGroup(data)
                naviManager.stopNavi()
                binding.btnPay.visibility = View.VISIBLE
                // A result of 0 counts as success. The order is then queried again, which moves
                // the screen on once the server reports the new status.
                LiveEventBus.get("pay_result", Int::class.java).observe(this) {
                    if (it == 0) {
                        // 支付成功，刷新订单
                        observeOrder()
                        paymentDialog?.dismiss()
                        paymentDialog = null
                    }
                }
                binding.btnPay.onClick {
                    // The amount is payFee only for orderType 1 and totalFee for every other type.
                    // The last argument is 1 for orderType 3, 4 or 5 and 0 otherwise, so orderType
                    // 4 gives totalFee with flag 1.
                    paymentDialog = PaymentDialog.newInstance(
                        data.id, if (data.orderType != 1)
                            data.totalFee else data.payFee,
                        if (data.orderType == 3 ||
                                data.orderType == 4 ||
                                data.orderType == 5) 1 else 0
                    ).apply {
                        show(this@NaviFragment.childFragmentManager, null)
                    }
                }
                // 提示用户支付费用
                updateNoticeText(getString(R.string.payment_reminder))
                naviManager.setShowCar(false)
                queryTrack(data.id, data.startTime!!, data.endTime!!)
            }
            // 待评价
            49, 60, 71 -> {
                Log.e("payFee", data.payFee.toString())
                // Paid: the pay button of status 50 goes.
                binding.btnPay.visibility = View.GONE
                // After rating, the answers are copied into data, the status is set to 70 and the
                // screen redraws at once without a server round trip; currentState keeps its old
                // value, so a later server status of 70 still redraws.
                binding.orderView.showCommentGroup(data) {
                    EvaluateDialog.newInstance(data.id) {
                        data.userBq = it.bq
                        data.userLable = it.userLable
                        data.userImpression = it.userImpression!!
                        data.status = 70
                        // 本地刷新
                        updateUIByStatus(data)
                    }.show(childFragmentManager, null)
                }
                updateNoticeText("")
                naviManager.setShowCar(false)
                queryTrack(data.id, data.startTime!!, data.endTime!!)
            }
            // 订单完结
            70, 80 -> {
                binding.btnPay.visibility = View.GONE
                binding.orderView.showFinishGroup(data)
                updateNoticeText("")
                naviManager.setShowCar(false)
                queryTrack(data.id, data.startTime!!, data.endTime!!)
            }
        }
    }

    private fun updateNoticeText(text: CharSequence?) {
        // Null, empty or whitespace-only text hides the whole notice bar instead of showing an
        // empty switcher.
        if (text.isNullOrBlank()) {
            binding.llNotice.visibility = View.GONE
        } else {
            binding.llNotice.visibility = View.VISIBLE
            binding.tsNotice.setText(text)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the PayPal activity result to the helper. Only success, network error and
        // customer cancel show a toast; the other two outcomes do nothing.
        PayPalHelper.getInstance().confirmPayResult(
            requireContext(), requestCode, resultCode, data,
            object : PayPalHelper.DoResult {
                override fun confirmFuturePayment() {
                }

                override fun confirmSuccess(id: String) {
                    toast("支付成功 $id")
                }

                override fun confirmNetWorkError() {
                    toast("支付失败")
                }

                override fun customerCanceled() {
                    toast("支付取消")
                }

                override fun invalidPaymentConfiguration() {
                }

            }
        )
    }

    private fun queryTrack(id: Int, startTime: Long, endTime: Long) {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed; each call
        // starts a new query and observation. A null or empty track draws nothing.
        viewModel.queryTrack(id, startTime, endTime).observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                val points = it.map { LatLng(it.latitude, it.longitude) }
                // The grey line is switched on before drawing, so the recorded track is drawn with
                // it set.
                naviManager.setGrayLine(true)
                naviManager.drawRouteOverlay(points, true)
            }
        }
    }

    override fun onDestroyView() {
        // Stops the hint timer, whose ticks touch binding and the activity, before the view goes
        // away; the layout listener is removed for the same view.
        hintsLooper?.cancel()
        binding.btnLocation.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        releaseMedia()
        PayPalHelper.getInstance().stopPayPalService(requireContext());
        // Removes the two listeners added in initUI.
        MessageManager.getInstance().removeOrderListener(this)
        MessageManager.getInstance().removeLocationListener(this)
        super.onDestroy()
    }

    override fun onMessageReceived(msg: Message?) {
        // Every callback, even one with a null message, refreshes the order. Only an order change
        // with status 10 or -1 plays a sound.
        viewModel.queryOrderDetail(orderId)
        msg ?: return
        when (msg.event) {
            SocketService.ORDER_CHANGE -> {
                when (msg.body?.status) {
                    10 -> {
                        playMedia(R.raw.order_received)
                    }

                    -1 -> {
                        playMedia(R.raw.order_received)
                    }
                }
            }
        }
    }

    override fun onLocationReceived(msg: Message?) {
        // Forwards the pushed GPS fields to the map only when both the message and its body are
        // non-null.
        msg?.body?.apply {
            naviManager.setExtraGpsData(latitude, longitude, speed, accuracy, angle, pushTime)
        }
    }

    override fun onGlobalLayout() {
        // The gap is the panel bottom minus the button top. Equal values return early, so repeated
        // layout passes do not reset the map padding.
        if (lastBottomHeight == (binding.orderView.bottom - binding.btnLocation.top)) return
        lastBottomHeight = binding.orderView.bottom - binding.btnLocation.top
        // The left, top and right padding are fixed dp values, and the bottom is the gap plus
        // 40dp. At density 3, a 600px gap gives 600 + 120 = 720px.
        naviManager.updatePadding(
            requireActivity().dip(40),
            requireActivity().dip(96),
            requireActivity().dip(40),
            lastBottomHeight + requireActivity().dip(40)
        )

    }

}
