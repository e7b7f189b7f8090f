/*
 * Shows the invoice history list from the activity-scoped InvoiceViewModel. initData starts the
 * history query, and each result the observer receives rebuilds the adapter. Tapping an item's
 * child view opens its trip screen, and a back press goes to the order list.
 */
package com.teltedor.ui.fragment

import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.teltedor.R
import com.teltedor.databinding.FragmentInvoiceHistoryBinding
import com.teltedor.ui.activity.InvoiceActivity
import com.teltedor.ui.adpater.InvoiceHistoryAdapter
import com.teltedor.viewmodel.InvoiceViewModel

class InvoiceHistoryFragment : BaseFragment<FragmentInvoiceHistoryBinding>() {
    private val viewModel: InvoiceViewModel by activityViewModels()

    override fun initUI() {
        val activity = requireActivity() as InvoiceActivity
        activity.updateTitle("开票历史")
        activity.showMenu("")

        viewModel.invoiceHistoryData.observe(viewLifecycleOwner) {
            // A new adapter is created on every emission, so the click handler always reads the
            // list that was delivered last.
            binding.rvHistory.adapter = InvoiceHistoryAdapter(it).apply {
                // The tapped item's id goes into the bundle under the key "id".
                setOnItemChildClickListener { _, _, position ->
                    findNavController().navigate(R.id.action_invoiceHistoryFragment_to_invoiceTripFragment, bundleOf("id" to this.data[position].id))
                }
            }
        }

        // Back press returns to the order list
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // The callback is registered with this fragment as its lifecycle owner, so it stops
            // handling back presses once the fragment is destroyed.
            findNavController().navigate(R.id.action_invoiceHistoryFragment_to_invoiceOrderFragment)
        }
    }

    override fun initData() {
        viewModel.queryInvoiceHistory()
    }
}
