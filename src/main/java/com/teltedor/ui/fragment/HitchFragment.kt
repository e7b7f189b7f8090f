/*
 * Lets the user plan a carpool trip by choosing start and end points, passenger count, departure
 * time, remark and car type, then opens the booking screen. A start point arriving through the
 * shared view model is checked against the start cities and their area polygons. A valid start
 * asks for end cities, which fill a hot-area list. A chosen end point then asks for car types for
 * that start–end pair. The confirm button checks destination, time and car type before launching
 * HitchActivity. The car adapter, maxNum and selectNum are shared between the car carousel, the
 * passenger-count label and the confirm button.
 */
package com.teltedor.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.teltedor.R
import com.teltedor.databinding.FragmentHitchBinding
import com.teltedor.domain.PoiInfo
import com.teltedor.ext.onClickWithAuth
import com.teltedor.livedata.PreOrder
import com.teltedor.ui.activity.AddressActivity
import com.teltedor.ui.activity.HitchActivity
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.adapter.CarOptionAdapter
import com.teltedor.ui.adapter.HotAreaListAdapter
import com.teltedor.ui.dialog.NumSelector
import com.teltedor.ui.dialog.RemarkSelector
import com.teltedor.ui.dialog.TimePickerDialog
import com.teltedor.ui.helper.ScaleFadeTransformer
import com.teltedor.util.setOnClickListenerWithDelay
import com.teltedor.viewmodel.MainViewModel
import com.quabenix.common.dateAfterTimeWithInterval
import com.quabenix.common.formatPopular
import com.quabenix.common.model.Contact
import com.quabenix.common.model.RouteCity
import com.quabenix.common.toast
import com.quabenix.map.string
import com.quabenix.map.toPoint
import com.quabenix.map.util.AMapUtil
import com.quabenix.map.util.Point2D
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.jetbrains.anko.append
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * Acts as its own CoroutineScope, using the Main dispatcher context set below.
 */
class HitchFragment : BaseFragment<FragmentHitchBinding>(), CoroutineScope {
    companion object {
        /**
         * Request codes tell onActivityResult whether the address result is a start or an end
         * pick.
         */
        const val REQUEST_CODE_START = 0
        const val REQUEST_CODE_END = 1
    }

    /**
     * Stays null until the first car-type result arrives, which creates it once; later results
     * rebind the same instance.
     */
    private var carTypesAdapter: CarOptionAdapter? = null

    private var contact: Contact? = null

    override fun initUI() {
        binding.rvHotcity.adapter = hotAreaAdapter

        // Type 0 hides the options container until an end point exists.
        updateUI(0)

        // Opens the address picker with the current start cities and start POI; the result returns
        // under REQUEST_CODE_START.
        binding.tvStartAdd.setOnClickListenerWithDelay {
            startActivityForResult(
                requireActivity().intentFor<AddressActivity>(
                    "city_list" to viewModel.hitchStartCities,
                    "poi" to viewModel.sharedStartPoi.value,
                    "type_address" to AddressActivity.TYPE_SELECT_START,
                    "is_city_first" to true
                ),
                REQUEST_CODE_START
            )
        }

        binding.tvEndAdd.setOnClickListenerWithDelay {
            startActivityForResult(
                requireActivity().intentFor<AddressActivity>(
                    "city_list" to viewModel.hitchEndCities,
                    "poi" to viewModel.sharedEndPoi.value,
                    "type_address" to AddressActivity.TYPE_SELECT_END,
                    "is_city_first" to true
                ),
                REQUEST_CODE_END
            )
        }

        // The dialog gets the current seat limit and selection; the chosen value comes back
        // through the PreOrder.selectedNum observer.
        binding.tvNum.onClick {
            NumSelector.newInstance(maxNum, selectNum).show(childFragmentManager, null)
        }

        binding.tvTime.onClick {
            showTimePicker()
        }

        binding.tvRemark.onClick {
            RemarkSelector().show(childFragmentManager, null)
        }

        // Checks run in order (destination, time, car) and the first failure stops the launch; a
        // missing time opens the picker instead of showing a toast.
        binding.btnConfirm.onClickWithAuth {
            if (viewModel.hitchEndName.isNullOrEmpty()) {
                toast(getString(R.string.select_destination))
                return@onClickWithAuth
            }
            if (viewModel.goTime == null) {
                showTimePicker()
                return@onClickWithAuth
            }
            // A negative currentItem means the carousel has no selected item; an empty view means
            // the route returned no car types.
            if (binding.rvCar.currentItem < 0 || carTypesAdapter!!.hasEmptyView()) {
                toast("该路线无可用车型")
                return@onClickWithAuth
            }
            // The car type id comes from the adapter item at the carousel's current position.
            requireActivity().startActivity<HitchActivity>(
                "startPoi" to viewModel.sharedStartPoi.value,
                "endPoi" to viewModel.hitchEndPoi.value,
                "carType" to carTypesAdapter!!.data[binding.rvCar.currentItem].id,
                "startTime" to viewModel.goTime,
                "personNum" to selectNum
            )
        }

        // Validates each new start point: its city must be a start city and its coordinates must
        // fall inside one of that city's area polygons.
        viewModel.sharedStartPoi.observe(viewLifecycleOwner, Observer { poiInfo ->
            if (poiInfo != null) {
                // check if start poi is in the range
                val startCity = viewModel.hitchStartCities?.find { poiInfo.cityCode == it.cityCode }
                if (startCity != null) {
                    val latLonPoint = poiInfo.latLonPoint
                    val point = Point2D.Double(latLonPoint.longitude, latLonPoint.latitude)
                    val startArea =
                        startCity.areas?.find {
                            AMapUtil.isPtInPoly(
                                point,
                                it.shape?.split(";")?.map { s ->
                                    val sp = s.split(",")
                                    Point2D.Double(sp[0].toDouble(), sp[1].toDouble())
                                } ?: emptyList()
                            )
                        }
                    if (startArea != null) {
                        // The matched area id is written into the shared POI, and this id is later
                        // used as the start id for the car-type query.
                        poiInfo.id = startArea.id
                        binding.tvStartAdd.text = "${poiInfo.city}•${poiInfo.title}"
                        // End-city results for this area arrive through the hitchEndCitiesData
                        // observer.
                        viewModel.queryHitchCitiesOfEnd(poiInfo.id, poiInfo.latLonPoint.string())
                        binding.tvEndAdd.isEnabled = true
                    } else {
                        // An out-of-range start loses its area id, and the end point, end field
                        // and hot list are reset so that no route is built from it.
                        poiInfo.id = null
                        val msg = buildSpannedString {
                            append("${poiInfo.city}•${poiInfo.title}")
                            appendLine()
                            append(
                                "超出当前城市运营范围，请重新选择",
                                ForegroundColorSpan(Color.RED),
                                AbsoluteSizeSpan(12, true)
                            )
                        }
                        binding.tvStartAdd.text = msg

                        viewModel.updateHitchEndPoi(null)
                        binding.tvEndAdd.isEnabled = false
                        binding.rlHotContainer.visibility = View.GONE
                    }
                } else {
                    val msg = buildSpannedString {
                        append("${poiInfo.city}•${poiInfo.title}")
                        appendLine()
                        append(
                            "当前所选城市未开通路线,请选择其它城市",
                            ForegroundColorSpan(Color.RED),
                            AbsoluteSizeSpan(12, true)
                        )
                    }
                    binding.tvStartAdd.text = msg
                    viewModel.updateHitchEndPoi(null)
                    binding.tvEndAdd.isEnabled = false
                    binding.rlHotContainer.visibility = View.GONE
                }
            }
        })

        // Calls updateUI(1) first so the options container follows whether an end point is set.
        viewModel.hitchEndPoi.observe(viewLifecycleOwner, Observer { poiInfo ->
            updateUI(1)
            if (poiInfo != null) {
                binding.tvEndAdd.text = poiInfo.city + "•" + poiInfo.title
                // Both ids must already be set: the start id at the polygon match above, and the
                // end id from the picked POI.
                updateCarTypesOfRoute(
                    viewModel.sharedStartPoi.value?.id!!,
                    viewModel.hitchEndPoi.value?.id!!
                )
            } else {
                binding.tvEndAdd.text = ""
            }
        })

        // A null city list is handled like an out-of-range start: a red warning is shown under the
        // start label and the end point is cleared.
        viewModel.hitchEndCitiesData.observe(viewLifecycleOwner, Observer { cities ->
            if (cities == null) {
                binding.rlHotContainer.visibility = View.GONE
                val msg = buildSpannedString {
                    append("${viewModel.sharedStartCity}•${viewModel.sharedStartName}")
                    appendLine()
                    append(
                        "超出当前城市运营范围，请重新选择",
                        ForegroundColorSpan(Color.RED),
                        AbsoluteSizeSpan(12, true)
                    )
                }
                binding.tvStartAdd.text = msg
                viewModel.updateHitchEndPoi(null)
                binding.tvEndAdd.isEnabled = false
                return@Observer
            }

            // Flattens every city's areas, orders them by use count, shows at most six, and hides
            // the container when there are none.
            val hotAreas = convertArea(cities)

            binding.rlHotContainer.visibility = if (hotAreas.isNotEmpty()) View.VISIBLE else View.GONE
            hotAreaAdapter.setList(hotAreas.take(6))
            // Clears a previously chosen end point whose city is no longer among the reachable end
            // cities.
            if (cities.none { it.cityCode == viewModel.hitchEndCityCode }) { // 已选终点所在城市不在可选终点城市中
                viewModel.updateHitchEndPoi(null)
            }
        })

        // Keeps the local selectNum in step with the shared selection so the confirm button and
        // the seat clamp see it.
        PreOrder.selectedNum.observe(viewLifecycleOwner, Observer {
            binding.tvNum.text = it.toString()
            selectNum = it
        })

        PreOrder.remarks.observe(viewLifecycleOwner, Observer {
            // The label shows the remarked text if at least one remark is checked.
            binding.tvRemark.text =
                getString(if (it.any { r -> r.isChecked }) R.string.remarked else R.string.unremarked)
        })
    }

    /**
     * Tapping a hot area opens the address picker preset to that area, limited to its city and not
     * city-first; the result returns as an end pick.
     */
    private val hotAreaAdapter by lazy {
        HotAreaListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                startActivityForResult(
                    requireActivity().intentFor<AddressActivity>(
                        "poi" to PoiInfo(
                            "",
                            data[position].city,
                            data[position].area,
                            data[position].name,
                            "",
                            data[position].point!!.toPoint(),
                            data[position].cityCode!!,
                            data[position].adCode,
                            data[position].id
                        ),
                        "city_list" to viewModel.hitchEndCities,
                        "type_address" to AddressActivity.TYPE_SELECT_END,
                        "cityLimit" to true,
                        "is_city_first" to false
                    ),
                    REQUEST_CODE_END
                )
            }
        }
    }

    /**
     * Offers times from the start computed by dateAfterTimeWithInterval(10, 10) up to three days
     * later, in 10-minute steps; confirming updates the label and goTime.
     */
    private fun showTimePicker() {
        val start = Calendar.getInstance().dateAfterTimeWithInterval(10, 10)
        val end = Calendar.getInstance().apply {
            // Copies the start time into a separate Calendar so adding days does not move the
            // start.
            time = start.time
            // 结束时间为起始时间后三天
            add(Calendar.DAY_OF_MONTH, 3)
        }
        TimePickerDialog.Builder()
            .setTitle(getString(R.string.select_go_time))
            .setStartDate(start)
            .setEndDate(end)
            .setMinutesInterval(10)
            .setPositiveButton(getString(android.R.string.ok)) {
                binding.tvTime.text = it.time.formatPopular(resources)
                viewModel.updateGoTime(it.timeInMillis)
            }.show(childFragmentManager)
    }

    /**
     * Seat count of the current car type; it stays 0 until a car list arrives.
     */
    private var maxNum = 0
    /**
     * Defaults to 1 passenger and is clamped down whenever the selected car has fewer seats.
     */
    private var selectNum = 1

    private fun updateCarTypesOfRoute(
        startCityId: Int,
        endCityId: Int,
    ) {
        // Each call observes a fresh LiveData for the given start and end area ids.
        viewModel.queryHitchCarTypesOfRoute(startCityId, endCityId).observe(viewLifecycleOwner, Observer {
            // The first result builds the adapter, carousel transformer, empty view and
            // item-change listener; later results only reattach the existing adapter.
            if (carTypesAdapter == null) {
                // 第一次初始化
                carTypesAdapter = CarOptionAdapter().also { adapter ->
                    binding.rvCar.setItemTransformer(ScaleFadeTransformer())
                    binding.rvCar.adapter = adapter
                    adapter.setEmptyView(R.layout.view_route_empty)
                    // On each carousel change the seat limit follows the centred car, for example
                    // selectNum 5 with a 4-seat car sets the label to "4" and selectNum to 4.
                    binding.rvCar.addOnItemChangedListener { holder: RecyclerView.ViewHolder?, adapterPosition: Int ->
                        if (adapterPosition < 0 || adapter.data.isEmpty())
                            return@addOnItemChangedListener
                        maxNum = adapter.data[adapterPosition].seatNum
                        if (selectNum > maxNum) {
                            binding.tvNum.text = "$maxNum".also {
                                selectNum = maxNum
                            }
                        }
                    }
                }
            } else {
                binding.rvCar.adapter = carTypesAdapter
            }
            carTypesAdapter!!.setList(it)
            // Takes the first car's seats as the limit; an empty list leaves maxNum unchanged.
            if (it.isNotEmpty()) {
                maxNum = it[0].seatNum
            }
        })
    }

    /**
     * Type 0 hides the options and type 1 shows them only when an end point exists; other values
     * do nothing, and each branch animates the change.
     */
    private fun updateUI(type: Int) {
        when (type) {
            0 -> {
                TransitionManager.beginDelayedTransition(binding.root)
                binding.rlOptionsContainer.visibility = View.GONE
            }
            1 -> {
                TransitionManager.beginDelayedTransition(binding.root)
                binding.rlOptionsContainer.visibility =
                    if (viewModel.hitchEndPoi.value != null) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_START -> {
                    // A start result does not update the view model here; it only moves the map
                    // when the host is MainActivity.
                    val poi = data?.getParcelableExtra<PoiInfo>("result_poi_info")
                    poi?.let {
                        // 切换地图显示当前点
                        if (requireActivity() is MainActivity) {
                            (requireActivity() as MainActivity).moveToSpecificPoint(poi)
                        }
                    }
                }
                REQUEST_CODE_END -> {
                    val poi = data?.getParcelableExtra<PoiInfo>("result_poi_info")
                    poi?.let {
                        // Updating the end POI triggers the hitchEndPoi observer, which loads car
                        // types.
                        viewModel.updateHitchEndPoi(poi)
                    }
                }
            }
        }
    }

    /**
     * Coroutines launched from this fragment run on the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * For example, areas with use counts 3, 9 and 5 become 9, 5, 3; a list with one area or none
     * is returned unchanged.
     */
    private fun convertArea(cities: List<RouteCity>) =
        cities.flatMap { it.areas ?: emptyList() }.run {
            if (size > 1) {
                sortedByDescending { it.useCount }
            } else
                this
        }

    /**
     * Scoped to the host activity, so this state is shared with the activity and its other
     * fragments.
     */
    private val viewModel by activityViewModels<MainViewModel>()

}
