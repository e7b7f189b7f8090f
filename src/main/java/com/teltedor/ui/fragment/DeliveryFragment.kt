/*
 * Builds a delivery order screen where the user picks a start point, a destination, a vehicle type
 * tab, a departure time and optional material text, then submits the order. The start point comes
 * from the first location fix, a city selector or the address screen result, and always goes
 * through updateStartPoi. The destination and material arrive as LiveEventBus events from their
 * dialogs. Any change to the start point, destination or vehicle type re-runs the price query,
 * which only sends a request once both ends are known. initUI wires the listeners and then calls
 * initData, which starts observing vehicle types and start cities.
 */
package com.teltedor.ui.fragment

import android.app.Activity
import android.content.Intent
import android.text.Html
import androidx.fragment.app.activityViewModels
import com.amap.api.services.core.LatLonPoint
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltedor.R
import com.teltedor.databinding.FragmentDeliveryBinding
import com.teltedor.domain.Delivery
import com.teltedor.domain.PoiInfo
import com.teltedor.ext.createNavigator
import com.teltedor.ext.onClickWithAuth
import com.teltedor.ui.activity.AddressActivity
import com.teltedor.ui.activity.TripActivity
import com.teltedor.ui.dialog.CitySelector
import com.teltedor.ui.dialog.DeliveryDialog
import com.teltedor.ui.dialog.MaterialInputBox
import com.teltedor.ui.dialog.TimePickerDialog
import com.teltedor.util.setOnClickListenerWithDelay
import com.teltedor.viewmodel.MainViewModel
import com.quabenix.common.dateAfterTimeWithInterval
import com.quabenix.common.formatPopular
import com.quabenix.common.model.CarType
import com.quabenix.common.model.request.OrderParam
import com.quabenix.common.toast
import com.quabenix.map.string
import com.quabenix.map.toPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Calendar

/**
 * Runs coroutines on the main dispatcher; the fields below hold the form state that the listeners
 * share.
 */
class DeliveryFragment : BaseFragment<FragmentDeliveryBinding>(), CoroutineScope {
    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main
    private val viewModel by activityViewModels<MainViewModel>()
    /**
     * Holds the destination plus contact fields; the same instance is handed to DeliveryDialog.
     */
    private val delivery by lazy { Delivery() }
    private var startPoi: PoiInfo? = null
    /**
     * Ensures only the first location fix sets the start point, even if the start-city list is
     * emitted again.
     */
    private var isFirstLoc = true
    /**
     * Departure time in epoch milliseconds; it stays null until the time picker confirms a value.
     */
    private var goTime: Long? = null
    private var material: String? = null
    /**
     * carTypeTitles and carTypeEntities are filled together, so a tab index selects the matching
     * CarType.
     */
    private val carTypeTitles = ArrayList<String>()
    private val carTypeEntities = ArrayList<CarType>()
    private var selectedCarType: CarType? = null

    override fun initUI() {
        // The tab callback maps keys 1–4 to specific icons and any other key to the large lorry
        // icon, then re-queries the price for the chosen type.
        binding.tabLayout.createNavigator(carTypeTitles) {
            selectedCarType = carTypeEntities[it]
            binding.tvName.text = selectedCarType!!.value
            binding.ivCar.setImageResource(
                when (selectedCarType!!.key) {
                    1 -> R.drawable.ic_car_small
                    2 -> R.drawable.ic_car_middle
                    3 -> R.drawable.ic_lorry_small
                    4 -> R.drawable.ic_lorry_middle
                    else -> R.drawable.ic_lorry_large
                }
            )
            selectedCarType?.run {
                queryDeliveryPrice(key)
            }
        }

        binding.tvStartAdd.setOnClickListenerWithDelay {
            startActivityForResult(
                requireActivity().intentFor<AddressActivity>(
                    "poi" to startPoi, "type_address" to AddressActivity.TYPE_SELECT_START
                ),
                0
            )
        }

        binding.tvEndAdd.setOnClickListenerWithDelay {
            // Only the first opening seeds the destination from the start point; later openings
            // keep whatever address is already set.
            if (delivery.address == null) {
                // Start from the sender's location, without its place title
                delivery.address = startPoi?.copy(title = null)
            }
            DeliveryDialog.newInstance(delivery).show(childFragmentManager, null)
        }

        binding.cbLabor.onClick { }

        binding.tvTime.setOnClickListenerWithDelay {
            timePicker()
        }

        binding.llMaterial.setOnClickListenerWithDelay {
            MaterialInputBox.newInstance(material).show(childFragmentManager, null)
        }

        binding.btnConfirm.onClickWithAuth {
            // Each failed check shows a toast and stops. The address checks read the displayed
            // texts, which updateStartPoi and the delivery event fill in.
            selectedCarType ?: return@onClickWithAuth toast("未获取到用车类型")
            if (binding.tvStartAdd.text.toString().isBlank()) {
                return@onClickWithAuth toast("请选择发货地址")
            }
            if (binding.tvEndAdd.text.toString().isBlank()) {
                return@onClickWithAuth toast("请选择收货地址")
            }
            // If no time is set yet, the picker opens instead of submitting, and the user must tap
            // confirm again.
            if (goTime == null) {
                timePicker()
                return@onClickWithAuth
            }
            // The labor checkbox is sent as 1 or 0, and the final 2 matches the orderType used for
            // the price query. A response code of 0 opens TripActivity with the new order id; any
            // other code shows its message.
            viewModel.createDeliveryOrder(
                OrderParam(
                    selectedCarType!!.key,
                    startPoi!!.cityCode,
                    startPoi!!.adCode,
                    startPoi!!.city!!,
                    startPoi!!.title!!,
                    startPoi!!.latLonPoint.string(),
                    delivery.address!!.city!!,
                    delivery.address!!.title!!,
                    delivery.address!!.latLonPoint.string(),
                    null,
                    goTime!!,
                    delivery.phone,
                    delivery.name,
                    if (binding.cbLabor.isChecked) 1 else 0,
                    material,
                    2
                )
            ).observe(this@DeliveryFragment) { resp ->
                if (resp.code != 0) {
                    return@observe toast(resp.msg!!)
                }
                TripActivity.open(requireContext(), 0, resp.data.orderId)
            }
        }

        // The event carries the destination's display text; the price is refreshed for the current
        // vehicle type.
        LiveEventBus.get("delivery", String::class.java).observe(this) {
            binding.tvEndAdd.text = it
            selectedCarType?.run {
                queryDeliveryPrice(key)
            }
        }

        LiveEventBus.get("material", String::class.java).observe(this) {
            material = it
            binding.tvMaterial.text = material
        }

        initData()
    }

    override fun initData() {
        updateCarTypes()
        updateCitiesOfStart()
    }

    private fun timePicker() {
        // The selectable window runs from minDate to three days after it, in 15-minute steps.
        val minDate = Calendar.getInstance().dateAfterTimeWithInterval(0, 15)
        val maxCalendar = Calendar.getInstance().apply {
            time = minDate.time
            add(Calendar.DATE, 3)
        }
        TimePickerDialog.Builder()
            .setTitle(getString(R.string.select_go_time))
            .setStartDate(minDate)
            .setEndDate(maxCalendar)
            .setMinutesInterval(15)
            .setPositiveButton(getString(android.R.string.ok)) {
                binding.tvTime.text = it.time.formatPopular(resources)
                goTime = it.timeInMillis
            }
            .show(childFragmentManager)
    }

    private fun updateCitiesOfStart() {
        viewModel.queryDeliveryCitiesOfStart()
        // Each emission rebinds the start-city click to the latest list and registers a location
        // observer.
        viewModel.deliveryStartCitiesData.observe(viewLifecycleOwner) { result ->
            binding.tvStartCity.onClick {
                CitySelector.newInstance(result!!) {
                    // The point string is split as "lat,lon", so "30.5,114.3" gives latitude 30.5
                    // and longitude 114.3.
                    val (lat, lon) = it.point!!.split(",")
                    var poi = PoiInfo(
                        "", it.city, "", it.name, "",
                        LatLonPoint(lat.toDouble(), lon.toDouble()),
                        it.cityCode!!,
                        it.adCode
                    )
                    updateStartPoi(poi)
                }.show(childFragmentManager, null)
            }

            shareViewModel.myLocation.observe(viewLifecycleOwner) {
                // Removing the observers on the first emission makes the location read a one-shot,
                // and a null fix is simply dropped.
                shareViewModel.myLocation.removeObservers(viewLifecycleOwner)
                it ?: return@observe
                if (isFirstLoc) {
                    isFirstLoc = false
                } else {
                    return@observe
                }
                // If the user's city code is in the served list, the location is kept with the
                // served city's name. Otherwise the start falls back to the first served city and
                // its point.
                val servedCity = result!!.firstOrNull { city ->
                    city.cityCode == it.cityCode
                }
                var poi = if (servedCity != null) {
                    it.city = servedCity.city
                    it
                } else {
                    val cityInfo = result[0]
                    PoiInfo(
                        it.province, cityInfo.city, "", cityInfo.name, "",
                        cityInfo.point!!.toPoint(),
                        cityInfo.cityCode!!,
                        cityInfo.adCode
                    )
                }
                updateStartPoi(poi)
            }
        }
    }

    private fun updateCarTypes() {
        viewModel.carTypes.observe(viewLifecycleOwner) {
            // Null or empty lists are ignored, so the previous tabs stay in place.
            if (it.isNullOrEmpty()) return@observe
            carTypeTitles.clear()
            carTypeEntities.clear()
            carTypeTitles.addAll(it.map { it.value })
            carTypeEntities.addAll(it)
            // Redraws the tabs from carTypeTitles, which was just refilled.
            binding.tabLayout.navigator.notifyDataSetChanged()
        }
    }

    private fun queryDeliveryPrice(carTypeId: Int) {
        // Without a start city and a destination there is nothing to price, so no request is sent.
        if (startPoi == null || startPoi?.city == null || delivery.address == null) {
            return
        }
        // Building the parameters throws if a title or the destination city is missing; in that
        // case the query is skipped silently.
        val startInfo = try {
            OrderParam(
                carTypeId,
                startPoi!!.cityCode,
                startPoi!!.adCode,
                startPoi!!.city!!,
                startPoi!!.title!!,
                startPoi!!.latLonPoint.string(),
                delivery.address!!.city!!,
                delivery.address!!.title!!,
                delivery.address!!.latLonPoint.string(),
                orderType = 2
            )
        } catch (ex: Exception) {
            return
        }
        viewModel.queryDeliveryPrice(startInfo).observe(viewLifecycleOwner) {
            it ?: return@observe
            val orderPrice = it.orderPrice
            val format = requireContext().getString(R.string.estimate_amount)
            // orderPrice is divided by 100, so 2350 shows as 23.5, inserted into estimate_amount
            // and rendered as HTML.
            binding.tvPrice.text = Html.fromHtml(String.format(format, orderPrice / 100f))
        }
    }

    private fun updateStartPoi(poi: PoiInfo) {
        startPoi = poi
        binding.tvStartAdd.text = startPoi?.title
        // Compares the new city with the displayed one. On the first call the displayed city is
        // empty, so this branch runs. A start in a different city clears the destination, its
        // contact fields and the shown price.
        if (startPoi?.city != binding.tvStartCity.text) {
            binding.tvStartCity.text = startPoi?.city
            binding.tvEndAdd.text = ""
            delivery.address = null
            delivery.building = null
            delivery.name = null
            delivery.phone = null
            binding.tvPrice.text = ""
        }
        selectedCarType?.run {
            queryDeliveryPrice(key)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 0 is the address screen opened from tvStartAdd; cancelled results are
        // ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != 0) {
            return
        }
        val poi = data?.getParcelableExtra<PoiInfo>("result_poi_info")
        // Expects the address screen to return its selection under "result_poi_info".
        updateStartPoi(poi!!)
    }
}
