/*
 * Lets the user pick an intercity city and then a fence in it, choosing the departure when no
 * start PoiInfo arrived in the intent and the destination otherwise. After loading, one fence list
 * result fills two lists: cities in rvCity and their fence groups in rvCityFence. Tapping a city
 * scrolls the fence list, and tapping a fence opens IntercityFenceActivity with this screen's
 * extras passed on.
 */
package com.teltedor.ui.intercity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltedor.R
import com.teltedor.base.AppActivity
import com.teltedor.common.base.viewmodel.parseState
import com.teltedor.databinding.ActivityIntercityCityBinding
import com.teltedor.ext.initToolbar
import com.teltedor.model.domain.PoiInfo
import com.teltedor.model.params.Contacts
import com.teltedor.ui.adapter.FenceParentAdapter
import com.teltedor.ui.adapter.IntercityCityListAdapter
import com.teltedor.viewmodel.IntercityViewModel
import org.jetbrains.anko.startActivity

/**
 * description : 城际拼车城市页面
 */
class IntercityCityActivity : AppActivity<ActivityIntercityCityBinding, IntercityViewModel>() {


    private val startFenceIds: String? by lazy { intent?.getStringExtra("startFenceIds") }
    /**
     * Is 1 when the intent has no orderType extra.
     */
    private val orderType: Int? by lazy { intent?.getIntExtra("orderType", 1) }
    private val startContacts: Contacts? by lazy { intent?.getParcelableExtra<Contacts>("startContacts") }
    private val startPoiInfo: PoiInfo? by lazy { intent?.getParcelableExtra<PoiInfo>("startPoiInfo") }
    /**
     * Set in initialize; the city click listener scrolls through it, so initialize must have run
     * before any city is tapped.
     */
    private lateinit var layoutManager: LinearLayoutManager

    override fun initialize(savedInstanceState: Bundle?) {
        if (startPoiInfo == null) {
            binding.layoutToolbar.toolbar.initToolbar(this, "选择出发城市")
        } else {
            binding.layoutToolbar.toolbar.initToolbar(this, "选择终点城市")
        }
        layoutManager = LinearLayoutManager(this)
        binding.rvCityFence.layoutManager = layoutManager
    }

    override fun lazyLoadData() {
        if (startPoiInfo == null) {
            viewModel.intercityFenceList()
        } else {
            // For the destination, the departure's adCode and startFenceIds go along with the
            // request.
            viewModel.intercityFenceList(startPoiInfo?.adCode, startFenceIds)
        }
    }

    override fun observerData() {
        viewModel.intercityFenceListInfo.observe(this) {
            parseState(it, {

                val cityAdapter = IntercityCityListAdapter(it)
                binding.rvCity.adapter = cityAdapter
                cityAdapter.setOnItemClickListener { _, _, position ->
                    cityAdapter.setDefaultFirst(position)
                    cityAdapter.notifyDataSetChanged()
                    // Brings the fence group at the tapped city's index to the top (city 3 shows
                    // group 3), since both adapters are built from the same list.
                    layoutManager.scrollToPositionWithOffset(position, 0)
                }

                val fenceParentAdapter = FenceParentAdapter(it)
                fenceParentAdapter.setOnChildAdapterClick {

                    // The inner it is the tapped fence, not the list result.
                    startActivity<IntercityFenceActivity>(
                        "orderType" to orderType,
                        "fenceInfo" to it,
                        "startContacts" to startContacts,
                        "startPoiInfo" to startPoiInfo,
                        "startFenceIds" to startFenceIds
                    )
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
                }

                binding.rvCityFence.adapter = fenceParentAdapter

            })

        }
    }
}
