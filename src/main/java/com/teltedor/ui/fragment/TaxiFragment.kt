/*
 * Runs the taxi-calling screen. The taxiCreator panel's from and to buttons open AddressActivity
 * for a result, and onActivityResult either moves the MainActivity map to the picked start or
 * passes the picked end to MainViewModel. Observers on the view model's shared start POI, end POI
 * and taxiPrice redraw the panel, switching it between mode 0 (no destination) and mode 1
 * (priced). The call button runs generateParams to check the shared trip state and build an
 * OrderParam, then creates the order and opens TripActivity. A global layout listener reports the
 * map placeholder's on-screen rectangle whenever its height changes.
 */
package com.teltedor.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import com.amap.api.maps.AMapUtils
import com.teltedor.R
import com.teltedor.databinding.FragmentTaxiBinding
import com.teltedor.domain.ExpressOptions
import com.teltedor.domain.PoiInfo
import com.teltedor.ui.activity.AddressActivity
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.activity.TripActivity
import com.teltedor.ui.widget.DrawableTextView
import com.teltedor.viewmodel.MainViewModel
import com.quabenix.common.delay
import com.quabenix.common.model.request.OrderParam
import com.quabenix.common.sendEvent
import com.quabenix.common.toast
import com.quabenix.map.string
import com.quabenix.map.toLatLng
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 介绍：叫车
 */
class TaxiFragment : BaseFragment<FragmentTaxiBinding>(),
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Scoped to the host activity, so the start and end state read here is the same instance other
     * fragments of that activity see.
     */
    private val viewModel by activityViewModels<MainViewModel>()

    /**
     * Last placeholder height reported by onGlobalLayout. Because it starts at 0, the first
     * non-zero height is always reported.
     */
    private var lastHeight = 0

    override fun initUI() {
        //监听地图占位view布局
        binding.placeHolder.viewTreeObserver.addOnGlobalLayoutListener(this)

        //快车出发地\目的地
        binding.taxiCreator.also {
            // The picker opens only when a start POI exists, and that POI is passed as "poi";
            // otherwise a prompt toast is shown. Request code 0 sends the result to the start
            // branch of onActivityResult.
            it.onFromButtonClick {
                viewModel.sharedStartPoi.value?.also { poi ->
                    startActivityForResult(
                        requireActivity().intentFor<AddressActivity>(
                            "poi" to poi,
                            "type_address" to AddressActivity.TYPE_SELECT_START,
                            "cityLimit" to true
                        ), 0
                    )
                    requireActivity().overridePendingTransition(
                        R.anim.slide_in_top,
                        R.anim.no_anim
                    )
                } ?: toast("请选择起点")
            }
            // This button is also gated on the start POI and passes the start POI. Request code 1
            // sends the picked place to updateExpressEndPoi.
            it.onToButtonClick {
                viewModel.sharedStartPoi.value?.also { poi ->
                    startActivityForResult(
                        requireActivity().intentFor<AddressActivity>(
                            "poi" to poi,
                            "type_address" to AddressActivity.TYPE_SELECT_END,
                            "cityLimit" to true
                        ), 1
                    )
                    requireActivity().overridePendingTransition(
                        R.anim.slide_in_top,
                        R.anim.no_anim
                    )
                } ?: toast("请选择起点")
            }
            // generateParams has already shown a toast with the reason when it returns null, so
            // the click simply ends. On success the destination is cleared before the trip screen
            // opens, so the panel is back in its initial state.
            it.onCallButtonClick { options ->
                val params = generateParams(options) ?: return@onCallButtonClick
                viewModel.createTaxiOrder(params).observe(viewLifecycleOwner) { createOrderInfo ->
                    viewModel.updateExpressEndPoi(null) //恢复原初始目的地状态
                    // TripActivity.open is deferred through delay(350) and receives 0 and the new
                    // order id.
                    delay(350) {
                        TripActivity.open(requireActivity(), 0, createOrderInfo.orderId)
                    }
                }
            }
        }
        //司乘共享数据监听
        viewModel.sharedStartPoi.observe(viewLifecycleOwner) { poi ->
            binding.taxiCreator.updateFromText(poi?.title)
        }
        // A non-null end POI requests a price quote. The !! on sharedStartCityCode and
        // sharedStartPoint throws if no start has been resolved yet.
        viewModel.sharedEndPoi.observe(viewLifecycleOwner) { poi ->
            if (null != poi) {
                viewModel.queryTaxiPrice(
                    viewModel.sharedStartCityCode!!,
                    viewModel.sharedStartPoint?.string()!!,
                    poi.latLonPoint.string()
                )
                binding.taxiCreator.updateToText(poi.title)
                // Mode 1 shows the destination layout. The centre marker and locate button are
                // hidden while a destination is set.
                binding.taxiCreator.showMode(1)
                binding.btnBack.visibility = View.VISIBLE
                binding.ivCenter.visibility = View.GONE
                binding.btnLocation.visibility = View.GONE
            } else {
                // With a null end POI, any running price request is cancelled and the car list is
                // emptied, so no stale quote stays visible.
                viewModel.cancelExpressPriceJob()
                binding.taxiCreator.updateToText(null)
                binding.taxiCreator.showMode(0)
                binding.btnBack.visibility = View.GONE
                binding.ivCenter.visibility = View.VISIBLE
                binding.btnLocation.visibility = View.VISIBLE
                binding.taxiCreator.updateCars(null)
            }
        }
        // Each emitted price list replaces the car options shown in the panel.
        viewModel.taxiPrice.observe(this) {
            binding.taxiCreator.updateCars(it)
        }
        //定位按钮
        binding.btnLocation.onClick {
            // Only a MainActivity host can recentre the map; with any other host the tap does
            // nothing.
            requireActivity().let { activity ->
                if (activity is MainActivity) activity.moveToMyPoint()
            }
        }
        //从指定目的地返回初始状态
        binding.btnBack.onClick {
            // The passenger label is reset to its default text before the destination is cleared.
            binding.taxiCreator.findViewById<DrawableTextView>(R.id.tv_passenger).text = "代叫"
            viewModel.updateExpressEndPoi(null)
        }
    }

    /**
     * 发布订单参数生成检查
     */
    private fun generateParams(options: ExpressOptions): OrderParam? {
        val param = OrderParam()
        // Checks run in this order: start, end, distance, car type. The first failure shows a
        // toast and returns null, so only one message appears.
        viewModel.sharedStartPoi.value ?: kotlin.run {
            toast("请选择起点")
            return null
        }
        viewModel.sharedEndPoi.value ?: kotlin.run {
            toast("请选择终点")
            return null
        }
        //行程本地校验
        if (AMapUtils.calculateLineDistance(
                viewModel.sharedStartPoint!!.toLatLng(),
                viewModel.expressEndPoint!!.toLatLng()
            ) < 200
        ) {
            // The straight-line distance is in metres: 150 m fails, 250 m passes. Both points are
            // dereferenced with !!, so they must be set even though only the POI values were
            // checked.
            toast("行程较近，无法使用叫车服务")
            return null
        }
        //服务车型是否选择
        if (options.useCar == -1) {
            // A useCar value of -1 means no car type has been picked.
            toast("请选择用车类型")
            return null
        }
        //1.城市名称
        param.cityName = viewModel.sharedStartCity
        //2.城市代码
        param.cityCode = viewModel.sharedStartCityCode
        //3.行政编码
        param.adCode = viewModel.sharedStartAdCode
        //4.乘车人手机号
        param.proxyPhone = options.usePassenger?.phone
        //5.乘车人名称
        param.proxyUsername = options.usePassenger?.name
        //6.上车点名称
        param.startLocation = viewModel.sharedStartName
        //7.上车点经纬度
        param.startPoint = viewModel.sharedStartPoint?.string()
        //8.下车点所在城市名称
        param.endCityName = viewModel.expressEndCity
        //9.下车点名称
        param.endLocation = viewModel.expressEndName
        //10.下车点经纬度
        param.endPoint = viewModel.expressEndPoint?.string()
        //11.车型ID
        param.carTypeId = options.useCar
        //12.是否预约用车，0为立即用车，1为预约 13.预约发车时间（当时间为空时默认时立即用车）
        options.useTime?.also {
            // With a chosen useTime the order is a reservation (pretype 1) at that time. Otherwise
            // pretype is 0 and preTime is the current epoch milliseconds.
            param.pretype = 1
            param.preTime = it
        } ?: kotlin.run {
            param.pretype = 0
            param.preTime = System.currentTimeMillis()
        }
        return param
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled picks are ignored, and so is a result without a "result_poi_info" extra.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            0 -> {
                // A picked start only moves the map when the host is MainActivity.
                data?.getParcelableExtra<PoiInfo>("result_poi_info")?.also {
                    requireActivity().let { activity ->
                        if (activity is MainActivity) activity.moveToSpecificPoint(it)
                    }
                }
            }
            1 -> {
                data?.getParcelableExtra<PoiInfo>("result_poi_info")?.also {
                    viewModel.updateExpressEndPoi(it) //更新行程目的地
                }
            }
        }
    }

    override fun onDestroy() {
        // The listener sits on the window's observer; the detached view no longer reaches it.
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDestroy()
    }

    override fun onGlobalLayout() {
        // Exceptions are printed and swallowed, so a failure while measuring never escapes the
        // layout pass.
        try {
            //高度变化时上报地图占位区域
            val height = binding.placeHolder.height
            // For example, a height going from 0 to 640 reports once, further passes at 640 report
            // nothing, and a change to 480 reports again.
            if (lastHeight != binding.placeHolder.height) {
                lastHeight = height
                val windowRect = Rect()
                // The rect receives the placeholder's visible bounds in the root view's
                // coordinates.
                binding.placeHolder.getGlobalVisibleRect(windowRect)
                "mapRect".sendEvent(windowRect)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
