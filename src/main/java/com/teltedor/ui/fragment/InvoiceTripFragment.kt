/*
 * Lists the orders of one trip. initData asks the activity-scoped view model to query the trip for
 * the "id" argument, and the observer set in initUI builds a new adapter each time invoiceTripData
 * emits.
 */
package com.teltedor.ui.fragment

import androidx.fragment.app.activityViewModels
import com.teltedor.databinding.FragmentInvoiceTripBinding
import com.teltedor.ui.activity.InvoiceActivity
import com.teltedor.ui.adpater.InvoiceOrderAdapter
import com.teltedor.viewmodel.InvoiceViewModel

class InvoiceTripFragment : BaseFragment<FragmentInvoiceTripBinding>() {

    /**
     * Scoped to the activity, so sibling fragments share this instance and its data.
     */
    private val viewModel by activityViewModels<InvoiceViewModel>()

    override fun initUI() {
        viewModel.invoiceTripData.observe(viewLifecycleOwner) {
            binding.rvOrders.adapter = InvoiceOrderAdapter(it, false)
        }
        val activity = requireActivity() as InvoiceActivity
        activity.updateTitle("行程详情")
        activity.showMenu("")
    }

    override fun initData() {
        // With no arguments bundle nothing is queried, but a bundle lacking "id" yields 0 from
        // getInt and queries 0.
        arguments?.getInt("id")?.let { viewModel.queryInvoiceTrip(it) }
    }
}
