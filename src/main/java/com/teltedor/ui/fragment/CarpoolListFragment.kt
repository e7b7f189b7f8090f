/*
 * Shows carpool offers between a start and end point taken from the fragment arguments, and leads
 * to the carpool create screen either to join a listed offer or to publish a new one. The list
 * comes from the activity-scoped CarpoolViewModel. Before navigating to join, the same view model
 * is given the chosen offer's pretime.
 */
package com.teltedor.ui.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.teltedor.R
import com.teltedor.databinding.FragmentCarpoolListBinding
import com.teltedor.ui.adapter.CarpoolListAdapter
import com.teltedor.viewmodel.CarpoolViewModel
import com.quabenix.common.toast
import org.jetbrains.anko.sdk27.coroutines.onClick

class CarpoolListFragment : BaseFragment<FragmentCarpoolListBinding>() {

    private val viewModel: CarpoolViewModel by activityViewModels()

    override fun initUI() {
        val startPoint = arguments?.getString("startPoint")
        val endPoint = arguments?.getString("endPoint")
        // If either point is missing or empty, a toast is shown and initUI returns early, so
        // neither the list observer nor the publish click handler is set up.
        if (startPoint.isNullOrEmpty() || endPoint.isNullOrEmpty()) {
            toast("参数获取异常")
            return
        }
        // Each emission builds a new adapter from a mutable copy of the list and replaces the one
        // on rvList.
        viewModel.queryCarpoolList(startPoint, endPoint).observe(this, Observer {
            val adapter = CarpoolListAdapter(it.toMutableList())
            adapter.addChildClickViewIds(R.id.btn_carpool)
            adapter.setOnItemChildClickListener { _, _, position ->
                viewModel.updateGoTime(adapter.data[position].pretime)
                findNavController().navigate(
                    R.id.action_carpoolListFragment_to_carpoolCreateFragment, bundleOf(
                        "carpoolMode" to CarpoolCreateFragment.CARPOOL_MODE_JOIN, "orderInfo" to adapter.data[position]
                    )
                )
            }
            binding.rvList.adapter = adapter
            adapter.setEmptyView(R.layout.view_car_empty)
        })

        binding.btnPublish.onClick {
            findNavController().navigate(
                R.id.action_carpoolListFragment_to_carpoolCreateFragment,
                bundleOf("carpoolMode" to CarpoolCreateFragment.CARPOOL_MODE_CREATE)
            )
        }
    }

}
