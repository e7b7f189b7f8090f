/*
 * Runs the intercity booking screen, with a carpool tab and a chartered tab that share one start
 * point, one destination and one car-type carousel. Start and destination are chosen in
 * AddressActivity and come back through onActivityResult into the shared MainViewModel. Observers
 * on its LiveData then run the next steps in a chain: a start in a served city queries the
 * reachable end cities, that list fills the hot-area list, and a chosen destination queries the
 * car types for the route. Seat count, remarks and passenger come from dialogs. The confirm button
 * then either opens CarpoolActivity or creates a chartered order and opens the trip.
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
import androidx.transition.TransitionManager
import com.teltedor.R
import com.teltedor.databinding.FragmentIntercityBinding
import com.teltedor.domain.PoiInfo
import com.teltedor.ext.createNavigator
import com.teltedor.ext.onClickWithAuth
import com.teltedor.livedata.PreOrder
import com.teltedor.ui.activity.AddressActivity
import com.teltedor.ui.activity.CarpoolActivity
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.activity.TripActivity
import com.teltedor.ui.adapter.CarOptionAdapter
import com.teltedor.ui.adapter.HotAreaListAdapter
import com.teltedor.ui.dialog.NumSelector
import com.teltedor.ui.dialog.PassengerSelector
import com.teltedor.ui.dialog.RemarkSelector
import com.teltedor.ui.dialog.TimePickerDialog
import com.teltedor.ui.helper.ScaleFadeTransformer
import com.teltedor.viewmodel.MainViewModel
import com.quabenix.common.dateAfterTimeWithInterval
import com.quabenix.common.formatPopular
import com.quabenix.common.model.Contact
import com.quabenix.common.model.RouteCity
import com.quabenix.common.model.request.OrderParams
import com.quabenix.common.toast
import com.quabenix.map.string
import com.quabenix.map.toPoint
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.jetbrains.anko.append
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.intentFor
import org.jetbrains.anko.support.v4.startActivity

class IntercityFragment : BaseFragment<FragmentIntercityBinding>(), View.OnClickListener,
  CoroutineScope {
  override val coroutineContext: CoroutineContext = Dispatchers.Main
  /**
   * Scoped to the host activity, so this fragment and the activity work with the same view model
   * instance and its start and end state.
   */
  val viewModel: MainViewModel by activityViewModels()
  /**
   * Created on the first car-type result, then reused and reattached to rvCar on later results.
   */
  private var carTypesAdapter: CarOptionAdapter? = null
  /**
   * 0 is carpool and 1 is chartered, matching the order of tabConf in initUI. It decides which
   * checks and which action the confirm button runs.
   */
  private var currentPageIndex = 0
  /**
   * Upper limit handed to NumSelector. It stays 0 until a car-type list loads, then becomes the
   * selected car's seatNum minus one.
   */
  private var maxNum = 0
  /**
   * Current seat count, kept in step with PreOrder.selectedNum and lowered when a smaller car is
   * selected.
   */
  private var selectNum = 1
  /**
   * Passenger from PassengerSelector. Its phone and name go into the chartered order and are both
   * null if none was picked.
   */
  private var contact: Contact? = null
  private val hotAreaAdapter by lazy {
    HotAreaListAdapter().apply {
      setOnItemClickListener { _, _, position ->
        val city = data[position].city
        val area = data[position].area
        val title = data[position].name
        // Expects every hot area to carry a point and a city code, since both are force-unwrapped.
        val latLonPoint = data[position].point!!.toPoint()
        val cityCode = data[position].cityCode!!
        val adCode = data[position].adCode
        val poi = PoiInfo(
          "", city, area, title, "", latLonPoint, cityCode,
          adCode
        )
        // Opens the picker already seeded with the tapped area and limited to the end cities. The
        // result returns under REQUEST_CODE_END, just like a normal destination pick.
        startActivityForResult(
          intentFor<AddressActivity>(
            "poi" to poi,
            "city_list" to viewModel.intercityEndCities,
            "type_address" to AddressActivity.TYPE_SELECT_END,
            "cityLimit" to true,
            "is_city_first" to false
          ), REQUEST_CODE_END
        )
      }
    }
  }

  companion object {
    /**
     * These codes tell onActivityResult whether the returned PoiInfo is the start or the
     * destination.
     */
    const val REQUEST_CODE_START = 0
    const val REQUEST_CODE_END = 1
  }

  override fun initUI() {
    // Pairs of tab title and subtitle; only the chartered tab has a subtitle.
    val tabConf = arrayListOf(
      getString(R.string.carpool) to "",
      getString(R.string.chartered) to getString(R.string.hours_24)
    )
    binding.rvHotcity.adapter = hotAreaAdapter
    // Switching tabs records the index and reshapes the form through updateUI.
    binding.tabLayout.createNavigator(tabConf.map { it.first }, tabConf.map { it.second }) {
      currentPageIndex = it
      updateUI(currentPageIndex)
    }
    binding.tvStartAdd.setOnClickListener(this)
    binding.tvEndAdd.setOnClickListener(this)
    // NumSelector receives the current limit and choice. The shown count is then read back from
    // PreOrder.selectedNum, observed below.
    binding.tvNum.onClick { NumSelector.newInstance(maxNum, selectNum).show(childFragmentManager, null) }
    binding.tvTime.onClick {
      val now = Calendar.getInstance().dateAfterTimeWithInterval(30, 10)
      // The latest selectable time is three days after the earliest one, and minutes are offered
      // in steps of 10.
      val max = Calendar.getInstance().apply {
        time = now.time
        add(Calendar.DATE, 3)
      }
      TimePickerDialog.Builder()
        .setTitle(getString(R.string.select_go_time))
        .setStartDate(now)
        .setEndDate(max)
        .setMinutesInterval(10)
        .setPositiveButton(getString(android.R.string.ok)) {
          // The label and the view model's goTime are set together. The chartered check below
          // relies on goTime being non-null.
          binding.tvTime.text = it.time.formatPopular(resources)
          viewModel.updateGoTime(it.timeInMillis)
        }
        .show(childFragmentManager)
    }
    binding.llPassenger.onClick {
      PassengerSelector.newInstance(contact).apply {
        onConfirmPassenger {
          contact = it
          binding.tvPassenger.text = contact?.name
        }
      }.show(childFragmentManager, null)
    }
    // The screen reads the remark state back through PreOrder.remarks, observed below.
    binding.tvRemark.onClick { RemarkSelector().show(childFragmentManager, null) }
    binding.btnConfirm.onClickWithAuth {
      // 拼车
      if (currentPageIndex == 0) {
        if (viewModel.intercityEndName.isNullOrEmpty()) {
          toast(getString(R.string.select_destination))
          return@onClickWithAuth
        }
        // A negative currentItem means no car is selected, and an empty-view adapter means the
        // route has no car types. Either one blocks the order.
        if (binding.rvCar.currentItem < 0) {
          toast("该路线无可用车型")
          return@onClickWithAuth
        }
        if (carTypesAdapter!!.hasEmptyView()) {
          toast("该路线无可用车型")
          return@onClickWithAuth
        }
        // Carpool passes only the two POIs on, and this tab requires no go time.
        startActivity<CarpoolActivity>(
          "startPoi" to viewModel.sharedStartPoi.value,
          "endPoi" to viewModel.intercityEndPoi.value
        )
      } // 包车
      else if (currentPageIndex == 1) {
        if (viewModel.intercityEndName.isNullOrEmpty()) {
          toast(getString(R.string.select_destination))
          return@onClickWithAuth
        }
        if (viewModel.goTime == null) {
          toast(getString(R.string.select_car_time))
          return@onClickWithAuth
        }
        if (binding.rvCar.currentItem < 0) {
          toast("该路线无可用车型")
          return@onClickWithAuth
        }
        if (carTypesAdapter!!.hasEmptyView()) {
          toast("该路线无可用车型")
          return@onClickWithAuth
        }
        // The selected carousel item's id is the car type sent with the order.
        val type = carTypesAdapter!!.data[binding.rvCar.currentItem].id
        // Only the end name and goTime were checked. The other start and end fields are
        // force-unwrapped, so the start and end observers must already have set them.
        val params = OrderParams(
          type, 0,
          viewModel.sharedStartName!!, viewModel.sharedStartPoint!!.string,
          viewModel.intercityEndName!!, viewModel.intercityEndPoint!!.string,
          viewModel.sharedStartCityCode!!, viewModel.intercityEndCityCode!!,
          viewModel.sharedStartAdCode!!, viewModel.intercityEndAdCode!!,
          0, viewModel.goTime!!,
          contact?.phone, contact?.name,
          viewModel.remark
        )
        // A null result opens nothing, so the user stays on this screen.
        viewModel.createIntercityOrder(params).observe(viewLifecycleOwner, Observer {
          if (it != null) TripActivity.open(requireContext(), 0, it.orderId)
        })
      }
    }
    viewModel.sharedStartPoi.observe(viewLifecycleOwner, Observer { poi ->
      poi?.let {
        // 选择的上车城市属于市内跨城路线的上车城市,可以切换出发点
        if (viewModel.intercityStartCities?.any { it.cityCode == poi.cityCode } == true) {
          binding.tvStartAdd.text = poi.city + "•" + poi.title
          // The end-city result arrives in intercityEndCitiesData, which is handled by the
          // observer further down.
          viewModel.queryIntercityCitiesOfEnd(
            it.latLonPoint.string, it.cityCode,
            it.adCode!!
          )
          binding.tvEndAdd.isEnabled = true
        } // 选择的上车城市不属于市内跨城路线
        else {
          binding.tvStartAdd.text = buildSpannedString {
            append(poi.city + "•" + poi.title)
            appendLine()
            append("当前所选城市未开通路线,请选择其它城市", ForegroundColorSpan(Color.RED), AbsoluteSizeSpan(12, true))
          }
          // Clearing the destination re-fires the intercityEndPoi observer, which empties
          // tvEndAdd.
          viewModel.updateIntercityEndPoi(null)
          binding.tvEndAdd.isEnabled = false
          binding.rlHotContainer.visibility = View.GONE
        }
      }
    })
    // Fires on every destination change, including the null set when a start falls out of range.
    // On the chartered tab it reruns updateUI, so the options block shows or hides with the
    // destination.
    viewModel.intercityEndPoi.observe(viewLifecycleOwner, Observer {
      if (currentPageIndex == 1) {
        updateUI(currentPageIndex)
      }
      if (it != null) {
        binding.tvEndAdd.text = "${it.city} · ${it.title}"
        // 请求车型接口
        val start = viewModel.sharedStartPoint?.string ?: ""
        val end = it.latLonPoint.string
        val startCityCode = viewModel.sharedStartCityCode!!
        val endCityCode = viewModel.intercityEndCityCode!!
        val startAdCode = viewModel.sharedStartAdCode!!
        val endAdCode = viewModel.intercityEndAdCode!!
        updateCarTypesOfRoute(start, end, startCityCode, endCityCode, startAdCode, endAdCode)
      } else
        binding.tvEndAdd.text = ""
    })
    viewModel.intercityEndCitiesData.observe(viewLifecycleOwner, Observer {
      // 市内跨城请求专线,不在市内跨城运营范围
      if (it == null) {
        // A null list means the start has no intercity service: the hot areas hide, the start gets
        // a red notice, and the destination is cleared and locked.
        binding.rlHotContainer.visibility = View.GONE
        binding.tvStartAdd.text = buildSpannedString {
          append(viewModel.sharedStartCity + "•" + viewModel.sharedStartName)
          appendLine()
          append("超出当前城市运营范围，请重新选择", ForegroundColorSpan(Color.RED), AbsoluteSizeSpan(12, true))
        }
        viewModel.updateIntercityEndPoi(null)
        binding.tvEndAdd.isEnabled = false
        return@Observer
      }
      // Example: two cities with 3 and 5 areas give 8 areas sorted by useCount, and only the 6
      // most used are shown.
      val areas = it.convertArea()
      binding.rlHotContainer.visibility = if (areas.isEmpty()) View.GONE else View.VISIBLE
      hotAreaAdapter.setList(areas.take(6))
      // 如果网络请求结果中,不包含已选的目的城市,清除选中的目的城市
      if (it.none { it.cityCode == viewModel.intercityEndCityCode }) {
        viewModel.updateIntercityEndPoi(null)
      }
    })
    PreOrder.selectedNum.observe(this, Observer {
      binding.tvNum.text = it.toString()
      // Keeps selectNum in step with the count chosen in NumSelector, so the car-change clamp
      // compares against it.
      selectNum = it
    })
    PreOrder.remarks.observe(this, Observer {
      // Shows the remarked label as soon as any remark option is checked.
      binding.tvRemark.text = if (it.any { it.isChecked }) {
        getString(R.string.remarked)
      } else {
        getString(R.string.unremarked)
      }
    })

  }

  /**
   * Queries the car types between two points and shows them in the rvCar carousel.
   */
  private fun updateCarTypesOfRoute(
    start: String, end: String, startCityCode: String, endCityCode: String,
    startAdCode: String, endAdCode: String
  ) {
    viewModel.queryIntercityCarTypesOfRoute(
      start,
      end,
      startCityCode,
      endCityCode,
      startAdCode,
      endAdCode,
      0
    ).observe(viewLifecycleOwner, Observer {
      // The adapter, transformer, empty view and item listener are set up only once. Later results
      // just reattach the same adapter.
      if (carTypesAdapter == null) {
        carTypesAdapter = CarOptionAdapter().apply {
          binding.rvCar.setItemTransformer(ScaleFadeTransformer())
          binding.rvCar.adapter = this
          setEmptyView(R.layout.view_route_empty)
          // When the user moves to another car, maxNum becomes that car's seatNum minus one, and a
          // larger selectNum is clamped. For example, seatNum 5 gives maxNum 4, so a chosen 6
          // drops to 4 and tvNum shows 4.
          binding.rvCar.addOnItemChangedListener { _, adapterPosition ->
            if (adapterPosition >= 0 && data.isNotEmpty()) {
              maxNum = data[adapterPosition].seatNum - 1
              if (selectNum > maxNum) {
                binding.tvNum.text = "$maxNum"
                selectNum = maxNum
              }
            }
          }
        }
      } else {
        binding.rvCar.adapter = carTypesAdapter
      }
      carTypesAdapter!!.setList(it)
      // This sets the limit from the first car type as soon as the list loads, before any
      // item-change callback runs, keeping its one reserved seat.
      if (it.isNotEmpty()) maxNum = it[0].seatNum - 1
    })
  }

  /**
   * Carpool hides the options, the divider and the time field. Chartered shows the divider and the
   * time field, and shows the options block only once a destination is set. beginDelayedTransition
   * animates these visibility changes.
   */
  private fun updateUI(currentIndex: Int) {
    when (currentIndex) {
      // 拼车
      0 -> {
        TransitionManager.beginDelayedTransition(binding.root)
        binding.rlOptionsContainer.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.tvTime.visibility = View.GONE
        binding.btnConfirm.text = getString(R.string.next)
      }
      1 -> {
        TransitionManager.beginDelayedTransition(binding.root)
        binding.rlOptionsContainer.visibility =
          if (viewModel.intercityEndPoi.value != null) View.VISIBLE else View.GONE
        binding.divider.visibility = View.VISIBLE
        binding.tvTime.visibility = View.VISIBLE
        binding.btnConfirm.text = getString(R.string.enter_order)
      }
    }
  }

  /**
   * Cancelled picks are ignored, as is an OK result that carries no result_poi_info.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        REQUEST_CODE_START -> {
          val poi = data?.getParcelableExtra<PoiInfo>("result_poi_info")
          if (poi != null) {
            val activity = requireActivity()
            // Only a MainActivity host moves its map to the new start. The view model is updated
            // for any host, which triggers the sharedStartPoi observer.
            if (activity is MainActivity) {
              activity.moveToSpecificPoint(poi)
            }
            viewModel.updateSharedStartPoi(poi)
          }
        }
        REQUEST_CODE_END -> {
          val poi = data?.getParcelableExtra<PoiInfo>("result_poi_info")
          if (poi != null) {
            viewModel.updateIntercityEndPoi(poi)
          }

        }
      }
    }
  }

  /**
   * Flattens the areas of every city, skipping null area lists, and orders them by useCount from
   * high to low. An empty or single-item list is returned as is.
   */
  private fun List<RouteCity>.convertArea(): List<RouteCity> {
    val areas = mutableListOf<RouteCity>()
    forEach { it ->
      it.areas?.forEach {
        areas.add(it)
      }
    }
    if (areas.size > 1) {
      areas.sortByDescending { it.useCount }
    }
    return areas
  }

  /**
   * Both fields open AddressActivity with the matching city list and the current POI, so the
   * picker starts from the present choice. tvEndAdd is disabled while the start city is unserved.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.tvStartAdd -> {
        startActivityForResult(
          intentFor<AddressActivity>(
            "city_list" to viewModel.intercityStartCities,
            "poi" to viewModel.sharedStartPoi.value,
            "type_address" to AddressActivity.TYPE_SELECT_START,
            "is_city_first" to true
          ), REQUEST_CODE_START
        )
      }
      R.id.tvEndAdd -> {
        startActivityForResult(
          intentFor<AddressActivity>(
            "city_list" to viewModel.intercityEndCities,
            "poi" to viewModel.intercityEndPoi.value,
            "type_address" to AddressActivity.TYPE_SELECT_END,
            "is_city_first" to true
          ), REQUEST_CODE_END
        )
      }
    }
  }
}
