/*
 * Lists carpool orders that match a trip described by the fragment arguments, and lets the user
 * join one. initUI reads the car type and queries the view model with the start and end POI ids,
 * the start time and the car type. Results fill one adapter that is created the first time.
 * Tapping a row's carpool button sends a join request built from the same arguments. On success it
 * shows a result dialog that leads to the order screen; on failure it toasts the error message.
 */
package com.teltedor.ui.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.teltedor.R
import com.teltedor.databinding.FragmentHitchListBinding
import com.teltedor.domain.HitchOrderModel
import com.teltedor.domain.JoinHitchOrderParams
import com.teltedor.domain.PoiInfo
import com.teltedor.ui.adapter.HitchOrderListAdapter
import com.teltedor.ui.dialog.ResultDialog
import com.teltedor.viewmodel.HitchViewModel
import com.quabenix.common.toast
import com.quabenix.map.string

class HitchListFragment : BaseFragment<FragmentHitchListBinding>() {
    private val viewModel: HitchViewModel by activityViewModels()
    /**
     * These values are read lazily on first use. The `!!` here throws only when there is no
     * arguments bundle at all; a missing int key reads as 0.
     */
    private val personNum: Int by lazy {
        arguments?.getInt("personNum")!!
    }
    private val startPoi: PoiInfo by lazy {
        // getParcelable returns null for a missing key, so this throws unless the caller supplied
        // startPoi.
        arguments?.getParcelable<PoiInfo>("startPoi")!!
    }
    private val endPoi: PoiInfo by lazy {
        arguments?.getParcelable<PoiInfo>("endPoi")!!
    }
    private val startTime: Long by lazy {
        arguments?.getLong("startTime")!!
    }

    internal var adapter: HitchOrderListAdapter? = null

    override fun initUI() {
        val carType = arguments?.getInt("carType")!!
        queryHitchList(
            startId = startPoi.id!!,
            endId = endPoi.id!!,
            startTime = startTime,
            carType = carType,
        )
    }

    private fun queryHitchList(
        startId: Int,
        endId: Int,
        startTime: Long,
        carType: Int
    ) {
        viewModel.queryHitchList(
            startId = startId,
            endId = endId,
            startTime = startTime,
            carType = carType
        ).observe(viewLifecycleOwner) {
            // The adapter is created for each view of the list and reused for later results
            if (binding.rvList.adapter == null) {
                adapter = HitchOrderListAdapter().apply {
                    addChildClickViewIds(R.id.btn_carpool)
                    // The position indexes the adapter's current data, so the join uses the row
                    // from the most recent setList.
                    setOnItemChildClickListener { _, _, position ->
                        joinHitchOrder(data[position])
                    }
                }
                binding.rvList.adapter = adapter
                adapter!!.setEmptyView(R.layout.view_car_empty)
            }
            // Each result replaces the whole list rather than appending to it.
            adapter!!.setList(it)
        }
    }

    internal fun joinHitchOrder(model: HitchOrderModel) {
        viewModel.joinHitchOrder(
            params = JoinHitchOrderParams(
                orderId = model.id!!,
                joinSeatNum = personNum,
                startLocation = startPoi.title!!,
                endLocation = endPoi.title!!,
                startOrientation = startPoi.id!!,
                endOrientation = endPoi.id!!,
                startPoint = startPoi.latLonPoint.string(),
                endPoint = endPoi.latLonPoint.string(),
                startTime = startTime,
            ),
        ).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ResultDialog(model).onGranted {
                    // The grant callback navigates to the order screen, passing the joined order's
                    // id taken from the successful result.
                    findNavController().navigate(
                        R.id.action_hitchListFragment_to_hitchOrderFragment,
                        bundleOf("orderId" to it.getOrNull()!!.orderId)
                    )
                }.show(childFragmentManager, null)
            } else if (it.isFailure) {
                // A failure without a message shows nothing.
                it.exceptionOrNull()?.message?.let { message -> toast(message) }
            }
        }
    }
}
