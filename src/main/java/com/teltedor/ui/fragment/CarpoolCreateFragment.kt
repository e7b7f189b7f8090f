/*
 * Lets a user either publish a new carpool ride or join an existing one: they pick seats on a
 * grid, see a running price and confirm an order. The mode read from the arguments in initUI
 * decides the path. Create mode loads the route's car types, then the route price, then that
 * type's seat list. Join mode takes the car type from the passed OrderInfo, then loads the price,
 * then the order's seat list. Both paths end in updateSeatList, which clears the checked seats and
 * so recomputes the total through the seatsPrice observer. Confirming sends the order through the
 * activity-scoped CarpoolViewModel, opens TripActivity and finishes the host activity.
 */
package com.teltedor.ui.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teltedor.R
import com.teltedor.databinding.FragmentCarpoolCreateBinding
import com.teltedor.ui.activity.TripActivity
import com.teltedor.ui.adapter.SeatsPickerAdapter
import com.teltedor.ui.dialog.CarTypeSelector
import com.teltedor.ui.dialog.CarpoolPriceInfoDialog
import com.teltedor.ui.dialog.RemarkSelector
import com.teltedor.ui.dialog.TimePickerDialog
import com.teltedor.ui.dialog.TipAlertDialog
import com.teltedor.util.Caches
import com.teltedor.viewmodel.CarpoolViewModel
import com.quabenix.common.dateAfterTimeWithInterval
import com.quabenix.common.formatPopular
import com.quabenix.common.model.OrderInfo
import com.quabenix.common.model.PriceModel
import com.quabenix.common.model.RouteParams
import com.quabenix.common.model.request.JoinTravelParams
import com.quabenix.common.model.request.OrderParams
import com.quabenix.common.toast
import com.quabenix.map.string
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.append
import org.jetbrains.anko.sdk27.coroutines.onClick

class CarpoolCreateFragment : BaseFragment<FragmentCarpoolCreateBinding>(), CoroutineScope {
    companion object {
        /**
         * Argument key for the mode; initUI reads it with getInt, so a missing key gives 0, which
         * is CARPOOL_MODE_CREATE.
         */
        const val CARPOOL_MODE = "carpoolMode"
        const val CARPOOL_MODE_CREATE = 0
        const val CARPOOL_MODE_JOIN = 1

        /**
         * Seat counts with their own grid layout in SeatLayoutManager; five is also the starting
         * carSeatsNum.
         */
        const val NUM_FIVE: Int = 5
        const val NUM_SEVEN: Int = 7
    }

    /**
     * Coroutines launched with this fragment as their scope run on the main dispatcher; the
     * context carries no Job.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    private lateinit var seatsAdapter: SeatsPickerAdapter
    /**
     * Shared with the host activity, which supplies the start and end points, names, city and ad
     * codes, the remark and, when joining, goTime.
     */
    internal val viewModel by activityViewModels<CarpoolViewModel>()
    /**
     * Stays -1 until a car type list or the OrderInfo supplies one; routeParams and the order
     * params send it as it is.
     */
    internal var carTypeId = -1
    /**
     * Comma-joined keys of the checked seats, empty when none are checked; it gives the seat count
     * for the price and is the seat list sent with the order.
     */
    internal var checkedSeats = ""
    /**
     * Seat count of the current car; the price divides the base price by one less than this, and
     * the grid layout switches on it.
     */
    internal var carSeatsNum = NUM_FIVE
    /**
     * Set only by the time picker; while it is null, createTravel opens the picker first.
     */
    private var goTime: Long? = null

    /**
     * Create mode reads it only through safe calls, while join mode needs it present, since
     * carTypeId and id are unwrapped there with !!.
     */
    private val orderInfo: OrderInfo? by lazy {
        requireArguments().getParcelable<OrderInfo>("orderInfo")
    }

    private var currentMode = CARPOOL_MODE_CREATE
    internal var currentRouteDetail = PriceModel()
    /**
     * Every assignment, even of the same value, runs the observer, so setting it also refreshes
     * the total, the confirm button and the detail link. Example: basePrice 12000, carSeatsNum 5,
     * checkedSeats "1,3", beyondFee 500 and new 1000 give (12000 / 4 × 2 + 500 + 1000) / 100 =
     * 75.00.
     */
    internal var seatsPrice by Delegates.observable(0) { _, _, new ->
        // Share of the base price per checked seat, plus the beyond fee and the seat prices, scaled by 1/100
        val total =
            ((currentRouteDetail.basePrice * 1f / (carSeatsNum - 1) * checkedSeats.split(",").size) + currentRouteDetail.beyondFee + new) / 100
        binding.tvPrice.text = SpannableStringBuilder().apply {
            append("总计：")
            append(String.format("￥ %.2f", total), ForegroundColorSpan(Color.RED), AbsoluteSizeSpan(16, true), StyleSpan(Typeface.BOLD))
        }
        // The button and the detail link need both a positive total and at least one checked seat.
        binding.btnConfirm.isEnabled = total > 0 && checkedSeats.isNotEmpty()
        binding.tvDetail.visibility = if (total > 0 && checkedSeats.isNotEmpty()) View.VISIBLE else View.GONE
    }
        private set

    override fun initUI() {
        currentMode = requireArguments().getInt(CARPOOL_MODE)
        // Runs the observer once, so the price line and the button state are drawn before any
        // price arrives.
        seatsPrice = 0
        // Starts the asynchronous loading chain; its results later fill seatsAdapter, which the
        // branches below create.
        updateCarTypes()

        binding.tvTravel.onClick {
            RemarkSelector().show(childFragmentManager, null)
        }

        binding.tvStart.text = viewModel.sharedStartName
        binding.tvEnd.text = viewModel.intercityEndName

        // Sex 1 shows the female avatar; any other value, including the default 2 when it is
        // unknown, shows the male one.
        val sex = orderInfo?.userInfo?.sex ?: 2
        binding.ivAvatar.setImageResource(if (sex == 1) R.drawable.ic_avatar_female else R.drawable.ic_avatar_male)
        binding.tvStar.text = "5.0"
        binding.tvSeat.text = orderInfo?.carTypeName
        if (currentMode == CARPOOL_MODE_CREATE) {   //普通顺风车
            seatsAdapter = SeatsPickerAdapter(SeatsPickerAdapter.PickerMode.MODE_CREATE).apply {
                // Gets the full checked list on each change and rebuilds the names, keys and price
                // from it. Example: seats with keys 1 and 3 and prices 500 and 0 give checkedSeats
                // "1,3" and seatsPrice 500; a null price throws.
                setOnSeatCheckedListener { list ->
                    binding.tvChecked.text = list.joinToString("") { "${it.seatName}、" }.removeSuffix("、")
                    checkedSeats = list.joinToString("") { "${it.seatKey}," }.removeSuffix(",")
                    seatsPrice = list.sumBy { it.price!! }
                }
            }
            binding.rvList.apply {
                // Six spans, so a row splits into halves (span 3) or thirds (span 2).
                layoutManager = SeatLayoutManager(context, 6)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = seatsAdapter
            }
            // Only create mode lets the user pick a time.
            binding.tvTime.onClick { showTimePicker() }
            binding.tvName.text = String.format(
                getString(R.string.who_carpool_group),
                Caches.getUserInfo()?.nickName
            )
            binding.btnConfirm.text = "确定发布"
        } else if (currentMode == CARPOOL_MODE_JOIN) {   //加入顺风车
            seatsAdapter = SeatsPickerAdapter(SeatsPickerAdapter.PickerMode.MODE_JOIN).apply {
                setOnSeatCheckedListener { list ->
                    binding.tvChecked.text = list.joinToString("") { "${it.seatName}、" }.removeSuffix("、")
                    checkedSeats = list.joinToString("") { "${it.seatKey}," }.removeSuffix(",")
                    seatsPrice = list.sumBy { it.price!! }
                }
            }
            binding.rvList.apply {
                layoutManager = SeatLayoutManager(context, 6)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = seatsAdapter
            }
            binding.tvName.text = String.format(
                getString(R.string.who_carpool_group),
                orderInfo?.userInfo?.nickName
            )
            // Join mode shows the ride's time from the view model and does not set goTime here;
            // viewModel.goTime must be non-null.
            binding.tvTime.text = Date(viewModel.goTime!!).formatPopular(resources)
            binding.btnConfirm.text = getString(R.string.sure_carpool)
        }
    }

    /**
     * func runs after the chosen time is stored, which lets createTravel resume itself once a time
     * exists.
     */
    private fun showTimePicker(func: () -> Unit = {}) {
        val minDate = Calendar.getInstance().dateAfterTimeWithInterval(30, 1)
        // Copies minDate so that adding three days does not move the start bound; the picker's
        // range is minDate to three days after it.
        val maxDateCal = Calendar.getInstance().apply { time = minDate.time }
        maxDateCal.add(Calendar.DATE, 3)
        TimePickerDialog.Builder()
            .setTitle(getString(R.string.select_go_time))
            .setStartDate(minDate)
            .setEndDate(maxDateCal)
            .setMinutesInterval(1)
            .setPositiveButton(getString(android.R.string.ok)) {
                binding.tvTime.text = it.time.formatPopular(resources)
                goTime = it.timeInMillis
                func()
            }.show(childFragmentManager)
    }

    private fun showTip() {
        // Shows the notice dialog, with its HTML rendered, only when the query gives non-null
        // data.
        viewModel.queryCarpoolTip().observe(viewLifecycleOwner) {
            it?.let { data ->
                TipAlertDialog.Builder().setTitle("拼车须知")
                    .setMessage(Html.fromHtml(data.noticeContent))
                    .setPositiveButton(getString(R.string.i_know)) {
                    }.show(childFragmentManager)
            }
        }
    }

    private fun updateCarTypes() {
        // Each mode wires the confirm button and the detail link here, before the first price and
        // seat list arrive.
        if (currentMode == CARPOOL_MODE_CREATE) {
            updateCarTypesOfRoute()
        } else if (currentMode == CARPOOL_MODE_JOIN) {
            // Join mode hides the type chooser because the car type comes from the order.
            binding.tvType.visibility = View.INVISIBLE
            carTypeId = orderInfo?.carTypeId!!
            binding.btnConfirm.onClick { joinTravel() }
            binding.tvDetail.onClick {
                CarpoolPriceInfoDialog.newInstance(
                    currentRouteDetail,
                    seatsPrice,
                    carSeatsNum,
                    checkedSeats.split(',').size
                ).show(
                    childFragmentManager, null
                )
            }

            // The seat list by order id waits for the price, so currentRouteDetail is set before
            // resetCheckedSeats recomputes the total.
            viewModel.queryCarpoolPrice(routeParams()).observe(viewLifecycleOwner) {
                currentRouteDetail = it
                updateSeatList(orderInfo?.id!!)
            }
        }
    }

    /**
     * Observes the route's car types; a null or empty list only shows a toast and leaves the
     * confirm button without a handler.
     */
    private fun updateCarTypesOfRoute(): Job = lifecycleScope.launch {
        viewModel.queryIntercityCarTypesOfRoute(
            viewModel.sharedStartPoint!!.string(),
            viewModel.intercityEndPoint!!.string(),
            viewModel.sharedStartCityCode!!,
            viewModel.intercityEndCityCode!!,
            viewModel.sharedStartAdCode!!,
            viewModel.intercityEndAdCode!!,
            1
        ).observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                toast("无可用车型")
            } else {
                binding.btnConfirm.onClick { createTravel() }
                binding.tvDetail.onClick {
                    CarpoolPriceInfoDialog.newInstance(
                        currentRouteDetail,
                        seatsPrice,
                        carSeatsNum,
                        checkedSeats.split(',').size
                    ).show(
                        childFragmentManager, null
                    )
                }

                // The first type is the default choice; its seatNum serves until the seat list
                // replaces carSeatsNum with the list's size.
                carTypeId = list[0].id
                carSeatsNum = list[0].seatNum
                binding.tvType.visibility = View.VISIBLE
                binding.tvType.text = list[0].title
                binding.tvType.onClick {
                    CarTypeSelector.newInstance(list) {
                        carTypeId = it.id
                        binding.tvType.text = it.title
                        // The price is fetched again for the chosen car type before its seat list
                        // loads, and carSeatsNum follows the new list's size.
                        updatePriceAndSeats()
                    }.show(
                        childFragmentManager, null
                    )
                }

                updatePriceAndSeats()
            }
        }
    }

    /** The chosen route for carTypeId, as the carpool price query takes it. */
    private fun routeParams() = RouteParams(
        carTypeId,
        1,
        viewModel.sharedStartName!!,
        viewModel.sharedStartPoint!!.string(),
        viewModel.intercityEndName!!,
        viewModel.intercityEndPoint!!.string(),
        viewModel.sharedStartCityCode!!,
        viewModel.intercityEndCityCode!!
    )

    /** The route's price for carTypeId, then the seat list of that car type on the route. */
    private fun updatePriceAndSeats() {
        // Each call observes a new price query; its result must land in currentRouteDetail before
        // the seat list loads, so that the reset total uses it.
        viewModel.queryCarpoolPrice(routeParams()).observe(viewLifecycleOwner) {
            currentRouteDetail = it
            updateSeatList(
                currentRouteDetail.routeId,
                currentRouteDetail.subRouteId,
                carTypeId
            )
        }
    }

    private fun joinTravel() {
        // An empty key string means no seat is checked.
        if (checkedSeats.isEmpty()) {
            toast("请选择座位")
            return
        }
        // Observed with the fragment itself as owner; when a result comes, the trip screen opens
        // with the new order id and the host activity finishes.
        viewModel.joinCarpoolOrder(
            JoinTravelParams(
                orderInfo?.id!!,
                viewModel.sharedStartPoint!!.string(),
                viewModel.intercityEndPoint!!.string(),
                viewModel.sharedStartName!!,
                viewModel.intercityEndName!!,
                viewModel.sharedStartCityCode!!,
                viewModel.intercityEndCityCode!!,
                checkedSeats,
                viewModel.remark
            )
        ).observe(this) {
            TripActivity.open(requireContext(), 1, it.orderId)
            requireActivity().finish()
        }
    }

    internal fun createTravel() {
        if (checkedSeats.isEmpty()) {
            toast("请选择座位")
            return
        }
        // With no time yet, the picker opens and calls createTravel again after a pick, so the
        // seat check runs once more.
        goTime ?: return showTimePicker(this::createTravel)

        val options = OrderParams(
            carTypeId = carTypeId,
            useCarType = 1,
            startLocation = viewModel.sharedStartName!!,
            startPoint = viewModel.sharedStartPoint!!.string(),
            endLocation = viewModel.intercityEndName!!,
            endPoint = viewModel.intercityEndPoint!!.string(),
            startCityCode = viewModel.sharedStartCityCode!!,
            endCityCode = viewModel.intercityEndCityCode!!,
            startAdCode = viewModel.sharedStartAdCode!!,
            endAdCode = viewModel.intercityEndAdCode!!,
            preTime = goTime,
            remark = viewModel.remark,
            seatPriceType = checkedSeats
        )
        createCarpoolOrder(options)
    }

    private fun createCarpoolOrder(options: OrderParams) {
        viewModel.createCarpoolOrder(options).observe(viewLifecycleOwner) {
            // A null result throws here.
            TripActivity.open(requireContext(), 1, it!!.orderId)
            requireActivity().finish()
        }
    }

    /**
     * Inner, so that the span lookup can read this fragment's carSeatsNum.
     */
    inner class SeatLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
        init {
            // Front seats take half of the row, the others a third
            spanSizeLookup = object : SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The lookup reads carSeatsNum at layout time, so it follows the latest seat
                    // list. Five seats: positions 0–1 span 3, then three seats of 2 (3+3, 2+2+2).
                    // Seven seats: positions 0–3 span 3, then three of 2. Other counts put two
                    // seats in a row.
                    return when (carSeatsNum) {
                        NUM_FIVE -> {
                            when {
                                0 <= position && 1 >= position -> 3
                                else -> 2
                            }
                        }
                        NUM_SEVEN -> {
                            when {
                                0 <= position && 1 >= position -> 3
                                2 <= position && 3 >= position -> 3
                                else -> 2
                            }
                        }
                        else -> 3
                    }
                }
            }
        }
    }

    private fun updateSeatList(orderId: Int) {
        viewModel.queryRouteSeatInfo(orderId).observe(viewLifecycleOwner) {
            // Set before setList so that the layout pass for the new items uses the new count.
            carSeatsNum = it.size
            seatsAdapter.setList(it)
            // Clearing after the new list is in place recomputes the total with the new price and
            // seat count.
            resetCheckedSeats()
        }
    }

    /**
     * Create-mode version: loads seats by route, optional sub-route and car type, all taken from
     * the price result.
     */
    internal fun updateSeatList(routeId: Int, subRouteId: Int?, carTypeId: Int) {
        viewModel.queryRouteSeatInfo(routeId, subRouteId, carTypeId).observe(viewLifecycleOwner) {
            carSeatsNum = it.size
            seatsAdapter.setList(it)
            resetCheckedSeats()
        }
    }

    private fun resetCheckedSeats() {
        binding.tvChecked.text = ""
        // The new list's seats start unchecked, so no key of the old list is counted or sent.
        checkedSeats = ""
        // Assigned last so that the observer sees the cleared keys and disables the confirm
        // button.
        seatsPrice = 0
    }
}
