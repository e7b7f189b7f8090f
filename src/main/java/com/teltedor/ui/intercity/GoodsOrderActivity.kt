/*
 * Collects an intercity goods-delivery order on one screen and submits it. Start and end points
 * and their contacts arrive in the launching intent and can be picked again in
 * IntercityFenceActivity. Goods size and types come back from GoodsTypeActivity, the departure
 * time from a time picker and the remark from a dialog. The shared params object is filled partly
 * by callbacks and observers (time, remark, car type, coupon) and partly at submit. Picking goods
 * types requests a price, whose result sets the car type and coupon the order then carries, and a
 * successful create closes the screen.
 */
package com.teltedor.ui.intercity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.teltedor.R
import com.teltedor.app.Business
import com.teltedor.base.AppActivity
import com.teltedor.common.base.viewmodel.parseState
import com.teltedor.util.setOnClickListenerWithDelay as notFastClick
import com.teltedor.common.ext.textHideProgress
import com.teltedor.common.ext.textShowProgress
import com.teltedor.common.widget.progress.bindProgressButton
import com.teltedor.databinding.ActivityGoodsOrderBinding
import com.teltedor.ext.initToolbar
import com.teltedor.ext.toSubFirstLast
import com.teltedor.ext.toSwapLatLonPoint
import com.teltedor.model.FenceInfo
import com.teltedor.model.domain.PoiInfo
import com.teltedor.model.domain.Remarks
import com.teltedor.model.params.CarType
import com.teltedor.model.params.Contacts
import com.teltedor.model.params.IntercityGoodsCreateOrderParams
import com.teltedor.ui.activity.BrowserActivity
import com.teltedor.ui.dialog.RemarkDialog
import com.teltedor.ui.dialog.TimePickerDialog
import com.teltedor.viewmodel.IntercityViewModel
import java.util.Calendar
import java.util.Date
import org.jetbrains.anko.setTextColorResource
import org.jetbrains.anko.startActivityForResult

class GoodsOrderActivity : AppActivity<ActivityGoodsOrderBinding, IntercityViewModel>() {

    /**
     * Request codes let onActivityResult tell apart results from the two point pickers and the
     * goods type screen.
     */
    companion object {
        const val START_REQUEST_CODE = 204
        const val END_REQUEST_CODE = 205
        const val GOODS_TYPES_REQUEST_CODE = 206
    }

    /**
     * Stays null until GoodsTypeActivity returns. Every check below is goodsSize != 1, so null is
     * treated like 2 and only 1 selects the small fee.
     */
    var goodsSize: Int? = null
    private var startPoiInfo: PoiInfo? = null
    private var endPoiInfo: PoiInfo? = null
    private var startContacts: Contacts? = null
    private var endContacts: Contacts? = null
    /**
     * Set by the picker callback. It is sent with the order and also passed to the price query, so
     * a price asked for before a time is picked gets null.
     */
    var useCarDateTime: String? = null
    /**
     * Read from the intent once, on first use. Both fences supply the route ids for the config
     * request and the names for the toolbar and the fee page.
     */
    private val startFence: FenceInfo? by lazy {
        intent?.getParcelableExtra<FenceInfo>("startFence")
    }
    private val endFence: FenceInfo? by lazy {
        intent?.getParcelableExtra<FenceInfo>("endFence")
    }
    /**
     * Holds the list as last returned by GoodsTypeActivity, with its isChecked flags. Before the
     * first return, the view model's list is sent instead.
     */
    private var goodsTypes: List<Remarks>? = null

    /**
     * Shared order body: the time callback and the price and remark observers write some fields as
     * results arrive, and the submit handler fills the rest just before sending.
     */
    val params = IntercityGoodsCreateOrderParams()
    private var remarkDialog: RemarkDialog? = null

    /**
     * Number of days ahead the departure picker reaches; selectTime uses it to place the last
     * selectable day.
     */
    var timeRange = 4 //时间间隔 单位:天

    override fun initialize(savedInstanceState: Bundle?) {
        startPoiInfo = intent?.getParcelableExtra("startPoiInfo")
        endPoiInfo = intent?.getParcelableExtra("endPoiInfo")
        startContacts = intent?.getParcelableExtra("startContacts")
        endContacts = intent?.getParcelableExtra("endContacts")
        // Fetches the route config at once; its observer opens the time picker while no time is
        // set.
        viewModel.intercityPersonRouteConfig(startFence?.id, endFence?.id)
        binding.layoutToolbar.toolbar.initToolbar(this, "${startFence?.fenceName} - ${endFence?.fenceName}") { }
        setOnBackEvent { }
        binding.tvStart.text = "${startPoiInfo?.city}·${startPoiInfo?.title}"
        binding.tvEnd.text = "${endPoiInfo?.city}·${endPoiInfo?.title}"
        binding.tvStartContact.text = "${startContacts?.contactsName}  ${startContacts?.contactsPhone}"
        binding.tvEndContact.text = "${endContacts?.contactsName}  ${endContacts?.contactsPhone}"
        /******************************** 起点 ********************************/
        binding.btnStart.notFastClick {
            startActivityForResult<IntercityFenceActivity>(
                START_REQUEST_CODE,
                "movePoi" to endPoiInfo,
                "fenceInfo" to startFence,
                "orderType" to 2,
                "isStart" to true
            )
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
        }
        /******************************** 终点 ********************************/
        binding.btnEnd.notFastClick {
            // Blocks the end picker until a start exists.
            if (startPoiInfo == null) {
                Toast.makeText(this, "请先选择起点", Toast.LENGTH_SHORT).show()
                return@notFastClick
            }
            startActivityForResult<IntercityFenceActivity>(
                END_REQUEST_CODE,
                "movePoi" to endPoiInfo,
                "fenceInfo" to endFence,
                "orderType" to 2,
                "isStart" to false
            )

            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
        }
        /******************************** 选择出发时间 ********************************/
        binding.tvGoodsTime.notFastClick {
            selectTime()
        }
        /******************************** 选择货物类型 ********************************/
        binding.tvGoodsType.notFastClick {
            // The first launch passes the types loaded in lazyLoadData. Later launches pass back
            // the user's own checked list, so earlier choices are kept.
            startActivityForResult<GoodsTypeActivity>(
                GOODS_TYPES_REQUEST_CODE,
                "goodsTypes" to (if (goodsTypes == null) viewModel.goodsTypesInfo.value else goodsTypes),
                "goodsSize" to goodsSize
            )
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
        }
        /******************************** 留言 ********************************/
        binding.tvRemark.notFastClick {
            // The dialog is built only when remark info arrives, so a tap before that does
            // nothing.
            remarkDialog?.show(supportFragmentManager)
        }
        // Binds the button so textShowProgress and textHideProgress can be used on it below.
        bindProgressButton(binding.btnNext)
        /******************************** 预约下单 ********************************/
        binding.btnNext.notFastClick {
            // Checks run in the order time, end, type. The first one that fails shows its toast
            // and stops the submit.
            if (binding.tvGoodsTime.text.isEmpty()) {
                Toast.makeText(this, "请选择寄件时间", Toast.LENGTH_SHORT).show()
                return@notFastClick
            }
            // A new start clears the end label until an end is picked again.
            if (binding.tvEnd.text.isEmpty()) {
                Toast.makeText(this, "请选择终点", Toast.LENGTH_SHORT).show()
                return@notFastClick
            }
            // The type label keeps its placeholder text until GoodsTypeActivity returns OK.
            if (binding.tvGoodsType.text == "请选择") {
                Toast.makeText(this, "请选择寄件类型", Toast.LENGTH_SHORT).show()
                return@notFastClick
            }
            // The progress stays shown until the create-order observer hides it, on success or
            // failure.
            binding.btnNext.textShowProgress()
            // Contacts are sent start first and end second, each marked with its type (1 for
            // start, 2 for end). A null contact is still added as a null entry.
            val contacts = mutableListOf<Contacts?>()
            startContacts?.contactsType = 1
            contacts.add(startContacts)
            endContacts?.contactsType = 2
            contacts.add(endContacts)
            params.routeId = viewModel.routeId
            params.orderContacts = contacts //联系人
            params.goodsNum = goodsSize //物品数量 1：小件 2：大件
            // Keeps only the checked names and passes the list's string form through
            // toSubFirstLast, as the label in onActivityResult does.
            params.goodsType = goodsTypes?.filter { it.isChecked }?.map { it.name }.toString().toSubFirstLast() //货物类型
            params.startCity = startPoiInfo?.adCode //起点城市code
            params.endCity = endPoiInfo?.adCode // 终点城市code
            params.startPoint = startPoiInfo?.latLonPoint?.toSwapLatLonPoint() // 购票时上车点坐标
            params.endPoint = endPoiInfo?.latLonPoint?.toSwapLatLonPoint() // 购票时下车点坐标
            params.startLocation = startPoiInfo?.title
            params.endLocation = endPoiInfo?.title
            viewModel.intercityGoodsCreateOrder(params)
        }
    }

    /**
     * Loads the goods type list used for the first launch of GoodsTypeActivity, and the remark
     * list that builds the remark dialog.
     */
    override fun lazyLoadData() {
        viewModel.intercityGoodsType()//获取货物类型信息
        viewModel.intercityGoodsRemarks()//获取货物备注信息
    }

    override fun observerData() {
        // Fires on every config result, including the one requested after an end is picked. It
        // opens the picker only while no time has been chosen.
        viewModel.intercityRouteConfigInfo.observe(this) {
            if (binding.tvGoodsTime.text.isEmpty()) {
                selectTime()
            }
        }
        // Only the first entry of a non-empty list is used. An empty or null list leaves price,
        // coupon and car type unchanged.
        viewModel.intercityCarListInfo.observe(this) { resultState ->
            parseState(resultState, { list ->
                if (list != null && list.isNotEmpty()) {
                    // For example, goodsSize 1 takes smallGoodsFee and deductSmallGoodsFee, while
                    // 2 or null takes the large-goods pair.
                    val price = if (goodsSize != 1) {
                        list[0].bigGoodsFee
                    } else {
                        list[0].smallGoodsFee
                    }
                    val discountFee = if (goodsSize != 1) {
                        list[0].deductBigGoodsFee
                    } else {
                        list[0].deductSmallGoodsFee
                    }
                    // A single car type replaces the set from any earlier price result. It carries
                    // the chosen discount and the coupon amount and id.
                    params.carTypes = mutableSetOf(
                        CarType(list[0].carTypeId, discountFee, list[0].maxTicketMoney, list[0].ticketId)
                    )
                    binding.tvFuturePrices.text = "一口价${list[0].fee}元"
                    // The coupon row is hidden when there is no maximum ticket amount.
                    binding.llCoupon.visibility = if (list[0].maxTicketMoney == null) View.GONE else View.VISIBLE
                    binding.tvCoupon.text = "已减${list[0].maxTicketMoney}元"
                    params.maxTicketMoney = list[0].maxTicketMoney
                    params.ticketId = list[0].ticketId
                    // The fee detail click is set again on each price result, so the page it opens
                    // is built from the latest price, discount and coupon values.
                    binding.tvFuturePrices.notFastClick {
                        val url = String.format(
                            "https://h5.example/#/pages/expensedetails/estimate?fee=%s&route=%s&tenantId=1&businessId=%s&deductFee=%s&oldPrice=%s&couponFee=%s",
                            price,
                            "${startFence?.fenceName} - ${endFence?.fenceName}",
                            Business.INTERCITY,
                            discountFee,
                            price,
                            list[0].maxTicketMoney
                        )
                        BrowserActivity.open(this, url, "费用明细")
                    }
                }
            })
        }
        // The dialog is created from the first remark result only. Later results re-register the
        // callback but keep the same instance.
        viewModel.goodsRemarkInfo.observe(this) {
            if (remarkDialog == null) {
                remarkDialog = RemarkDialog.newInstance(it)
            }
            // The chosen remark is shown on the label and stored on params for the next submit.
            remarkDialog?.onGranted { result ->
                //将留言信息显示到预约文字上
                binding.tvRemark.text = result.toString().toSubFirstLast()
                params.orderRemark = result
            }
        }
        // Success closes the screen and failure shows the message. In both cases the button's
        // progress is hidden afterwards.
        viewModel.intercityCreateOrderInfo.observe(this) { resultState ->
            parseState(resultState, {
                finish()
            }, { message ->
                showToast(message)
            })
            binding.btnNext.textHideProgress()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns here, leaving every earlier choice and label as it
        // was.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            START_REQUEST_CODE -> {
                startPoiInfo = data?.getParcelableExtra("poiInfo")
                startContacts = data?.getParcelableExtra("contacts")
                binding.tvStart.text = "${startPoiInfo?.city}·${startPoiInfo?.title}"
                binding.tvStartContact.text = "${startContacts?.contactsName}  ${startContacts?.contactsPhone}"
                // A new start clears the end label and hides the end contact, the options and the
                // price. endPoiInfo and endContacts keep their previous values, and submitting asks
                // for an end until one is picked again.
                binding.tvEnd.text = ""
                binding.tvEndContact.visibility = View.GONE
                binding.layoutOtherConfig.visibility = View.GONE
                binding.tvFuturePrices.visibility = View.GONE
            }
            END_REQUEST_CODE -> {
                endPoiInfo = data?.getParcelableExtra("poiInfo")
                endContacts = data?.getParcelableExtra("contacts")
                binding.tvEnd.text = "${endPoiInfo?.city}·${endPoiInfo?.title}"
                binding.tvEndContact.visibility = View.VISIBLE
                binding.tvEndContact.text = "${endContacts?.contactsName}  ${endContacts?.contactsPhone}"
                binding.layoutOtherConfig.visibility = View.VISIBLE
                // A new end requests the route config again; its observer opens the time picker
                // only if no time is set.
                viewModel.intercityPersonRouteConfig(startFence?.id, endFence?.id)
            }
            GOODS_TYPES_REQUEST_CODE -> {
                goodsTypes = data?.getParcelableArrayListExtra("goodsTypes")
                // Defaults to 1 (small) when data is present but lacks the extra. If data is null,
                // the result is null.
                goodsSize = data?.getIntExtra("goodsSize", 1)
                // Shows the price line again after a new start pick hid it.
                binding.tvFuturePrices.visibility = View.VISIBLE
                val goodsType = goodsTypes?.filter { it.isChecked }?.map { it.name }
                binding.tvGoodsType.setTextColorResource(R.color.textBlack)
                // For example, size 2 with checked names shows the large-goods word, a dash and
                // the names. With nothing checked, only the size word is shown.
                binding.tvGoodsType.text = (if (goodsSize != 1) "大件" else "小件") + if (goodsType.isNullOrEmpty()) "" else " - ${goodsType.toString().toSubFirstLast()}"
                // Requests a price from the current points, route, size and time. The car list
                // observer then fills in the car type and coupon.
                viewModel.intercityGoodsFuturePrices(
                    startPoiInfo?.latLonPoint?.toSwapLatLonPoint(),
                    endPoiInfo?.latLonPoint?.toSwapLatLonPoint(),
                    viewModel.routeId,
                    goodsSize,
                    useCarDateTime
                )
            }
            else -> {

            }
        }
    }

    /**
     * Builds the picker's bounds from the view model's operating hours and interval. The picked
     * time is written to the label, useCarDateTime and params.
     */
    private fun selectTime() {
        val startOperationTime = viewModel.startOperationTime //开始营业时间
        val endOperationTime = viewModel.endOperationTime  //结束营业时间
        val interval = viewModel.interval //分钟间隔
        // Only the hour is compared, so with closing hour 20 a moment like 19:59 still counts as
        // before closing.
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        //定义 最早开始时间
        val earliestStartDate = Calendar.getInstance().apply {
            //当前已过结束营业时间，开始时间是下一天00：00
            if (currentHour >= endOperationTime) {
                // After closing hour, the earliest selectable day is the next day from midnight.
                // Before closing, the current moment is kept.
                add(Calendar.DAY_OF_MONTH, 1)//下一天
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }

        //定义最晚时间
        val latestTime = Calendar.getInstance().apply {
            // Example with hours 8 to 20, interval 15 and timeRange 4: at 21:30 on day D the last
            // day is D+3, while at 10:00 it is D+4. In both cases the hour is then set to 20.
            if (currentHour >= endOperationTime) {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                add(Calendar.DAY_OF_MONTH, timeRange - 1)
            } else {
                add(Calendar.DAY_OF_MONTH, timeRange)
            }
            set(Calendar.HOUR_OF_DAY, endOperationTime)
        }

        //定义开始时间
        val startTime = Calendar.getInstance().apply {
            set(
                Calendar.YEAR, earliestStartDate[Calendar.YEAR]
            )
            set(
                Calendar.MONTH, earliestStartDate[Calendar.MONTH]
            )
            set(
                Calendar.DATE, earliestStartDate[Calendar.DATE]
            )
            set(Calendar.HOUR_OF_DAY, startOperationTime)
            set(Calendar.MINUTE, 0)
        }

        //定义结束时间
        val endTime = Calendar.getInstance().apply {
            set(
                Calendar.YEAR, latestTime[Calendar.YEAR]
            )
            set(
                Calendar.MONTH, latestTime[Calendar.MONTH]
            )
            set(
                Calendar.DATE, latestTime[Calendar.DATE]
            )
            set(Calendar.HOUR_OF_DAY, endOperationTime - 1)
            set(Calendar.MINUTE, 60 - interval)
        }
        println("嘎PersonOrderActivity.interval:$interval")
        println("嘎PersonOrderActivity.currentHour:$currentHour")
        println("嘎PersonOrderActivity.startOperationTime:$startOperationTime")
        println("嘎PersonOrderActivity.endOperationTime:$endOperationTime")
        println("嘎PersonOrderActivity.earliestStartDate:${"%tF %<tT".format(earliestStartDate.time)}")
        println("嘎PersonOrderActivity.latestTime:${"%tF %<tT".format(latestTime.time)}")
        println("嘎PersonOrderActivity.startTime:${"%tF %<tT".format(startTime.time)}")
        println("嘎PersonOrderActivity.endTime:${"%tF %<tT".format(endTime.time)}")
        // startTime is the earliest day at opening hour, minute 0. endTime is the last day at the
        // final slot, one interval before closing. In the 21:30 example these are 08:00 on D+1 and
        // 19:45 on D+3, and endTime bounds both the end date and the end time.
        TimePickerDialog
            .Builder()
            .setTitle("最早出发时间")
            .setHint("如赶飞机、赶火车，建议提前2小时")
            .setMinutesInterval(interval)
            .setStartDate(earliestStartDate)
            .setEndDate(endTime)
            .setStartTime(startTime)
            .setEndTime(endTime)
            .setPositiveButton(getString(android.R.string.ok)) { date: Calendar ->
                val nextOperationTime =
                    Calendar.getInstance().apply {
                        // Works on a copy, so the adjustments below leave the dialog's own
                        // Calendar as it was returned.
                        time = date.time
                    }
                //选中结束营业的整点时，推到最后一个可选时段
                if (nextOperationTime[Calendar.HOUR_OF_DAY] == endOperationTime) {
                    // With closing hour 20 and interval 15, a pick of 20:00 becomes 19:45.
                    nextOperationTime.set(Calendar.HOUR_OF_DAY, endOperationTime - 1)
                    nextOperationTime.set(Calendar.MINUTE, 60 - interval)
                }
                // Any pick later than the last slot is clamped to endTime.
                if (nextOperationTime.after(endTime)) {
                    nextOperationTime.time = endTime.time
                }
                // Formats the time as yyyy-MM-dd HH:mm:ss, and the same string goes to the label,
                // the price query and the order.
                useCarDateTime = "%tF %<tT".format(nextOperationTime.time)
                binding.tvGoodsTime.text = useCarDateTime
                params.useCarDateTime = useCarDateTime
            }
            .show(this.supportFragmentManager)
    }
}
