/*
 * Shows one ride order on a map and updates the order panel, notice bar and pay button as the
 * order's status changes. The order id comes from the fragment arguments and is fetched through
 * the activity-scoped TravelViewModel. Each order socket message triggers a refetch, and each
 * location message feeds a two-point buffer that animates the taxi marker. A timer rotates safety
 * hints every five seconds, and a global layout listener keeps the map's center point above the
 * order panel. The timer and layout listener are released in onDestroyView; media, the PayPal
 * service and the socket listeners are released in onDestroy.
 */
package com.teltedor.ui.fragment

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltedor.R
import com.teltedor.databinding.FragmentVoiceBinding
import com.teltedor.domain.PoiInfo
import com.teltedor.manager.MapManager
import com.teltedor.manager.MediaPlayerManager
import com.teltedor.service.SocketService
import com.teltedor.ui.activity.SecurityActivity
import com.teltedor.ui.dialog.EvaluateDialog
import com.teltedor.ui.dialog.PaymentDialog
import com.teltedor.util.PayPalHelper
import com.teltedor.util.StatusBarUtils
import com.teltedor.viewmodel.TravelViewModel
import com.quabenix.common.model.OrderInfo
import com.quabenix.common.screenHeight
import com.quabenix.common.screenWidth
import com.quabenix.common.toast
import com.quabenix.socket.Message
import com.quabenix.socket.netty.LocationMessageListener
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.OrderMessageListener
import java.util.Timer
import kotlin.concurrent.timer
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Supplies mapView, savedState, smoothMarkers and mapLifecycle for MapManager and mp for
 * MediaPlayerManager, and receives order and location messages plus global layout callbacks on
 * btnLocation.
 */
class VoiceFragment : BaseFragment<FragmentVoiceBinding>(), OrderMessageListener, MapManager, LocationMessageListener,
    ViewTreeObserver.OnGlobalLayoutListener, MediaPlayerManager {

    private val viewModel: TravelViewModel by activityViewModels()

    /**
     * Set by the first location fix, so later fixes do not move the camera.
     */
    private var isFirstLocation = false
    private var isFirstMove = false

    /**
     * Status last drawn by updateUIByStatus. It starts as null, so the first order emission is
     * always drawn.
     */
    private var currentState: Int? = null
    private var myLocation: LatLng? = null
    /**
     * Lazy because getString needs the fragment to be attached.
     */
    private val hints by lazy {
        arrayOf(
            getString(R.string.driver_completed_safety_training),
            getString(R.string.fasten_seat_belts)
        )
    }
    private val taxiBitmap: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.ic_car_taxi) }
    private var hintsLooper: Timer? = null
    private var lastBottomHeight: Int = 0
    /**
     * Paired with moveMarkerTime by index. After each location message it holds at most one entry,
     * the previous driver point.
     */
    private var moveMarkerLatLng = mutableListOf<LatLng>()
    private var moveMarkerTime = mutableListOf<Long>()

    override fun initUI() {
        Log.e("Voice ORDER", "Voice ORDER")
        // 初始化地图
        initMap(options = MapManager.Options().apply {
            moveToLastPoint = false
            // Only the first fix is stored as myLocation. The camera moves there only if no driver
            // location has arrived yet, so an incoming driver position is not overridden.
            onMyLocationChange {
                if (!isFirstLocation) {
                    isFirstLocation = true
                    myLocation = LatLng(it.latitude, it.longitude)
                    if (moveMarkerLatLng.size == 0)
                        moveToPoint(myLocation!!)
                }
            }
        })
        // Registered here and removed in onDestroyView.
        binding.btnLocation.viewTreeObserver.addOnGlobalLayoutListener(this)

        // 状态栏高度
        binding.btnBack.run {
            (layoutParams as ConstraintLayout.LayoutParams).also { it.topMargin += StatusBarUtils.getStatusBarHeight(requireActivity()) }.apply { layoutParams = this }
        }

        // Registered per fragment instance and removed in onDestroy, not onDestroyView, so
        // messages keep arriving while only the view is gone.
        MessageManager.instance.addOrderListener(this)
        MessageManager.instance.addLocationListener(this)
        // 初始化订单状态
        observeOrder()
        // 初始化广播
        hintsLooper = timer(period = 5 * 1000L) {
            requireActivity().runOnUiThread {
                TransitionManager.beginDelayedTransition(binding.root)
                // currentIndex 0 shows hints[0], 1 shows hints[1], 2 wraps to hints[0],
                // alternating every five seconds.
                binding.tvSafety.text = hints[currentIndex++ % hints.size]
            }
        }
        // 初始化公告
        binding.tsNotice.run {
            // The switcher calls this factory for each child view it needs, so every notice line
            // is 12sp dark text.
            setFactory {
                TextView(requireContext()).apply {
                    textSize = 12F
                    setTextColor(resources.getColor(R.color.color333333))
                }
            }
        }

        binding.tvSafety.onClick {
            SecurityActivity.open(requireContext(), SecurityActivity.TYPE_POLICE)
        }

        binding.btnLocation.onClick {
            myLocation?.also {
                moveToPoint(it)
            }
        }

        binding.btnBack.onClick {
            requireActivity().finish()
        }

        LiveEventBus.get("modify_itinerary", PoiInfo::class.java)
            .observe(this, Observer<PoiInfo> {
            })
    }

    /**
     * Bundle.getInt returns 0 when the "orderId" key is absent.
     */
    private val orderId: Int by lazy { requireArguments().getInt("orderId") }
    private var currentIndex = 0

    private fun observeOrder() {
        viewModel.queryOrderDetail(orderId)

        viewModel.orderData.observe(this, Observer {
            // Only a status change redraws. A new emission with the same status but other changed
            // fields leaves the UI untouched.
            if (it.status == currentState) return@Observer
            currentState = it.status
            updateUIByStatus(it)
        })
    }

    private var latLng: LatLng? = null
    private fun updateUIByStatus(order: OrderInfo) {
        Log.e("TAG", order.status.toString())
        when (order.status) {
            in listOf(-1, -2, -3) -> {
                binding.orderView.showCancelGroup(order)
                binding.orderView.findViewById<TextView>(R.id.tv_info).apply {
                    visibility = View.GONE
                }
                updateNoticeText(null)
            }

            //待派单
            0 -> {
                binding.orderView.showWaitDispatchGroup(order)
                updateNoticeText(null)
            }
            //已接单
            10 -> {
                binding.orderView.showWaitDepartureGroup(order)
                updateNoticeText(getString(R.string.assign_driver_reminder))
            }
            //司机在去起点的路上
            12 -> {
                binding.orderView.showWaitDepartureGroup(order)
                updateNoticeText(getString(R.string.driver_come_start))
            }
            //司机到达起点
            11 -> {
                binding.orderView.showTravelGroup(order)
                updateNoticeText(getString(R.string.driver_reached_start))
            }
            30 -> {
                binding.orderView.showTravelGroup(order)
                updateNoticeText(getString(R.string.driver_going_end))
            }
            //待结账
            40 -> {
                binding.orderView.showWaitPayGroup(order)
                updateNoticeText(getString(R.string.driver_confirming_fee))
                // startTime and endTime must be non-null here and in the later statuses, or the !!
                // throws.
                queryTrack(order.id, order.startTime!!, order.endTime!!)
            }

            //订单完成,待支付
            50 -> {
                // Starts the PayPal service that onDestroy stops.
                PayPalHelper.instance.startPayPalService(requireContext())
                binding.orderView.showWaitPayGroup(order)
                binding.btnPay.visibility = View.VISIBLE
                var paymentDialog: PaymentDialog? = null
                // A pay_result of 0 marks the order 60 locally and redraws it through the paid
                // branch, which hides the pay button and closes the open dialog.
                LiveEventBus.get("pay_result", Int::class.java).observe(this, Observer { result ->
                    if (result == 0) {
                        order.status = 60
                        updateUIByStatus(order)
                        paymentDialog?.dismiss()
                        paymentDialog = null
                    }
                })
                // orderType 3, 4 or 5 passes bonus flag 1. Type 1 charges payFee and all others
                // totalFee, so type 4 opens the dialog with totalFee and flag 1.
                binding.btnPay.onClick { _ ->
                    var isBonusCredit = false
                    when (order.orderType) {
                        3 -> isBonusCredit = true
                        4 -> isBonusCredit = true
                        5 -> isBonusCredit = true
                    }
                    paymentDialog = PaymentDialog.newInstance(order.id,
                        if (order.orderType == 1) order.payFee else order.totalFee,
                        if (isBonusCredit) 1 else 0)
                    paymentDialog!!.show(childFragmentManager, null)
                }
                updateNoticeText(getString(R.string.payment_reminder))
                queryTrack(order.id, order.startTime!!, order.endTime!!)
            }

            //付款成功
            49, 60, 71 -> {
                // Paid: the pay button of status 50 goes.
                binding.btnPay.visibility = View.GONE
                binding.orderView.showCommentGroup(order) {
                    // After an evaluation is submitted, the comment fields are copied onto the
                    // order and status 70 is set locally. The redraw then shows the finish group
                    // without going through orderData.
                    EvaluateDialog.newInstance(order.id) { comment ->
                        order.userBq = comment.bq
                        order.userLable = comment.userLable
                        order.userImpression = comment.userImpression!!
                        order.status = 70
                        updateUIByStatus(order)
                    }.show(childFragmentManager, null)
                }
                updateNoticeText("")
                queryTrack(order.id, order.startTime!!, order.endTime!!)
            }

            70, 80 -> {
                binding.btnPay.visibility = View.GONE
                binding.orderView.showFinishGroup(order)
                updateNoticeText("")
                queryTrack(order.id, order.startTime!!, order.endTime!!)
            }
        }
    }

    /**
     * Null, empty or blank text hides the whole notice bar, which is how the paid and finished
     * states clear it with "".
     */
    private fun updateNoticeText(text: CharSequence?) {
        binding.llNotice.run {
            if (text.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                binding.tsNotice.setText(text)
            }
        }
    }

    /**
     * Hands the activity result to PayPalHelper. Only success, network error and cancellation show
     * a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PayPalHelper.instance.confirmPayResult(requireContext(), requestCode, resultCode, data, object : PayPalHelper.DoResult {
            override fun confirmFuturePayment() {

            }

            override fun confirmSuccess(authorizationCode: String?) {
                toast("支付成功 $authorizationCode")
            }

            override fun invalidPaymentConfiguration() {

            }

            override fun confirmNetWorkError() {
                toast("支付失败")
            }

            override fun customerCanceled() {
                toast("支付取消")
            }
        })
    }

    private fun queryTrack(orderId: Int, startTime: Long, endTime: Long) {
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // even though the fragment lives on.
        viewModel.queryTrack(orderId, startTime, endTime).observe(viewLifecycleOwner, {
            if (it != null && it.isNotEmpty()) {
                val latLngs = it.map { LatLng(it.latitude, it.longitude) }
            }
        })
    }

    override fun onDestroyView() {
        // Stops the hint timer before the binding goes away, since its posted task writes to
        // binding.tvSafety.
        hintsLooper?.cancel()
        binding.btnLocation.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        releaseMedia()
        PayPalHelper.instance.stopPayPalService(requireContext())
        MessageManager.instance.removeOrderListener(this)
        MessageManager.instance.removeLocationListener(this)
        super.onDestroy()
    }

    /**
     * Created on first playMedia use and released in onDestroy through releaseMedia.
     */
    override val mp by lazy { MediaPlayer() }

    override fun onMessageReceived(msg: Message?) {
        // Any order message triggers a refetch. Only an order change with status 10 also plays the
        // order-received sound.
        viewModel.queryOrderDetail(orderId)
        if (msg?.event == SocketService.ORDER_CHANGE) {
            when (msg?.body?.status) {
                10 -> playMedia(R.raw.order_received)
            }
        }
    }

    override val mapView: TextureMapView by lazy { binding.mapView }
    /**
     * Captured on first access, so it reflects savedInstanceState as it stood when MapManager
     * first read it.
     */
    override val savedState: Bundle? by lazy { savedInstanceState }
    override val smoothMarkers = mutableMapOf<Int, MovingPointOverlay>()
    override val mapLifecycle by lazy { lifecycle }

    /**
     * The first message only stores its point, adds marker -1 there and centres the camera. Each
     * later message animates from the stored point to the new one over the time between their
     * arrivals and then keeps only the new point. For example, messages at 1000 ms and 4000 ms
     * give a 3000 ms move.
     */
    override fun onLocationReceived(msg: Message?) {
        msg?.body?.also { bean ->
            moveMarkerLatLng.add(LatLng(bean.latitude, bean.longitude))
            moveMarkerTime.add(System.currentTimeMillis())
            if (moveMarkerLatLng.size == 2 || moveMarkerTime.size == 2) {
                moveSmoothMarker(-1, moveMarkerLatLng[0], moveMarkerLatLng[1], moveMarkerTime[1] - moveMarkerTime[0])
                moveMarkerLatLng.removeAt(0)
                moveMarkerTime.removeAt(0)
            }
            if (!isFirstMove) {
                isFirstMove = true
                addSmoothMarker(-1, taxiBitmap, LatLng(bean.latitude, bean.longitude))
                moveToPoint(LatLng(bean.latitude, bean.longitude))
            }
        }
    }

    /**
     * dis is the distance from the top of btnLocation to the bottom of the order panel. With
     * screenHeight 2000 and dis 600, the map center becomes (screenWidth/2, 700). It is recomputed
     * on every layout pass but applied only when dis changes.
     */
    override fun onGlobalLayout() {
        val dis = binding.orderView.bottom - binding.btnLocation.top
        // Hides tv_info on every layout pass, whichever order group showed it.
        if (binding.orderView.findViewById<TextView>(R.id.tv_info).visibility == View.VISIBLE) {
            binding.orderView.findViewById<TextView>(R.id.tv_info).visibility = View.GONE
        }
        if (lastBottomHeight != dis) {
            lastBottomHeight = dis
            val x = screenWidth / 2
            val y = (screenHeight - lastBottomHeight) / 2
            map.setPointToCenter(x, y)
        }
    }
}
