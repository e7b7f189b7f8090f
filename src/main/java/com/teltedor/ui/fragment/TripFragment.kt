/*
 * Shows one ride order on a map and keeps the screen in step with the order's status. initUI
 * registers the socket listeners, starts the map and asks the view model for the order; each
 * changed status from orderData goes to updateUIByStatus. updateUIByStatus picks the order view
 * group and notice text, then draws either a planned driving route (statuses up to 30) or the
 * recorded track (from 40 on). Order messages from the socket trigger a fresh detail query, and
 * location messages move the car marker between pushed positions. onGlobalLayout keeps the bottom
 * order view's height so camera fits leave room for it, and onDestroy undoes the registrations and
 * overlays.
 */
package com.teltedor.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.transition.TransitionManager
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.amap.api.services.core.LatLonPoint
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltedor.R
import com.teltedor.databinding.FragmentTripBinding
import com.teltedor.domain.PoiInfo
import com.teltedor.manager.MapManager
import com.teltedor.manager.TrackManager
import com.teltedor.ui.activity.SecurityActivity
import com.teltedor.ui.dialog.EvaluateDialog
import com.teltedor.ui.dialog.PaymentDialog
import com.teltedor.util.PayPalHelper
import com.teltedor.util.StatusBarUtils
import com.teltedor.viewmodel.TravelViewModel
import com.quabenix.common.model.OrderInfo
import com.quabenix.common.toast
import com.quabenix.map.overlay.DrivingRouteOverlay
import com.quabenix.map.toPoint
import com.quabenix.socket.Message
import com.quabenix.socket.netty.LocationMessageListener
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.OrderMessageListener
import java.util.Timer
import kotlin.concurrent.timer
import org.jetbrains.anko.sdk27.coroutines.onClick

class TripFragment : BaseFragment<FragmentTripBinding>(),
    MapManager,ViewTreeObserver.OnGlobalLayoutListener,
    OrderMessageListener, LocationMessageListener {

    /**
     * These three members are the overrides MapManager asks for; savedState is read lazily from
     * the fragment's saved instance state.
     */
    override val mapView by lazy { binding.mapView }
    override val savedState: Bundle? by lazy { savedInstanceState }
    override val smoothMarkers: MutableMap<Int, MovingPointOverlay> = mutableMapOf()

    private val viewModel: TravelViewModel by activityViewModels()
    /**
     * Read once from the arguments; Bundle.getInt yields 0 when the key is missing, so messages
     * are then matched against order 0.
     */
    private val orderId by lazy { requireArguments().getInt("orderId") }
    /**
     * The safety lines that the hintsLooper timer shows in tvSafety in turn.
     */
    internal val hints by lazy{
        arrayOf(
            getString(R.string.driver_completed_safety_training),
            getString(R.string.fasten_seat_belts)
        )
    }
    
    private val startBitmap by lazy { BitmapDescriptorFactory.fromResource(R.drawable.ic_start_point) }
    private val endBitmap by lazy { BitmapDescriptorFactory.fromResource(R.drawable.ic_end_point) }
    private val carBitmap by lazy { BitmapDescriptorFactory.fromResource(R.drawable.ic_car) }
    private val custtexture by lazy { BitmapDescriptorFactory.fromResource(R.drawable.custtexture_gray) }

    /**
     * Starts as null so the first order delivered always passes the equality check in
     * observeOrder.
     */
    private var currentState: Int? = null
    private var drivingRouteOverlay: DrivingRouteOverlay? = null
    internal var myLocation: Location? = null
    /**
     * Set on the first location fix so that the camera centres on the user only once.
     */
    internal var isFirstLoc = false
    /**
     * Grows on every timer tick and is taken modulo hints.size, so with two hints the ticks show
     * index 0, 1, 0, 1 and so on.
     */
    internal var currentIndex = 0
    private var hintsLooper: Timer? = null

    override val mapLifecycle: Lifecycle by lazy { this.lifecycle }

    override fun initUI() {
        val lp = binding.btnBack.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the back button below the status bar by adding the bar's height to its existing
        // top margin.
        lp.topMargin += StatusBarUtils.getStatusBarHeight(requireActivity())
        binding.btnBack.layoutParams = lp

        // The global layout callback is how the fragment learns the order view's height; it is
        // removed again in onDestroy.
        binding.placeHolder.viewTreeObserver.addOnGlobalLayoutListener(this)
        MessageManager.getInstance().addOrderListener(this)
        MessageManager.getInstance().addLocationListener(this)

        initMap(MapManager.Options().apply {
            onMyLocationChange {
                myLocation = it
                if (!isFirstLoc) {
                    isFirstLoc = true
                    moveToPoint(LatLng(it.latitude, it.longitude))
                    // The locate button gets its handler only after the first fix, which is why
                    // myLocation can be asserted non-null inside it.
                    binding.btnLocation.onClick {
                        myLocation!!.run {
                            moveToPoint(LatLng(latitude, longitude))
                        }
                    }
                }
            }
        })

        observeOrder()

        // No thread name, non-daemon, no initial delay, then every 5000 ms; the body runs on the
        // timer thread, so the view change is posted to the UI thread. onDestroy cancels it.
        hintsLooper = timer(
            null,
            false,
            0L,
            5000
        ) {
            requireActivity().runOnUiThread {
                // Animates the text swap in tvSafety instead of replacing it abruptly.
                TransitionManager.beginDelayedTransition(binding.root)
                binding.tvSafety.text = hints[currentIndex++ % hints.size]
            }
        }
        // Supplies the 12sp TextViews that tsNotice switches between whenever updateNoticeText
        // sets new text.
        binding.tsNotice.setFactory {
            TextView(requireContext()).apply {
                this.setTextSize(12f)
                this.setTextColor(this.resources.getColor(R.color.color333333))
            }
        }
        binding.tvSafety.onClick {
            SecurityActivity.open(requireContext(), SecurityActivity.TYPE_POLICE)
        }
        binding.btnBack.onClick {
            requireActivity().finish()
        }
        LiveEventBus
            .get("modify_itinerary", PoiInfo::class.java)
            .observe(this, { poi ->
                poi
            })
    }

    private fun observeOrder() {
        // The query result arrives through orderData, which is observed with this fragment as
        // lifecycle owner.
        viewModel.queryOrderDetail(orderId)
        viewModel.orderData.observe(this) {
            // A repeated status is dropped so the same order pushed again does not redraw.
            // Statuses changed locally (to 60 or 70) call updateUIByStatus directly and leave
            // currentState as it was.
            if (it.status == currentState) {
                return@observe
            }
            currentState = it.status
            updateUIByStatus(it)
        }
    }

    /**
     * Maps the order status to a view group, a notice and map content. Unlisted statuses change
     * nothing.
     */
    internal fun updateUIByStatus(order: OrderInfo) {
        when (order.status) {
            -1, -2, -3 -> {
                // 已取消
                binding.orderView.showCancelGroup(order)
                updateNoticeText(null)
                // The planned route is drawn only when an end point exists; startPoint is then
                // asserted non-null.
                if (order.endPoint != null) {
                    addDrivingRouteOverlay(order.startPoint!!.toPoint(), order.endPoint!!.toPoint())
                }
                // In the cancelled and waiting states no car should be shown, so any marker left
                // from location pushes is destroyed.
                carMarker?.destroy()
                carMarker = null
            }
            0 -> {
                // 等待接单
                binding.orderView.showWaitDispatchGroup(order)
                updateNoticeText(null)
                if (order.endPoint != null) {
                    addDrivingRouteOverlay(order.startPoint!!.toPoint(), order.endPoint!!.toPoint())
                }
                carMarker?.destroy()
                carMarker = null
            }
            10 -> {
                // 司机已接单
                binding.orderView.showWaitDepartureGroup(order)
                updateNoticeText(getString(R.string.assign_driver_reminder))
                if (order.endPoint != null) {
                    addDrivingRouteOverlay(order.startPoint!!.toPoint(), order.endPoint!!.toPoint())
                }
            }
            12 -> {
                // 司机已出发
                binding.orderView.showWaitDepartureGroup(order)
                updateNoticeText(getString(R.string.driver_come_start))
                if (order.endPoint != null) {
                    addDrivingRouteOverlay(order.startPoint!!.toPoint(), order.endPoint!!.toPoint())
                }
            }
            11 -> {
                // 司机已到达
                binding.orderView.showTravelGroup(order)
                updateNoticeText(getString(R.string.driver_reached_start))
                if (order.endPoint != null) {
                    addDrivingRouteOverlay(order.startPoint!!.toPoint(), order.endPoint!!.toPoint())
                }
            }
            30 -> {
                // 订单开始
                binding.orderView.showTravelGroup(order)
                updateNoticeText(getString(R.string.driver_going_end))
                if (order.endPoint != null) {
                    addDrivingRouteOverlay(order.startPoint!!.toPoint(), order.endPoint!!.toPoint())
                }
            }
            40 -> {
                // 订单结束
                binding.orderView.showWaitPayGroup(order)
                updateNoticeText(getString(R.string.driver_confirming_fee))
                // From status 40 on, startTime and endTime are asserted non-null and bound the
                // track query.
                queryTrack(order.id, order.startTime!!, order.endTime!!)
            }
            50 -> {
                // 待支付
                var paymentDialog: PaymentDialog? = null
                PayPalHelper.getInstance().startPayPalService(requireContext())
                binding.orderView.showWaitPayGroup(order)
                binding.btnPay.visibility = View.VISIBLE
                // A result of 0 moves the order to 60 locally and redraws it, which hides the pay
                // button and shows the comment group.
                LiveEventBus.get("pay_result", Int::class.javaObjectType).observe(this){ result ->
                    if (result == 0) {
                        order.status = 60
                        updateUIByStatus(order)
                        paymentDialog?.dismiss()
                        paymentDialog = null
                    }
                }
                binding.btnPay.onClick { _ ->
                    paymentDialog = PaymentDialog
                        .newInstance(order.id, order.totalFee, if (order.orderType == 3 || order.orderType == 4 || order.orderType == 5) 1 else 0)
                        .also {
                            it.show(childFragmentManager, null)
                        }
                }
                updateNoticeText(getString(R.string.payment_reminder))
                queryTrack(order.id, order.startTime!!, order.endTime!!)
            }
            49, 60, 71 -> {
                // 待评价
                // Paid: the pay button of status 50 goes.
                binding.btnPay.visibility = View.GONE
                binding.orderView.showCommentGroup(order) {
                    // When a rating is submitted, its fields are copied onto the order and the
                    // status is set to 70 locally, so the screen moves to the finish group without
                    // a new query.
                    EvaluateDialog.newInstance(order.id) { comment ->
                        order.userBq = comment.bq
                        order.userLable = comment.userLable
                        // userImpression is asserted non-null here.
                        order.userImpression = comment.userImpression!!
                        order.status = 70
                        updateUIByStatus(order)
                    }.show(childFragmentManager, null)
                }
                // An empty string is blank, so updateNoticeText hides the notice bar.
                updateNoticeText("")
                queryTrack(order.id, order.startTime!!, order.endTime!!)
            }
            70, 80 -> {
                // 评价完成，待审核，订单完成
                binding.btnPay.visibility = View.GONE
                binding.orderView.showFinishGroup(order)
                updateNoticeText("")
                queryTrack(order.id, order.startTime!!, order.endTime!!)
            }
        }
    }

    private var routePolyline: Polyline? = null
    /**
     * The callback draws only a non-empty trace; its first and last points become the start and
     * end markers.
     */
    private fun queryTrack(orderId: Int, beginTime: Long, endTime: Long) {
        TrackManager.getInstance(requireContext())
            .queryOrderTrace(orderId, beginTime, endTime) { trace, _ ->
            if (trace != null && trace.isNotEmpty()) {
                addRouteOverlay(trace, trace.first(), trace.last())
            }
        }
    }

    private fun addRouteOverlay(trace: List<LatLng>, start: LatLng, end: LatLng) {
        // Only one track polyline is kept: the earlier one is removed before the new one is added.
        routePolyline?.remove()
        routePolyline = map.addPolyline(
            PolylineOptions()
                .width(40f)
                .setCustomTexture(custtexture)
                .addAll(trace)
        )
        MarkerOptions().icon(startBitmap)
            .infoWindowEnable(false)
            .position(start).also {
                map.addMarker(it)
            }
        MarkerOptions().infoWindowEnable(false)
            .icon(endBitmap).position(end).also {
                map.addMarker(it)
            }
        // The bounds cover every trace point plus both ends. Padding is 200 left and right, 300 on
        // top and lastBottomHeight + 300 at the bottom; for example an order view 600 px tall
        // gives 900 px, keeping the track above it. The camera moves over 1000 ms.
        LatLngBounds.builder().run {
            trace.forEach {
                this.include(it)
            }
            this.include(start)
            this.include(end)
            map.animateCamera(
                CameraUpdateFactory.newLatLngBoundsRect(build(), 200, 200, 300, lastBottomHeight + 300),
                1000,
                null
            )
        }
    }

    private var carMarker: MovingPointOverlay? = null
    private fun showCarPosition(start: LatLng, end: LatLng, angle: Float, duration: Long) {
        // The car marker is made on the first location push and reused for all later ones.
        if (carMarker == null) {
            val marker = map.addMarker(
                MarkerOptions()
                    .infoWindowEnable(false)
                    .icon(carBitmap)
                    .anchor(0.5f, 0.5f)
            ).apply {
                this.isClickable = false
            }
            carMarker = MovingPointOverlay(map, marker)
        }
        // Large steps jump instead of animating: more than 500 m, or more than 10 s between
        // pushes. The first push always jumps, because lastPosition starts at 0,0 and
        // lastPositionTime at 0, so the duration equals the whole pushTime. Pushes 120 m and 3000
        // ms apart animate for 3000 ms.
        if (AMapUtils.calculateLineDistance(start, end) > 500 || duration > 10000) {
            carMarker!!.setRotate(angle)
            carMarker!!.position = end
        } else {
            // tracks is reused as a two-point list: filled on first use, then overwritten in
            // place.
            if (tracks.isEmpty()) {
                tracks.add(start)
                tracks.add(end)
            } else {
                tracks[0] = start
                tracks[1] = end
            }
            carMarker!!.setPoints(tracks)
            // MovingPointOverlay offers no setter taking the duration in milliseconds
            val field = MovingPointOverlay::class.java.getDeclaredField("duration")
            field.isAccessible = true
            field.set(carMarker, duration)
            carMarker!!.startSmoothMove()
        }
    }

    private fun addGeodesicOverlay(start: LatLng, end: LatLng) {
        addStartAndEndMarker(start, end)
        LatLngBounds.builder()
            .include(start)
            .include(end)
            .build()
            .let {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(it, 100))
            }
        map.setMapTextZIndex(2)
        PolylineOptions()
            .add(start, end)
            .geodesic(true)
            .color(Color.parseColor("#0062B2"))
            .also {
                map.addPolyline(it)
            }
    }

    private fun addStartAndEndMarker(start: LatLng, end: LatLng) {
        MarkerOptions().anchor(0.5f, 0.5f).infoWindowEnable(false).position(start).icon(startBitmap).title("起点").also {
            map.addMarker(it)
        }
        MarkerOptions().infoWindowEnable(false).anchor(0.5f, 0.5f).position(end).icon(endBitmap).title("终点").also {
            map.addMarker(it)
        }

    }


    /**
     * Null or blank text hides the notice bar; any other text shows it and switches it into
     * tsNotice.
     */
    private fun updateNoticeText(text: CharSequence?) {
        if (text.isNullOrBlank()) {
            binding.llNotice.visibility = View.GONE
        } else {
            binding.llNotice.visibility = View.VISIBLE
            binding.tsNotice.setText(text)
        }
    }

    private fun addDrivingRouteOverlay(start: LatLonPoint, end: LatLonPoint) {
        // Each call makes its own query and is observed with the view's lifecycle owner. A missing
        // result or path list draws nothing.
        viewModel.queryRoutePlan(start, end).observe(viewLifecycleOwner, {
            if (it == null || it.paths == null) {
                return@observe
            }
            // Of the returned paths the one with the smallest distance is drawn; an empty list
            // returns without drawing.
            val shortest = it.paths.minByOrNull { path -> path.distance } ?: return@observe
            DrivingRouteOverlay(
                requireContext(),
                map,
                shortest,
                it.startPos,
                it.targetPos,
                null
            ).also {
                // The route of the previous status comes off the map before the new one is drawn.
                drivingRouteOverlay?.removeFromMap()
                drivingRouteOverlay = it
                it.setNodeIconVisibility(false)
                it.setIsColorfulLine(true)
                it.removeFromMap()
                it.addToMap()
                // The fourth margin adds the order view's height, so the route stays above the
                // bottom panel.
                it.zoomToSpan(200, 200, 400, lastBottomHeight + 400)
            }
        })
    }

    /**
     * Hands the activity result to PayPalHelper and shows a toast for success, network error or
     * cancel; the future-payment and configuration outcomes show nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PayPalHelper.getInstance().confirmPayResult(
            requireContext(),
            requestCode,
            resultCode,
            data,
            object : PayPalHelper.DoResult {
                override fun confirmSuccess(orderNo: String) {
                    toast("支付成功 $orderNo")
                }

                override fun confirmFuturePayment() {
                }

                override fun confirmNetWorkError() {
                    toast("支付失败")
                }

                override fun invalidPaymentConfiguration() {

                }

                override fun customerCanceled() {
                    toast("支付取消")
                }
            }
        )
    }

    /**
     * Releases the bitmaps and map overlays, stops the hint timer so it no longer touches the
     * binding, and unregisters every listener that initUI added.
     */
    override fun onDestroy() {
        startBitmap?.recycle()
        endBitmap?.recycle()
        carBitmap?.recycle()
        custtexture?.recycle()
        routePolyline?.remove()
        carMarker?.destroy()
        drivingRouteOverlay?.removeFromMap()
        hintsLooper?.cancel()
        PayPalHelper.getInstance().stopPayPalService(requireContext())
        MessageManager.getInstance().removeOrderListener(this)
        MessageManager.getInstance().removeLocationListener(this)
        binding.placeHolder.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDestroy()
    }

    private var lastBottomHeight: Int = 0
    /**
     * Runs on every layout pass but acts only when the order view's height changes, for example
     * from 0 to 600 on the first layout. It then re-centres the map on placeHolder's middle and
     * refits the current route with the new bottom margin.
     */
    override fun onGlobalLayout() {
        if (lastBottomHeight != binding.orderView.height) {
            lastBottomHeight = binding.orderView.height
            map.setPointToCenter(
                binding.placeHolder.width / 2,
                binding.placeHolder.height / 2
            )
            drivingRouteOverlay?.zoomToSpan(
                200, 200, 300, lastBottomHeight + 300
            )
        }
    }

    override fun onMessageReceived(msg: Message) {
        // Any order message triggers a full refetch; observeOrder then decides from the status
        // whether to redraw.
        viewModel.queryOrderDetail(orderId)
    }

    private val tracks = ArrayList<LatLng>(2)
    private var lastPositionTime: Long = 0L
    private var lastPosition: LatLng = LatLng(0.0, 0.0)
    override fun onLocationReceived(msg: Message?) {
        // Pushes for other orders are ignored, and a null message or body never equals orderId, so
        // it is ignored too.
        if (orderId == msg?.body?.orderId) {
            showCarPosition(
                lastPosition,
                LatLng(msg.body!!.latitude, msg.body!!.longitude),
                msg.body!!.angle,
                msg.body!!.pushTime - lastPositionTime
            )
            // Saved after drawing so that the next push moves the car on from this point.
            lastPosition = LatLng(msg.body!!.latitude, msg.body!!.longitude)
            lastPositionTime = msg.body!!.pushTime
        }
    }
}
