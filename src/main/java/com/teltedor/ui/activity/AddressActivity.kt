/*
 * Lets the user pick an address in two ways: by panning a map, where the settled center is
 * reverse-geocoded into the current selection, or by tapping a POI from a list in a bottom sheet.
 * The list is refilled from nearby or city-wide keyword searches. Intent extras set the initial
 * POI, whether this is a start or end pick, city limiting, and whether the city picker opens
 * first. City picker results come back through onActivityResult and reset the district prefix and
 * the selection. Text edits reach the ViewModel through updatePoiOfCity, which runs the first
 * query at once and debounces later ones via MyHandler. Its LiveData fills the adapter, and
 * tapping an item or confirming returns a PoiInfo as the result.
 */
package com.teltedor.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltedor.R
import com.teltedor.databinding.ActivityAddressBinding
import com.teltedor.domain.PoiInfo
import com.teltedor.manager.MapManager
import com.teltedor.ui.adapter.AddressAdapter
import com.teltedor.ui.helper.ToolbarManager
import com.teltedor.util.setOnClickListenerWithDelay
import com.teltedor.viewmodel.MainViewModel
import com.teltedor.ext.setSpacing
import com.quabenix.common.model.RouteCity
import com.quabenix.common.delay
import com.quabenix.common.intentOf
import com.quabenix.map.toLatLng
import com.quabenix.map.toPoint
import java.lang.ref.WeakReference
import org.jetbrains.anko.dip

class AddressActivity : BaseActivity<MainViewModel, ActivityAddressBinding>(), ToolbarManager,
    MapManager {

    companion object {
        const val RESULT_POI_INFO = "result_poi_info"
        const val POI = "poi"
        const val TYPE_ADDRESS = "type_address"
        const val TYPE_SELECT_START = 0
        const val TYPE_SELECT_END = 1
        const val CITY_LIMIT = "cityLimit"
        const val IS_CITY_FIRST = "is_city_first"
    }

    override val mapView: TextureMapView by lazy { binding.mapView }
    override val savedState: Bundle? by lazy { savedInstanceState }
    override val smoothMarkers: MutableMap<Int, MovingPointOverlay> = mutableMapOf()
    override val mapLifecycle: Lifecycle by lazy { lifecycle }
    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }
    private val behavior by lazy { BottomSheetBehavior.from(binding.addressContainer) }
    /**
     * Defaults to true when the extra is absent and is passed unchanged to every city search.
     */
    private val cityLimit by lazy { intent.getBooleanExtra(CITY_LIMIT, true) }
    /**
     * These three hold the latest search parameters so a delayed handler message queries with the
     * newest values rather than those of the call that queued it.
     */
    private var cityCode = ""
    private var keyword = ""
    private var category = ""
    private val searchHandler by lazy { MyHandler(this) }
    private var addressAdapter: AddressAdapter? = null
    private val cities: ArrayList<RouteCity>? by lazy {
        intent.getParcelableArrayListExtra<RouteCity>(
            "city_list"
        )
    }
    /**
     * A district name prepended to every city search keyword and shown in tvCity instead of the
     * city whenever it is not blank.
     */
    var keywordPrefix = ""
    /**
     * Lets the very first city search run immediately, while all later ones go through the 100 ms
     * debounce.
     */
    private var isFirst = true

    private var addressType: Int = TYPE_SELECT_START
    var selectedPoi: PoiInfo? = null

    override fun initUI() {
        initToolbar(this, getString(R.string.choose_address))
        initMap(MapManager.Options().apply {
            setMoveToLastPoint(false)
            // Only a finished camera move triggers a reverse lookup. The looked-up POI inherits
            // the previous selection's id, so the id survives location changes.
            onCameraChangeFinish { cameraPosition, isFinish ->
                if (isFinish) {
                    cameraPosition.target?.toPoint()?.let { point ->
                        viewModel.queryLocationInfo(point).observe(this@AddressActivity) {
                            it.id = selectedPoi?.id
                            selectedPoi = it
                            binding.tvCity.text = keywordPrefix.ifBlank { it.city }
                            binding.etAdd.setText(it.title)
                        }
                    }
                }
            }
        })
        // Scrolling starts disabled and is turned on only when the sheet collapses, so the map can
        // be dragged only while the list is out of the way.
        mapView.map.uiSettings.isScrollGesturesEnabled = false

        // The sheet starts hidden and hideable, then becomes non-hideable and collapsed in the
        // post block below, once layout heights are known.
        behavior.peekHeight = dip(56)
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN

        binding.contentView.post {
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED

            // For example, a content height of 1800 px and an input height of 200 px give 1600 px,
            // so an expanded sheet never covers the input row.
            val maxHeight = binding.contentView.height - binding.inputContainer.height

            behavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The height is clamped only once a drag ends, so the clamp does not fight the
                    // user's finger.
                    if (newState != BottomSheetBehavior.STATE_DRAGGING && bottomSheet.height > maxHeight) {
                        bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                            height = maxHeight
                        }
                    }

                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            mapView.map.uiSettings.isScrollGesturesEnabled = false
                            binding.btnConfirm.visibility = View.GONE
                        }

                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            mapView.map.uiSettings.isScrollGesturesEnabled = true

                            binding.btnConfirm.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Offsets outside 0..1 come from sliding below the collapsed state. Skipping
                    // them keeps elevation within 0..dip(8); at offset 0.25 both views get 0.75 ×
                    // dip(8).
                    if (slideOffset !in 0f..1f) {
                        return
                    }
                    binding.inputContainer.elevation = dip(8) * (1 - slideOffset)
                    binding.addressContainer.elevation = dip(8) * (1 - slideOffset)
                }

            })
            // Running this inside post means listeners and the initial search start only after
            // initUI has read the extras below and set the initial text.
            bindListener()
        }

        selectedPoi = intent.getParcelableExtra(POI)
        addressType = intent.getIntExtra(TYPE_ADDRESS, TYPE_SELECT_START)
        Selection.selectAll(binding.etAdd.text)
        selectedPoi?.latLonPoint?.let {
            moveToPoint(it.toLatLng())
        }
        if (cities != null) {
            // The prefix is taken from the incoming POI only when a city list was passed; a
            // missing district gives an empty prefix.
            keywordPrefix = selectedPoi?.let { it.district } ?: ""
        }
        subscribeData()

        // A start pick keeps the current title in the input, and an end pick clears it. No
        // TextWatcher is attached yet, so these setText calls trigger no search.
        when (addressType) {
            TYPE_SELECT_START -> {
                binding.tvCity.text =
                    keywordPrefix.ifBlank { selectedPoi?.city }
                binding.etAdd.setText(selectedPoi?.title)
            }
            TYPE_SELECT_END -> {
                binding.tvCity.text =
                    keywordPrefix.ifBlank { selectedPoi?.city }
                binding.etAdd.setText("")
            }
        }

        // Set by hand here because the watcher that normally toggles this button is added later in
        // bindListener.
        binding.btnDel.visibility =
            if (binding.etAdd.text.isNotEmpty()) View.VISIBLE else View.GONE

        if (intent.getBooleanExtra(IS_CITY_FIRST, false)) {
            // The third argument tells the picker whether this is an end selection; the tvCity
            // click below omits it.
            CityActivity.open(this, cities, addressType == TYPE_SELECT_END)
        }
    }

    fun bindListener() {
        binding.btnDel.setOnClickListenerWithDelay {
            binding.etAdd.setText("")
        }
        binding.tvCity.setOnClickListenerWithDelay {
            CityActivity.open(this, cities)
        }
        binding.etAdd.setOnClickListenerWithDelay {
            expandBottomSheet(true)
        }
        binding.etAdd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val keyword = p0.toString()
                // When the text is blank, a start pick lists POIs near the selected point. An end
                // pick searches the whole city with no keyword but a fixed category filter, the
                // same as the initial fill below.
                if (keyword.isBlank()) {
                    binding.btnDel.visibility = View.GONE
                    when (addressType) {
                        TYPE_SELECT_START -> {
                            updatePoiOfNear(selectedPoi?.latLonPoint)
                        }
                        TYPE_SELECT_END -> {
                            updatePoiOfCity(
                                selectedPoi?.cityCode ?: "",
                                "",
                                "050000|060000|070000|090000"
                            )
                        }
                    }

                } else {
                    binding.btnDel.visibility = View.VISIBLE
                    // A non-blank keyword searches the selected city with no category filter.
                    updatePoiOfCity(selectedPoi?.cityCode ?: "", keyword, "")
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        binding.tvInMap.setOnClickListenerWithDelay {
            expandBottomSheet(false)
        }
        when (addressType) {
            TYPE_SELECT_START -> {
                updatePoiOfNear(selectedPoi?.latLonPoint)
            }
            TYPE_SELECT_END -> {
                updatePoiOfCity(
                    selectedPoi?.cityCode ?: "",
                    "",
                    "050000|060000|070000|090000"
                )
            }
        }

        // Expands the sheet after 200 ms so the list opens once the initial search has been
        // started.
        delay(200) {
            expandBottomSheet(true)
        }
    }

    private fun expandBottomSheet(isShow: Boolean) {
        if (isShow) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun subscribeData() {
        viewModel.nearPoiData.observe(this) {
            addressAdapter?.apply {
                // mergeList flattens POIs and their qualifying sub-POIs into one list before it
                // replaces the adapter contents.
                setList(mergeList(it.pois))
            }
            if (it.pois.size > 0) {
                binding.rvAddress.scrollToPosition(0)
            }
        }
        viewModel.cityPoiData.observe(this) {
            addressAdapter?.apply {
                setList(mergeList(it.pois))
            }
            if (it.pois.size > 0) {
                binding.rvAddress.scrollToPosition(0)
            }
        }

        binding.btnConfirm.setOnClickListenerWithDelay {
            // Returns whatever the map or city picker last stored in selectedPoi.
            setResult(selectedPoi!!)
        }

    }

    private fun setResult(poiInfo: PoiInfo) {
        setResult(Activity.RESULT_OK, intentOf(RESULT_POI_INFO to poiInfo))
        finish()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_bottom)
    }

    private fun updatePoiOfNear(latLng: LatLonPoint?) {
        initAddressAdapter()
        // With a null point no query is sent and the list keeps its current contents, though the
        // adapter is still created.
        latLng?.let {
            viewModel.queryNearPoi(it)
        }
    }

    private fun updatePoiOfCity(cityCode: String, keyword: String, category: String) {
        initAddressAdapter()
        Log.e("TAG", "updatePoiOfCity: $keyword $category")
        this.cityCode = cityCode
        this.keyword = keyword
        this.category = category
        // For example, typing three characters less than 100 ms apart makes each later call cancel
        // the pending message 0 and requeue it. Only the final text is queried, 100 ms after the
        // last keystroke.
        if (isFirst) {
            isFirst = false
            queryPoiOfCity()
        } else {
            searchHandler.removeMessages(0)
            searchHandler.sendEmptyMessageDelayed(0, 100)
        }
    }


    private fun queryPoiOfCity() {
        // The search term is prefix plus keyword, so a selected district narrows every keyword
        // search.
        viewModel.queryCityPoi(cityCode, keywordPrefix + keyword, category, cityLimit)
    }

    private fun initAddressAdapter() {
        if (addressAdapter == null) {
            val adapter = AddressAdapter()
            // With spanCount 3, spanCount / 3 is 1 column.
            val spanCount = 3
            // View type 1 fills the whole row, all other types take one column
            adapter.setGridSpanSizeLookup(GridSpanSizeLookup { _, viewType, _ ->
                if (viewType == 1) spanCount else spanCount / 3
            })
            binding.rvAddress.layoutManager = GridLayoutManager(this, 3)
            binding.rvAddress.adapter = adapter
            binding.rvAddress.setSpacing(dip(16), dip(8))
            // A tapped item is returned directly, bypassing selectedPoi.
            adapter.setOnItemClickListener { _, _, position ->
                setResult(adapter.data[position])
            }
            addressAdapter = adapter
        }
    }

    override fun onDestroy() {
        // Drops any queued debounce message so no search runs after the activity is destroyed.
        searchHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the city picker is handled. OK with no data closes this screen
        // too, and a present intent must carry the poiInfo extra.
        if (resultCode == Activity.RESULT_OK && requestCode == CityActivity.CODE_CITY) {
            if (data == null) {
                finish()
                return
            }
            val poiInfo = data.getParcelableExtra<PoiInfo>("poiInfo")!!
            keywordPrefix = poiInfo.district ?: ""
            binding.tvCity.text = keywordPrefix.ifBlank { poiInfo.city }
            moveToPoint(poiInfo.latLonPoint.toLatLng())
            viewModel.queryLocationInfo(poiInfo.latLonPoint).observe(this@AddressActivity) {
                // The lookup result keeps the picked POI's id while its other fields come from the
                // reverse lookup.
                it.id = poiInfo.id
                selectedPoi = it
                binding.etAdd.setText(it.title)
            }
        }
    }

    /**
     * Each PoiItem becomes a PoiInfo tagged 1. Each of its sub-POIs whose subName ends with the
     * given suffix character follows it, tagged 2, with the parent's province, city, city code and
     * ad code. All entries carry the current selectedPoi id, and an empty input gives an empty
     * list.
     */
    private fun mergeList(list: ArrayList<PoiItem>): List<PoiInfo> {
        val result = mutableListOf<PoiInfo>()
        list.forEach {
            val poi = PoiInfo(
                it.provinceName,
                it.cityName, "", it.title, it.snippet,
                it.latLonPoint, it.cityCode,
                it.adCode, selectedPoi?.id, 1
            )
            result.add(poi)
            it.subPois.forEach { item ->
                if (item.subName.endsWith("门")) {
                    val subPoi = PoiInfo(
                        it.provinceName,
                        it.cityName, "", item.title, item.subName,
                        item.latLonPoint, it.cityCode,
                        it.adCode, selectedPoi?.id, 2
                    )
                    result.add(subPoi)
                }
            }
        }
        return result
    }

    /**
     * Holds the activity weakly so a pending debounce message does not keep a finished activity
     * alive. Message 0 runs queryPoiOfCity on the thread that created the handler, which is the UI
     * thread, since it is created lazily from there.
     */
    class MyHandler(activity: AddressActivity) : Handler() {

        private val reference = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            // Returns without querying if the activity has already been collected.
            val activity = reference.get() ?: return
            if (msg.what == 0) {
                activity.queryPoiOfCity()
            }
        }
    }

}
