/*
 * On submit, checks that a title is filled in, then builds the invoice request from the form and
 * from the orders checked in the shared InvoiceViewModel. It moves on to the result screen when
 * the request's LiveData emits.
 */
package com.teltedor.ui.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.teltedor.R
import com.teltedor.databinding.FragmentInvoiceInfoBinding
import com.teltedor.domain.InvoiceParams
import com.teltedor.ui.activity.InvoiceActivity
import com.teltedor.util.setOnClickListenerWithDelay
import com.teltedor.viewmodel.InvoiceViewModel
import com.quabenix.common.toast

/**
 * The invoice request form for the trips checked in InvoiceOrderFragment.
 */
class InvoiceInfoFragment : BaseFragment<FragmentInvoiceInfoBinding>() {
    private val viewModel: InvoiceViewModel by activityViewModels()

    override fun initUI() {
        val activity = requireActivity() as InvoiceActivity
        activity.updateTitle("开具发票")
        activity.showMenu("")

        binding.btnSubmit.setOnClickListenerWithDelay {
            val title = binding.etTitle.text.toString().trim()
            if (title.isEmpty()) {
                toast("请填写发票抬头")
                return@setOnClickListenerWithDelay
            }
            // Orders come from the activity-scoped view model, so the checks made on the order
            // list are seen here. Ids are joined with commas, e.g. 12 and 15 give "12,15".
            val orders = viewModel.invoiceOrderData.value.orEmpty().filter { it.isChecked }
            val params = InvoiceParams(
                paperTitle = title,
                companyNum = binding.etTaxNumber.text.toString().trim(),
                emailNumber = binding.etEmail.text.toString().trim(),
                orderIds = orders.joinToString(",") { it.id.toString() }
            )
            // The callback only shows a message when one comes back; navigation happens on any
            // emission of the returned LiveData.
            viewModel.requestInvoice(params) { _, msg -> msg?.let { toast(it) } }
                .observe(viewLifecycleOwner) {
                    findNavController().navigate(R.id.action_invoiceInfoFragment_to_invoiceResultFragment)
                }
        }
    }
}
