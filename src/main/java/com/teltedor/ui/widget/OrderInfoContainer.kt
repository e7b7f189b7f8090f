/*
 * A single ConstraintLayout inflated from view_order_state redraws itself for each stage of an
 * order. A caller picks one show… method, which sets the visibility of the groups, buttons and
 * texts it owns, rebinds click handlers, and in five of the seven states then calls updateUserInfo
 * to fill the driver and car fields. orderId is rewritten by every show method and read at click
 * time by the cancel, service and detail handlers, so they act on the most recently shown order.
 * orderInfo is kept only by the two waiting states and is what a confirmed cancel redraws with.
 * Dialogs open through the hosting AppCompatActivity's fragment manager.
 */
package com.teltedor.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.teltedor.NetworkService
import com.teltedor.R
import com.teltedor.domain.PoiInfo
import com.teltedor.ui.activity.BrowserActivity
import com.teltedor.ui.adapter.EvaluateLabelsAdapter
import com.teltedor.ui.dialog.CancelOrderDialog
import com.teltedor.ui.dialog.ModifyItineraryDialog
import com.teltedor.ui.dialog.TravelInfoDialog
import com.quabenix.common.Constants
import com.quabenix.common.formatMoneyString
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.makeDial
import com.quabenix.common.model.EvaluateLabelModel
import com.quabenix.common.model.OrderInfo
import com.quabenix.common.sendSMS
import com.quabenix.common.toast
import com.quabenix.imageloader.load
import com.quabenix.map.toPoint
import com.willy.ratingbar.ScaleRatingBar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.append
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * The three constructors differ only in what they pass to the superclass, and each ends in init.
 * So the layout is inflated and the cancel and service handlers are bound whether the view is
 * built in code or from XML.
 */
class OrderInfoContainer : ConstraintLayout {
    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    ) {
        init(context, attrs, defStyle)
    }

    /**
     * Holds the last order passed to showWaitDispatchGroup or showWaitDepartureGroup. It stays
     * null until one of them runs, and the cancel callback dereferences it with !!.
     */
    private var orderInfo: OrderInfo? = null
    /**
     * Is -1 until the first show call, and every show method overwrites it with info.id. The
     * handlers read this field when tapped rather than capturing a value, so they use the latest
     * order.
     */
    private var orderId = -1

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Inflating with this as the root attaches the layout's children to this view, so every
        // findViewById below searches the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_order_state, this)

        // Bound once here and never rebound. tv_cancel is made visible only by
        // showWaitDispatchGroup and showWaitDepartureGroup, the same two methods that set
        // orderInfo.
        findViewById<TextView>(R.id.tv_cancel)
                .onClick {
                    val dialog = CancelOrderDialog.newInstance(orderId)
                    // When the dialog reports true, the view switches to the cancelled layout
                    // using the stored order; false leaves the view as it is.
                    dialog.setOnCancelOrder {
                        if (it) {
                            showCancelGroup(orderInfo!!)
                        }
                    }
                    // The cast requires this view's context to be an AppCompatActivity; any other
                    // context throws ClassCastException here.
                    dialog.show((context as AppCompatActivity).supportFragmentManager, null)
                }
        findViewById<TextView>(R.id.tv_service)
                .onClick {
                    // Anko's coroutine onClick runs this block in a coroutine on the main thread.
                    // withContext moves the request to the IO pool and comes back to the main
                    // thread for the dial or toast, and runCatching turns any thrown error into
                    // null.
                    val tel = withContext(Dispatchers.IO) {
                        runCatching { NetworkService.api.queryServiceTel(orderId) }.getOrNull()
                    }
                    // A dial happens only when the response code is 0 and the number is non-empty.
                    // Any other result, a failed request included, shows a toast instead.
                    if (tel?.code == 0 && tel.data.isNotEmpty()) {
                        context.makeDial(tel.data)
                    } else {
                        context.toast("未获取到客服电话")
                    }
                }
    }

    fun showCancelGroup(info: OrderInfo) {
        // Everything is hidden except group_cancel and tv_info. The tv_info handler opens the trip
        // details of the info passed here, not of orderInfo.
        orderId = info.id
        findViewById<Group>(R.id.group_cancel).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_time).visibility = View.GONE
        findViewById<Group>(R.id.group_travel).visibility = View.GONE
        findViewById<Group>(R.id.group_finish).visibility = View.GONE
        findViewById<Group>(R.id.group_wait).visibility = View.GONE
        findViewById<ImageButton>(R.id.btn_phone).visibility = View.GONE
        findViewById<ImageButton>(R.id.btn_msg).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_modify).visibility = View.GONE
        findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
        findViewById<DrawableTextView>(R.id.tv_cancel).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_service).visibility = View.GONE
        findViewById<TextView>(R.id.tv_detail_finished).visibility = View.GONE
        findViewById<TextView>(R.id.tv_price_finished).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_police).visibility = View.GONE
        findViewById<Button>(R.id.btn_event).visibility = View.GONE
        // onClick sets the view's single click listener, so rebinding in each show call replaces
        // the earlier handler instead of stacking them.
        findViewById<TextView>(R.id.tv_info).onClick {
            TravelInfoDialog.newInstance(info).show((context as AppCompatActivity).supportFragmentManager, null)
        }
    }

    fun showWaitDispatchGroup(info: OrderInfo) {
        orderId = info.id
        // The latest order passed is kept, so a successful cancel redraws with it.
        orderInfo = info
        findViewById<Group>(R.id.group_cancel).visibility = View.GONE
        findViewById<Group>(R.id.group_travel).visibility = View.GONE
        findViewById<Group>(R.id.group_finish).visibility = View.GONE
        findViewById<Group>(R.id.group_wait).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.btn_phone).visibility = View.GONE
        findViewById<ImageButton>(R.id.btn_msg).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_modify).visibility = View.GONE
        findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
        findViewById<DrawableTextView>(R.id.tv_cancel).visibility = View.VISIBLE
        findViewById<DrawableTextView>(R.id.tv_service).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_detail_finished).visibility = View.GONE
        findViewById<TextView>(R.id.tv_price_finished).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_police).visibility = View.GONE
        findViewById<Button>(R.id.btn_event).visibility = View.GONE

        findViewById<TextView>(R.id.tv_time).visibility = View.GONE
        // tv_time is hidden, and the hint text depends only on orderType: 1 gets one message,
        // every other type gets the other.
        findViewById<TextView>(R.id.tv_hint).text = when (info.orderType) {
            // order type 1 is a booked trip
            1 -> "预约成功，出发前半小时\n司机会与您联系，请耐心等待"
            else -> "正在为您派单"
        }
        findViewById<TextView>(R.id.tv_info).onClick {
            TravelInfoDialog.newInstance(info).show((context as AppCompatActivity).supportFragmentManager, null)
        }
    }

    fun showWaitDepartureGroup(info: OrderInfo) {
        orderId = info.id
        orderInfo = info
        findViewById<Group>(R.id.group_cancel).visibility = View.GONE
        findViewById<Group>(R.id.group_travel).visibility = View.VISIBLE
        findViewById<Group>(R.id.group_finish).visibility = View.GONE
        findViewById<Group>(R.id.group_wait).visibility = View.GONE
        findViewById<ImageButton>(R.id.btn_phone).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.btn_msg).visibility = View.VISIBLE
        findViewById<DrawableTextView>(R.id.tv_modify).visibility = View.GONE
        findViewById<TextView>(R.id.tv_info).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_cancel).visibility = View.VISIBLE
        findViewById<DrawableTextView>(R.id.tv_service).visibility = View.VISIBLE
        // divider_2 is hidden here and in the next two states; showCancelGroup and
        // showWaitDispatchGroup do not touch it.
        findViewById<View>(R.id.divider_2).visibility = View.GONE
        findViewById<TextView>(R.id.tv_detail_finished).visibility = View.GONE
        findViewById<TextView>(R.id.tv_price_finished).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_police).visibility = View.GONE
        findViewById<Button>(R.id.btn_event).visibility = View.GONE

        // Only type 3 touches tv_time, so for other types it keeps whatever visibility and text it
        // had before this call.
        when (info.orderType) {
            // order type 3 shows the booked time range
            3 -> {
                findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
                // %tR prints 24-hour hours:minutes in the default time zone. pretime is used as
                // epoch milliseconds and useCarTime as hours, so a pretime of 09:30 with
                // useCarTime 2 gives "09:30 - 11:30".
                findViewById<TextView>(R.id.tv_time).text = String.format("%tR - %tR",
                        Date(info.pretime),
                        Date(info.pretime + (info.useCarTime * 60 * 60 * 1000))
                )
            }
        }
        // Fills in the driver and car details and binds the phone, message and police handlers.
        updateUserInfo(info)
    }

    fun showTravelGroup(info: OrderInfo) {
        orderId = info.id
        findViewById<Group>(R.id.group_cancel).visibility = View.GONE
        findViewById<Group>(R.id.group_wait).visibility = View.GONE
        findViewById<Group>(R.id.group_travel).visibility = View.VISIBLE
        findViewById<Group>(R.id.group_finish).visibility = View.GONE
        findViewById<ImageButton>(R.id.btn_phone).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.btn_msg).visibility = View.VISIBLE
        // The modify entry shows only for orderType 1, though its click handler below is bound for
        // every type.
        findViewById<DrawableTextView>(R.id.tv_modify).visibility = when (info.orderType) {
            1 -> View.VISIBLE
            else -> View.GONE
        }
        findViewById<TextView>(R.id.tv_info).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_cancel).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_service).visibility = View.VISIBLE
        findViewById<View>(R.id.divider_2).visibility = View.GONE
        findViewById<TextView>(R.id.tv_detail_finished).visibility = View.GONE
        findViewById<TextView>(R.id.tv_price_finished).visibility = View.GONE
        // status must be non-null here or !! throws. A status of 11 or more shows the police
        // entry, so 12 shows it and 10 hides it.
        findViewById<DrawableTextView>(R.id.tv_police).visibility = when {
            info.status!! >= 11 -> View.VISIBLE
            else -> View.GONE
        }
        findViewById<Button>(R.id.btn_event).visibility = View.GONE

        when (info.orderType) {
            3 -> {
                findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_time).text = String.format("%tR - %tR",
                        Date(info.pretime),
                        Date(info.pretime + (info.useCarTime * 60 * 60 * 1000))
                )
            }
        }
        // Both PoiInfo values are built at click time from the captured info. startPoint,
        // startCityCode, endPoint, endCityCode, carInfo and its carTypeId must all be non-null by
        // then, or a !! throws.
        findViewById<DrawableTextView>(R.id.tv_modify).onClick {
            val poiInfoFrom = PoiInfo(
                    null,
                    info.startCityName,
                    null,
                    info.startLocation,
                    null,
                    info.startPoint!!.toPoint(),
                    info.startCityCode!!,
                    info.startAdCode
            )
            val poiInfoTo = PoiInfo(
                    null,
                    info.endCityName,
                    null,
                    info.endLocation,
                    null,
                    info.endPoint!!.toPoint(),
                    info.endCityCode!!,
                    info.endAdCode
            )
            ModifyItineraryDialog
                    .newInstance(info.id, info.carInfo!!.carTypeId!!, poiInfoFrom, poiInfoTo)
                    .show((context as AppCompatActivity).supportFragmentManager, null)
        }
        updateUserInfo(info)
    }

    /**
     * Matches the travel state except that the modify entry and tv_time are always hidden and no
     * modify handler is bound.
     */
    fun showWaitPayGroup(info: OrderInfo) {
        orderId = info.id
        findViewById<Group>(R.id.group_cancel).visibility = View.GONE
        findViewById<Group>(R.id.group_wait).visibility = View.GONE
        findViewById<Group>(R.id.group_travel).visibility = View.VISIBLE
        findViewById<Group>(R.id.group_finish).visibility = View.GONE
        findViewById<ImageButton>(R.id.btn_phone).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.btn_msg).visibility = View.VISIBLE
        findViewById<DrawableTextView>(R.id.tv_modify).visibility = View.GONE
        findViewById<TextView>(R.id.tv_info).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_cancel).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_service).visibility = View.VISIBLE
        findViewById<View>(R.id.divider_2).visibility = View.GONE
        findViewById<TextView>(R.id.tv_detail_finished).visibility = View.GONE
        findViewById<TextView>(R.id.tv_price_finished).visibility = View.GONE
        findViewById<TextView>(R.id.tv_time).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_police).visibility = when {
            info.status!! >= 11 -> View.VISIBLE
            else -> View.GONE
        }
        findViewById<Button>(R.id.btn_event).visibility = View.GONE
        updateUserInfo(info)
    }

    /**
     * Shows the fare, the detail link and the action button; unlike showFinishGroup it leaves the
     * labels, comment and rating untouched.
     */
    fun showCommentGroup(info: OrderInfo, onEvent: () -> Unit) {
        orderId = info.id
        findViewById<Group>(R.id.group_cancel).visibility = View.GONE
        findViewById<Group>(R.id.group_wait).visibility = View.GONE
        findViewById<Group>(R.id.group_travel).visibility = View.VISIBLE
        findViewById<Group>(R.id.group_finish).visibility = View.GONE
        findViewById<ImageButton>(R.id.btn_phone).visibility = View.GONE
        findViewById<ImageButton>(R.id.btn_msg).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_modify).visibility = View.GONE
        findViewById<TextView>(R.id.tv_info).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_cancel).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_service).visibility = View.VISIBLE
        findViewById<View>(R.id.divider_2).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_detail_finished).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_time).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_police).visibility = when {
            info.status!! >= 11 -> View.VISIBLE
            else -> View.GONE
        }
        findViewById<Button>(R.id.btn_event).visibility = View.VISIBLE
        // This is the only state that shows btn_event. Each call rebinds it to the newest onEvent,
        // so a lambda from an earlier call is dropped.
        findViewById<Button>(R.id.btn_event).onClick {
            onEvent.invoke()
        }
        findViewById<TextView>(R.id.tv_price_finished).visibility = View.VISIBLE
        // order type 5 is paid offline
        if (info.orderType != 5) {
            // The amount is drawn at 22dp (true marks the size as dp), followed by the 元 suffix at
            // the text's own size; formatMoneyString decides the digits.
            findViewById<TextView>(R.id.tv_price_finished).text =
                    SpannableStringBuilder().run {
                        append(info.payFee.formatMoneyString(), AbsoluteSizeSpan(22, true))
                        append("元")
                    }
            findViewById<TextView>(R.id.tv_detail_finished)
                    .onClick {
                        // Opens the detail page by appending the current orderId to the
                        // CONSUMER_DETAILS base string.
                        BrowserActivity.open(context, Constants.CONSUMER_DETAILS + orderId, "")
                    }
        } else {
            // For type 5 a fixed string replaces the price and the detail link is hidden, so no
            // detail handler is bound in this branch.
            findViewById<TextView>(R.id.tv_price_finished).text = "线下付款"
            findViewById<TextView>(R.id.tv_detail_finished).visibility = View.GONE
        }
        updateUserInfo(info)
    }

    /**
     * Adds group_finish on top of the travel group, then fills in the fare, labels, comment and
     * rating.
     */
    fun showFinishGroup(info: OrderInfo) {
        orderId = info.id
        findViewById<Group>(R.id.group_cancel).visibility = View.GONE
        findViewById<Group>(R.id.group_wait).visibility = View.GONE
        findViewById<Group>(R.id.group_travel).visibility = View.VISIBLE
        findViewById<Group>(R.id.group_finish).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.btn_phone).visibility = View.GONE
        findViewById<ImageButton>(R.id.btn_msg).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_modify).visibility = View.GONE
        findViewById<TextView>(R.id.tv_info).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_cancel).visibility = View.GONE
        findViewById<DrawableTextView>(R.id.tv_service).visibility = View.VISIBLE
        findViewById<View>(R.id.divider_2).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_detail_finished).visibility = View.VISIBLE
        findViewById<DrawableTextView>(R.id.tv_police).visibility = when {
            info.status!! >= 11 -> View.VISIBLE
            else -> View.GONE
        }
        findViewById<Button>(R.id.btn_event).visibility = View.GONE
        findViewById<TextView>(R.id.tv_time).visibility = View.GONE
        findViewById<TextView>(R.id.tv_price_finished).visibility = View.VISIBLE
        if (info.orderType != 5) {
            findViewById<TextView>(R.id.tv_price_finished).text =
                    SpannableStringBuilder().run {
                        append(info.payFee.formatMoneyString(), AbsoluteSizeSpan(22, true))
                        append("元")
                    }
        } else {
            findViewById<TextView>(R.id.tv_price_finished).text = "线下付款"
            findViewById<TextView>(R.id.tv_detail_finished).visibility = View.GONE
        }

        if (info.userBq.isNotNullAndEmpty()) {
            // Each comma-separated piece of userBq becomes one pre-checked label, so "a,b" gives
            // two chips.
            val labels = info.userBq!!.split(",").map {
                EvaluateLabelModel(title = it, isChecked = true)
            }
            val labelsAdapter = EvaluateLabelsAdapter(labels.toMutableList(), true)
            findViewById<RecyclerView>(R.id.rv_labels).run {
                visibility = View.VISIBLE
                // A new layout manager is set on every call, replacing the previous one.
                layoutManager = ChipsLayoutManager.newBuilder(context).build()
                // Added once: a redraw of the finished order must not widen the gaps again.
                if (itemDecorationCount == 0) addItemDecoration(SpacingItemDecoration(context.dip(16), context.dip(16)))
                adapter = labelsAdapter
            }
        } else {
            findViewById<RecyclerView>(R.id.rv_labels).visibility = View.GONE
        }
        if (info.userLable.isNotNullAndEmpty()) {
            // When userLable is empty the old comment text stays; otherwise the text is wrapped in
            // curly quotes.
            findViewById<TextView>(R.id.tv_comment).text = String.format("“%s”", info.userLable)
        }
        // userImpression is passed straight to the rating bar; its scale is whatever the layout
        // configures.
        findViewById<ScaleRatingBar>(R.id.rating_indicator).rating = info.userImpression
        // Bound after the price branch, so unlike showCommentGroup the handler is set even for
        // type 5, where the link is hidden.
        findViewById<TextView>(R.id.tv_detail_finished)
                .onClick {
                    BrowserActivity.open(context, Constants.CONSUMER_DETAILS + orderId, "")
                }
        updateUserInfo(info)
    }

    private fun updateUserInfo(info: OrderInfo) {
        // When driverInfo is null, every driver view keeps its previous content and the phone and
        // message buttons keep their old handlers.
        info.driverInfo?.let { driver ->
            findViewById<TextView>(R.id.tv_name).text = driver.nickName
            // A missing level gives null, which TextView shows as empty text.
            findViewById<TextView>(R.id.tv_star).text = driver.level?.toString()
            findViewById<ImageButton>(R.id.btn_phone).onClick {
                context.makeDial(driver.phone)
            }
            findViewById<ImageButton>(R.id.btn_msg).onClick {
                context.sendSMS(driver.phone)
            }
            // Picks the drawable handed to load: sex 1 selects ic_avatar_female, and any other
            // value, or null defaulted to 2, selects ic_avatar_male.
            findViewById<ImageView>(R.id.iv_avatar).load(
                    driver.headUrl,
                    true,
                    when (driver.sex ?: 2) {
                        1 -> R.drawable.ic_avatar_female
                        else -> R.drawable.ic_avatar_male
                    }
            )
        }
        info.carInfo?.let {
            findViewById<TextView>(R.id.tv_car_no).text = it.carNumber
            // Type 5 shows companyName. Every other type shows colour·model, with a missing colour
            // turned into "", so a null colour and the model "Sedan" give "·Sedan".
            findViewById<TextView>(R.id.tv_car_type).text = when (info.orderType) {
                5 -> it.companyName
                else -> "${it.vehicleColor ?: ""}·${it.model}"
            }
        }
        // Bound outside both lets, so the police entry dials the fixed number "110" whenever it is
        // visible, even with no driver or car data.
        findViewById<DrawableTextView>(R.id.tv_police).onClick {
            context.makeDial("110")
        }
    }
}
