/*
 * Runs the express-car ordering panel: picking start and end addresses, showing prices and placing
 * an order. It shares state with the activity through MainViewModel. Address picks come back
 * through onActivityResult. A new end POI goes into the view model, and the sharedEndPoi observer
 * then switches the panel mode, queries prices and clears the car list. The call button turns the
 * panel's ExpressOptions into an OrderParam and opens TripActivity once the order is created.
 * Whenever the placeholder's height changes, its on-screen area is sent out as a "mapRect" event.
 */
package com.teltedor.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.amap.api.maps.AMapUtils
import com.teltedor.R
import com.teltedor.databinding.FragmentExpressBinding
import com.teltedor.domain.ExpressOptions
import com.teltedor.domain.PoiInfo
import com.teltedor.ui.activity.AddressActivity
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.activity.TripActivity
import com.teltedor.ui.widget.DrawableTextView
import com.teltedor.util.setOnClickListenerWithDelay
import com.teltedor.viewmodel.MainViewModel
import com.quabenix.common.delay
import com.quabenix.common.model.request.OrderParam
import com.quabenix.common.sendEvent
import com.quabenix.common.toast
import com.quabenix.map.string
import com.quabenix.map.toLatLng
import org.jetbrains.anko.intentFor

class ExpressFragment : BaseFragment<FragmentExpressBinding>(), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Last placeholder height that was broadcast. It starts at 0, so the first layout with a
     * nonzero height sends an event.
     */
    private var lastHeight: Int = 0
    private val viewModel: MainViewModel by activityViewModels()

    override fun initUI() {
        binding.placeHolder.viewTreeObserver.addOnGlobalLayoutListener(this)
        // Both pickers need a start POI, because it is passed to AddressActivity as "poi". Request
        // code 0 means start and 1 means end, and onActivityResult branches on these codes.
        binding.expressCreator.onFromButtonClick {
            if (viewModel.sharedStartPoi.value != null) {
                startActivityForResult(
                    requireActivity().intentFor<AddressActivity>(
                        "poi" to viewModel.sharedStartPoi.value!!, "type_address" to AddressActivity.TYPE_SELECT_START, "cityLimit" to true
                    ), 0
                )
                requireActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.no_anim)
            } else {
                toast("请选择起点")
            }
        }
        binding.expressCreator.onToButtonClick {
            if (viewModel.sharedStartPoi.value != null) {
                startActivityForResult(
                    requireActivity().intentFor<AddressActivity>(
                        "poi" to viewModel.sharedStartPoi.value!!, "type_address" to AddressActivity.TYPE_SELECT_END, "cityLimit" to true
                    ), 1
                )
                requireActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.no_anim)
            } else {
                toast("请选择起点")
            }
        }
        binding.expressCreator.onCallButtonClick {
            // generateParams has already shown a toast when it returns null, so the call just
            // stops here.
            val params = generateParams(it) ?: return@onCallButtonClick
            viewModel.createExpressOrder(params).observe(viewLifecycleOwner) {
                // Clearing the end POI sends the panel back to mode 0 through the sharedEndPoi
                // observer, and TripActivity opens 350 ms later.
                viewModel.updateExpressEndPoi(null)
                delay(350) {
                    TripActivity.open(requireActivity(), 0, it.orderId)
                }
            }
        }

        viewModel.sharedStartPoi.observe(viewLifecycleOwner) {
            binding.expressCreator.updateFromText(it?.title)
        }
        viewModel.sharedEndPoi.observe(viewLifecycleOwner) {
            if (it != null) {
                // Prices are queried from the start city code, the start point and the new end
                // point, each turned into a string.
                viewModel.queryExpressPrice(viewModel.sharedStartCityCode!!, viewModel.sharedStartPoint?.string()!!, it.latLonPoint.string())
                binding.expressCreator.updateToText(it.title)
                // Mode 1 shows the back button and hides the centre marker and the location
                // button. The null branch undoes this, cancels any pending price job and clears
                // the car list.
                binding.expressCreator.showMode(1)
                binding.btnBack.isVisible = true
                binding.ivCenter.isVisible = false
                binding.btnLocation.isVisible = false
            } else {
                viewModel.cancelExpressPriceJob()
                binding.expressCreator.updateToText(null)
                binding.expressCreator.showMode(0)
                binding.btnBack.isVisible = false
                binding.ivCenter.isVisible = true
                binding.btnLocation.isVisible = true
                binding.expressCreator.updateCars(null)
            }
        }
        viewModel.expressPrice.observe(this) {
            // Each price result replaces the car list shown in the panel.
            binding.expressCreator.updateCars(it)
        }
        binding.btnLocation.setOnClickListenerWithDelay {
            val activity = requireActivity()
            if (activity is MainActivity) {
                activity.moveToMyPoint()
            }
        }
        binding.btnBack.setOnClickListenerWithDelay {
            // Back resets the passenger label to its default text and clears the end POI, which
            // returns the panel to mode 0.
            binding.expressCreator.findViewById<DrawableTextView>(R.id.tv_passenger).text = "代叫"
            viewModel.updateExpressEndPoi(null)
        }
    }

    /**
     * Checks run in this order: start, end, distance, car type. The first failure shows a toast
     * and returns null, and nothing is sent.
     */
    private fun generateParams(options: ExpressOptions): OrderParam? {
        val orderParam = OrderParam()
        if (viewModel.sharedStartPoi.value == null) {
            toast("请选择起点")
            return null
        } else if (viewModel.sharedEndPoi.value == null) {
            toast("请选择终点")
            return null
        } else {
            // Straight-line distance in metres between sharedStartPoint and expressEndPoint, not
            // the POI values. For example, 150 is rejected and 200 is accepted.
            val distance = AMapUtils.calculateLineDistance(viewModel.sharedStartPoint!!.toLatLng(), viewModel.expressEndPoint!!.toLatLng())
            if (distance < 200) {
                toast("行程较近，无法使用叫车服务")
                return null
            }
        }
        // A useCar of -1 means no car type has been chosen.
        if (options.useCar == -1) {
            toast("请选择用车类型")
            return null
        }
        orderParam.cityName = viewModel.sharedStartCity
        orderParam.cityCode = viewModel.sharedStartCityCode
        orderParam.adCode = viewModel.sharedStartAdCode
        orderParam.startLocation = viewModel.sharedStartName
        orderParam.startPoint = viewModel.sharedStartPoint?.string()

        orderParam.endCityName = viewModel.expressEndCity
        orderParam.endLocation = viewModel.expressEndName
        orderParam.endPoint = viewModel.expressEndPoint?.string()

        orderParam.carTypeId = options.useCar

        // A null useTime means ride now: pretype 0 with the current time. Otherwise it is pretype
        // 1 with the chosen time.
        orderParam.pretype = if (options.useTime == null) 0 else 1
        orderParam.preTime = if (options.useTime == null) System.currentTimeMillis() else options.useTime!!

        // With no passenger chosen, both proxy fields stay null.
        orderParam.proxyPhone = options.usePassenger?.phone
        orderParam.proxyUsername = options.usePassenger?.name

        return orderParam
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed picks are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // A start pick only moves the map through MainActivity. sharedStartPoi is not set
            // here.
            0 -> {
                val poiInfo: PoiInfo? = data?.getParcelableExtra("result_poi_info")
                if (poiInfo != null) {
                    val activity = requireActivity()
                    if (activity is MainActivity) {
                        activity.moveToSpecificPoint(poiInfo)
                    }
                }
            }
            // An end pick goes into the view model, and the sharedEndPoi observer does all the UI
            // work.
            1 -> {
                val poiInfo: PoiInfo? = data?.getParcelableExtra("result_poi_info")
                if (poiInfo != null) {
                    viewModel.updateExpressEndPoi(poiInfo)
                }
            }
        }

    }

    override fun onDestroy() {
        // The listener sits on the window's observer; the detached view no longer reaches it.
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDestroy()
    }

    // Publishes the placeholder's visible area as the map rect whenever its height changes.
    override fun onGlobalLayout() {
        try {
            // Layout passes that leave the height unchanged send nothing, so each size sends only
            // one event.
            if (lastHeight != binding.placeHolder.height) {
                lastHeight = binding.placeHolder.height
                val rect = Rect()
                binding.placeHolder.getGlobalVisibleRect(rect)
                sendEvent("mapRect", rect)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
