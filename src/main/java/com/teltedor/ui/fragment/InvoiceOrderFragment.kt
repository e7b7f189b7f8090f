/*
 * Lets the user pick orders to invoice. initData asks the shared InvoiceViewModel to load orders,
 * and the observer builds an adapter in which each row tap flips that order's isChecked flag.
 * filterOrders then recalculates the summary text and whether the next button is enabled. The
 * activity's menu button opens the invoice history, and next moves on to the invoice info screen.
 */
package com.teltedor.ui.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.teltedor.R
import com.teltedor.databinding.FragmentInvoiceOrderBinding
import com.teltedor.ext.setItemAnimatorEnabled
import com.teltedor.ui.activity.InvoiceActivity
import com.teltedor.ui.adpater.InvoiceOrderAdapter
import com.teltedor.viewmodel.InvoiceViewModel
import com.quabenix.common.model.OrderInfo
import org.jetbrains.anko.sdk27.coroutines.onClick

class InvoiceOrderFragment : BaseFragment<FragmentInvoiceOrderBinding>() {
    private val viewModel: InvoiceViewModel by activityViewModels()
    private val navController by lazy { findNavController() }
    /**
     * This is assigned only when order data arrives, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: InvoiceOrderAdapter

    override fun initUI() {
        val activity = requireActivity() as InvoiceActivity
        activity.updateTitle("开具发票")
        activity.showMenu("开票历史")

        activity.getMenuButton().setOnClickListener {
            navController.navigate(R.id.action_invoiceOrderFragment_to_invoiceHistoryFragment)
        }

        viewModel.invoiceOrderData.observe(viewLifecycleOwner) {
            binding.rvOrders.setItemAnimatorEnabled(false)
            adapter = InvoiceOrderAdapter(it).apply {
                setOnItemClickListener { _, _, position ->
                    val tripInfo = this.data[position]
                    tripInfo.isChecked = !tripInfo.isChecked
                    this.notifyItemChanged(position)
                    // The summary is recalculated after every toggle so the button and the total
                    // match the current checked flags.
                    filterOrders(it)
                }
            }
            binding.rvOrders.adapter = adapter
            // The first pass sets the state for orders that are already checked. If none are
            // checked, next stays disabled and the text reads "0个行程，共0.00元".
            filterOrders(it)
        }

        binding.btnNext.onClick {
            navController.navigate(R.id.action_invoiceOrderFragment_to_invoiceInfoFragment)
        }
    }

    // Updates the next button and the summary text from the checked orders
    fun filterOrders(data: List<OrderInfo>) {
        val checkedItems = data.filter { it.isChecked }
        var totalFee = 0
        for (item in checkedItems) {
            totalFee += item.totalFee
        }
        binding.btnNext.isEnabled = checkedItems.isNotEmpty()
        // Fees are summed in fen: checked fees 1500 and 2300 give 3800, shown as
        // "2个行程，共38.00元".
        binding.tvAccumulate.text = String.format("%d个行程，共%.2f元", checkedItems.size, totalFee / 100.0)
    }

    override fun initData() {
        viewModel.queryInvoiceOrders()
    }
}
