/*
 * Lets the user set up a chartered, hourly trip by choosing a car type tab, start address,
 * departure time, hours, remarks and passenger, all gathered into one CharteredOrderParam that is
 * submitted on confirm. The per-hour price and mileage come from a query that needs both a
 * selected car type and a start point, so whichever of the two is set last triggers it. Car types
 * load from the shared view model, and only then is the first reported location taken as the
 * start. Every change to hours or unit values redraws the estimate through updateTourPrice.
 */
package com.teltedor.ui.fragment

import android.app.Activity
import android.content.Intent
import android.text.Html
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.teltedor.R
import com.teltedor.databinding.FragmentTourBinding
import com.teltedor.domain.PoiInfo
import com.teltedor.ext.createNavigator
import com.teltedor.ext.onClickWithAuth
import com.teltedor.livedata.PreOrder
import com.teltedor.ui.activity.AddressActivity
import com.teltedor.ui.activity.TripActivity
import com.teltedor.ui.dialog.PassengerSelector
import com.teltedor.ui.dialog.RemarkSelector
import com.teltedor.ui.dialog.TimePickerDialog
import com.teltedor.util.setOnClickListenerWithDelay
import com.teltedor.viewmodel.MainViewModel
import com.quabenix.common.dateAfterTimeWithInterval
import com.quabenix.common.formatPopular
import com.quabenix.common.model.CarType
import com.quabenix.common.model.request.CharteredOrderParam
import com.quabenix.common.model.request.CharteredPriceParam
import com.quabenix.map.string
import org.jetbrains.anko.intentFor
import java.util.Calendar

class TourFragment : BaseFragment<FragmentTourBinding>() {
    val viewModel: MainViewModel by activityViewModels()
    /**
     * Holds every choice made on screen; created once per fragment instance and passed whole to
     * createCharteredOrder.
     */
    private val orderParam: CharteredOrderParam by lazy { CharteredOrderParam() }
    /**
     * Filled together with carTypeEntities in the same order, so a tab index picks the matching
     * CarType.
     */
    private val carTypeTitles = arrayListOf<String>()
    private val carTypeEntities = arrayListOf<CarType>()
    private var startPoi: PoiInfo? = null
    private var selectedCarType: CarType? = null
    /**
     * Stored in hundredths and divided by 100 for display, e.g. 1500 shows as 15.0.
     */
    private var unitPrice: Int = 0
    private var unitMileage: Int = 0

    override fun initUI() = binding.run {
        tabLayout.createNavigator(carTypeTitles) {
            selectedCarType = carTypeEntities[it]
            ivCar.setImageResource(
                when (selectedCarType!!.key) {
                    3 -> R.drawable.ic_car_small
                    4 -> R.drawable.ic_car_middle
                    5 -> R.drawable.ic_lorry_small
                    6 -> R.drawable.ic_lorry_middle
                    else -> R.drawable.ic_lorry_large
                }
            )
            selectedCarType?.also {
                orderParam.carTypeId = it.key
                // Does nothing while no start point is known; updateStartPoi repeats the query
                // once one arrives.
                queryCharteredPrice(it.key)
            }

        }
        pmvNum.run {
            // Starts from the order param's current hours; each change writes them back and
            // reprices.
            setNum(orderParam.useCarTime)
            setUnit(context.getString(R.string.hour))
            setOnNumChangedListener {
                orderParam.useCarTime = it
                updateTourPrice()
            }
        }
        //选择出发地
        tvStartAdd.setOnClickListenerWithDelay {
            val pairs = arrayOf<Pair<String, Any?>>(
                "poi" to startPoi,
                "type_address" to AddressActivity.TYPE_SELECT_START,
                "cityLimit" to false
            )
            // Request code 0 is the one onActivityResult accepts.
            startActivityForResult(requireActivity().intentFor<AddressActivity>(*pairs), 0)
        }
        tvTime.setOnClickListenerWithDelay {
            val min = Calendar.getInstance().dateAfterTimeWithInterval(1, 10)
            val max = Calendar.getInstance().also {
                it.time = min.time
                // The latest selectable time is three days after the earliest one.
                it.add(Calendar.DAY_OF_MONTH, 3)
            }
            TimePickerDialog.Builder().setTitle(getString(R.string.select_go_time))
                .setStartDate(min).setEndDate(max).setMinutesInterval(10)
                .setPositiveButton(getString(android.R.string.ok)) {
                    binding.tvTime.text = it.time.formatPopular(resources)
                    orderParam.preTime = it.timeInMillis
                }.show(childFragmentManager)
        }
        llRemark.setOnClickListenerWithDelay {
            RemarkSelector().show(childFragmentManager, null)
        }
        PreOrder.remarks.observe((this@TourFragment), Observer {
            // The remark is rebuilt from scratch on each emission: checked titles joined by "、"
            // with the trailing one removed, so checking A and B gives "A、B" and checking none
            // gives an empty remark.
            orderParam.remark = ""
            it.forEach { item ->
                if (item.isChecked) orderParam.remark += item.title + "、"
            }
            orderParam.remark = orderParam.remark.removeSuffix("、")
            tvRemark.text = getString(
                //当没有改过任务一个则显示未改备注
                if (it.all { x -> !x.isChecked }) R.string.unremarked else R.string.remarked
            )
        })

        llPassenger.setOnClickListenerWithDelay {
            PassengerSelector.newInstance(null).apply {
                onConfirmPassenger {
                    // Choosing a passenger marks the order as a proxy order; the label shows the
                    // phone when no name is given.
                    orderParam.proxy = 1
                    orderParam.proxyPhone = it.phone
                    orderParam.proxyUsername = it.name
                    tvPassenger.text = if (it.name == null) it.phone else it.name
                }
            }.show(childFragmentManager, null)
        }
        // Each emission replaces both lists and refreshes the tabs, then waits for a location;
        // that observer removes itself on the first value, so later location updates do not
        // overwrite the start, and a null first value is simply ignored.
        viewModel.carTypesOfChartered.observe((this@TourFragment), Observer {
            carTypeTitles.clear()
            carTypeEntities.clear()
            carTypeTitles.addAll(it.map { it.value })
            carTypeEntities.addAll(it)
            tabLayout.navigator.notifyDataSetChanged()
            //等地址变化的时候，才能获取当前的气泡事实价格
            shareViewModel.myLocation.observe(viewLifecycleOwner, Observer { poi ->
                shareViewModel.myLocation.removeObservers(viewLifecycleOwner)
                poi?.let { updateStartPoi(it) }
            })
        })

        btnConfirm.onClickWithAuth {
            // Each click observes a fresh request; when the order comes back it opens TripActivity
            // with 2 and the order id.
            viewModel.createCharteredOrder(orderParam).observe(viewLifecycleOwner, Observer {
                TripActivity.open(requireActivity(), 2, it!!.orderId)
            })
        }
    }

    //计算消费
    private fun updateTourPrice() {
        // With 20 per hour for 4 hours the distance is 80; a unitPrice of 15000 shows an estimate
        // of 600.0.
        orderParam.useCarDistance = unitMileage * orderParam.useCarTime
        val formattedPrice =
            requireContext().getString(R.string.estimate_amount).format(1.0 * unitPrice * orderParam.useCarTime / 100)
        binding.tvPrice.text = Html.fromHtml(formattedPrice)
        binding.tvHours.text =
                getString(R.string.chartered_rules).format(
                    orderParam.useCarTime,
                    unitMileage * orderParam.useCarTime
                )

        binding.tvUnitPrice.text =
                getString(R.string.chartered_unit_price).format(
                    unitPrice / 100f,
                    unitMileage
                )
    }

    //计算单价
    private fun queryCharteredPrice(carTypeId: Int) {
        startPoi?.let {

            // The start point is sent as the string form of its coordinates.
            viewModel.queryCharteredPrice(CharteredPriceParam(carTypeId, it.latLonPoint.string()))
                .observe(viewLifecycleOwner, Observer {
                    System.out.println("TourFragment.queryCharteredPrice")
                    // Both unit values are replaced from the response before the estimate is
                    // redrawn.
                    unitPrice = it!!.baseMoney
                    unitMileage = it.mileageHour
                    updateTourPrice()
                })
        }
    }

    /**
     * Reached from the address picker result and from the first reported location; the label falls
     * back to a prompt when the place has no title.
     */
    internal fun updateStartPoi(poi: PoiInfo) {
        startPoi = poi
        binding.tvStartAdd.text = poi.title ?: getString(R.string.where_from_go)
        orderParam.startLocation = poi.title
        orderParam.startPoint = poi.latLonPoint.string()
        // Requeries only if a car type is already chosen, otherwise the tab selection will.
        selectedCarType?.apply { queryCharteredPrice(key) }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only a successful result for request 0 is handled; the chosen place is read from
            // "result_poi_info".
            resultCode == Activity.RESULT_OK && requestCode == 0 -> {
                val poi = data?.getParcelableExtra<PoiInfo>("result_poi_info")
                updateStartPoi(poi!!)
            }
        }
    }
}
