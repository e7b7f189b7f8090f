/*
 * Lets the user pick a city, district or search hit and returns it to the caller as a PoiInfo
 * under the "poiInfo" result key. Cities come from a RouteCity list passed in the intent or from
 * the bundled city.json. convertCities turns them into letter-titled city and region nodes for the
 * grid adapter, and convertArea flattens them into the list behind the hot header and the search
 * box. Callers start it through the companion open functions, which set the request code and
 * extras.
 */
package com.teltedor.ui.activity

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teltedor.R
import com.teltedor.databinding.ActivityCityBinding
import com.teltedor.databinding.HeaderHotCityBinding
import com.teltedor.domain.CityNode
import com.teltedor.domain.PoiInfo
import com.teltedor.domain.RegionNode
import com.teltedor.domain.TitleNode
import com.teltedor.ui.adpater.CityListAdapter
import com.teltedor.ui.adapter.HotAreaListAdapter
import com.teltedor.ui.adapter.SearchResultAdapter
import com.teltedor.ui.helper.ToolbarManager
import com.teltedor.viewmodel.CityViewModel
import com.quabenix.common.finishWithResult
import com.quabenix.common.model.RouteCity
import com.quabenix.map.toPoint
import java.util.Locale
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivityForResult

class CityActivity : BaseActivity<CityViewModel, ActivityCityBinding>(), ToolbarManager {

    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }
    /**
     * Inflated once but only attached as the grid header when SHOW_TYPE is true.
     */
    private val headerBinding by lazy { HeaderHotCityBinding.inflate(layoutInflater) }
    /**
     * True when the intent carried CITY_LIST. It picks convertArea's flattening and whether search
     * matches on area or on city.
     */
    private var isKnownCityList = false
    /**
     * Kept in a field so the index-bar listener reads the adapter's data at the time of the tap.
     */
    private lateinit var citiesAdapter: CityListAdapter

    /**
     * Builds both data shapes, then wires four click paths (hot header, city, region, search).
     * Each one finishes with a PoiInfo and plays the same slide-out animation.
     */
    override fun initUI() {
        initToolbar(this, "选择城市")

        // Use the passed city list if there is one, otherwise the bundled city.json
        val knownCities = (intent.getParcelableArrayListExtra<RouteCity>(CITY_LIST).also { isKnownCityList = it != null }
            ?: assets.open("city.json").reader().use { reader -> Gson().fromJson<ArrayList<RouteCity>>(
                reader,
                object : TypeToken<ArrayList<RouteCity>>() {}.type
            ) })!!
        val list = convertCities(knownCities)
        // With a passed list of two cities holding three areas each, this gives six area entries
        // ordered by useCount. Without a passed list it is the city list itself.
        val areaList = convertArea(knownCities, isKnownCityList)
        // The span count of 3 is the same value handed to CityListAdapter on the next line.
        val layoutManager = GridLayoutManager(this, 3)
        val adapter = CityListAdapter(list, 3)
        binding.rvList.layoutManager = layoutManager
        binding.rvList.adapter = adapter

        // The extra defaults to false, so the hot header is hidden unless open was called with
        // isShowHot.
        if (intent.getBooleanExtra(SHOW_TYPE, false)) {
            // Only the first six entries are shown: the six most used areas for a passed list, or
            // the first six cities in file order for city.json.
            headerBinding.rvHotcity.adapter =
                HotAreaListAdapter(areaList.take(6).toMutableList()).apply {
                    setOnItemClickListener { _, _, position ->
                        finishWithResult(
                            "poiInfo" to with(data[position]) {
                                // point and cityCode must be non-null here, or the !! throws
                                // before the result is set.
                                PoiInfo(
                                    "",
                                    city,
                                    area,
                                    this@with.name,
                                    "",
                                    point!!.toPoint(), cityCode!!, adCode, id
                                )
                            }
                        )
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
                    }
                }
            adapter.setHeaderView(headerBinding.root)
        }
        //点击城市
        adapter.setOnCityClickListener { cityNode, _ ->
            if (cityNode.childNode == null) {
                finishWithResult(
                    "poiInfo" to cityNode.run {
                        PoiInfo(
                            "",
                            cityName,
                            "",
                            keyword,
                            "",
                            point!!.toPoint(), cityCode!!, adCode
                        )
                    }
                )
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
            }
        }
        //点击区县
        adapter.setOnRegionClickListener { regionNode, _ ->
            if (regionNode.point == null || regionNode.cityCode == null) {
                return@setOnRegionClickListener
            }
            finishWithResult(
                "poiInfo" to regionNode.run {
                    PoiInfo(
                        "",
                        city,
                        area,
                        keyword,
                        "",
                        point!!.toPoint(), cityCode!!, adCode, id
                    )
                }
            )
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
        }
        citiesAdapter = adapter
        // Counts entries in adapter.data, not cities, so this threshold depends on how the adapter
        // lays out its nodes.
        if (adapter.data.size > 20) {
            binding.indexLayout.visibility = View.VISIBLE
            // Letters keep the order of convertCities' groups, which is first-seen order, not
            // alphabetical.
            binding.indexLayout.indexBar.setIndexsList(list.filterIsInstance<TitleNode>().map { it.title })
            // With the header attached (count 1) and the "S" title at data index 4, the scroll
            // goes to position 5. If no title matches, indexOfFirst gives -1, so the target
            // becomes headerLayoutCount - 1.
            binding.indexLayout.indexBar.setIndexChangeListener { index ->
                val positionForSection = citiesAdapter.data.indexOfFirst { it is TitleNode && it.title == index }
                // The hot-city header sits before the data, so it is added to the data index.
                layoutManager.scrollToPositionWithOffset(positionForSection + citiesAdapter.headerLayoutCount, 0)
            }
        } else {
            binding.indexLayout.visibility = View.GONE
        }
        val searchListAdapter = SearchResultAdapter().apply {
            setOnItemClickListener { _, _, position ->
                finishWithResult(
                    "poiInfo" to with(data[position]) {
                        PoiInfo(
                            "",
                            city,
                            area,
                            this@with.name,
                            "",
                            point!!.toPoint(), cityCode!!, adCode, id
                        )
                    }
                )
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
            }
        }
        binding.rvSearchResult.adapter = searchListAdapter
        binding.etCity.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only text counts as empty and brings back the grid.
                if (s.toString().isNotBlank()) {
                    binding.flCityList.visibility = View.GONE
                    binding.rvSearchResult.visibility = View.VISIBLE
                    // Matching is a case-sensitive substring test, and a null area or city never
                    // matches.
                    searchListAdapter.setList(if (isKnownCityList) areaList.filter {
                        it.area?.contains(s.toString()) ?: false
                    } else areaList.filter { it.city?.contains(s.toString()) ?: false })
                } else {
                    binding.flCityList.visibility = View.VISIBLE
                    binding.rvSearchResult.visibility = View.GONE
                }
            }
        })
    }

    override fun onBackPressed() {
        // Back returns RESULT_OK with no "poiInfo" extra, so callers cannot rely on the code alone
        // to mean a selection was made.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        // Called after super so the exit animation replaces the one finishing would use.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right)
    }

    /**
     * Groups by the first character of pinYin, which must be non-null and non-empty. For beijing,
     * shanghai, baoding this gives B [beijing, baoding] and S [shanghai]. Each city's areas become
     * RegionNode children.
     */
    private fun convertCities(cities: ArrayList<RouteCity>): List<BaseNode> {
        val result = arrayListOf<BaseNode>()
        cities.groupBy { it.pinYin!!.first().toString() }.forEach { (pinYin, list) ->
            result.add(
                TitleNode(
                    list.map { cityInfo ->
                        CityNode(cityInfo.areas?.map { RegionNode(null, it) }?.toMutableList(), cityInfo)
                    }.toMutableList(),
                    pinYin.uppercase(Locale.getDefault())
                )
            )
        }
        return result
    }

    /**
     * For a passed list, every area is flattened out, flagged isArea on the same RouteCity objects
     * the caller sent, and sorted by useCount from high to low. Otherwise the cities are copied
     * unchanged.
     */
    private fun convertArea(cities: List<RouteCity>, input: Boolean): List<RouteCity> {
        val result = arrayListOf<RouteCity>()
        if (input) {
            cities.forEach { it.areas?.forEach {
                it.isArea = true
                result.add(it)
            } }

            // The size check only skips sorting lists of zero or one entries.
            if (result.size > 1) {
                result.sortByDescending { it.useCount }
            }
        } else {
            result.addAll(cities)
        }
        return result
    }

    companion object {
        /**
         * Request code shared by both open functions, so callers match results on it.
         */
        const val CODE_CITY = 0
        const val CITY_LIST = "city_list"
        const val SHOW_TYPE = "SHOW_TYPE"

        /**
         * A null list leaves initUI without a CITY_LIST, so it falls back to city.json.
         */
        fun open(activity: Activity, list: List<RouteCity>?, isShowHot: Boolean = false) {
            activity.startActivityForResult<CityActivity>(
                CODE_CITY, CITY_LIST to list, SHOW_TYPE to isShowHot
            )
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.no_anim)
        }

        /**
         * Started through the fragment so the result is delivered to that fragment rather than
         * only its activity.
         */
        fun open(fragment: Fragment, list: List<RouteCity>?, isShowHot: Boolean = false) {
            fragment.startActivityForResult(fragment.requireActivity().intentFor<CityActivity>(
                CITY_LIST to list, SHOW_TYPE to isShowHot
            ), CODE_CITY)
            fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.no_anim)
        }
    }
}
