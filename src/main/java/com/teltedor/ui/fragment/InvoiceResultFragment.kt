/*
 * Sets the host activity's title and clears its menu, then routes the user out of this screen: the
 * home button and the system back press both go to the invoice order fragment, and the history
 * button goes to the invoice history fragment.
 */
package com.teltedor.ui.fragment

import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.teltedor.R
import com.teltedor.databinding.FragmentInvoiceResultBinding
import com.teltedor.ui.activity.InvoiceActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class InvoiceResultFragment : BaseFragment<FragmentInvoiceResultBinding>() {
    override fun initUI() {
        // The cast throws if this fragment is hosted by any activity other than InvoiceActivity.
        val activity = requireActivity() as InvoiceActivity
        activity.updateTitle("开具发票")
        activity.showMenu("")
        binding.btnHome.onClick {
            findNavController().navigate(R.id.action_invoiceResultFragment_to_invoiceOrderFragment)
        }
        binding.btnHistory.onClick {
            findNavController().navigate(R.id.action_invoiceResultFragment_to_invoiceHistoryFragment)
        }
        // Registered with the view's lifecycle, so the callback is dropped when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_invoiceResultFragment_to_invoiceOrderFragment)
        }
    }
}
