/*
 * Shows the invoicing screen. The only setup here is a toolbar, taken lazily from the binding's
 * included toolbar layout and titled with the invoicing string.
 */
package com.teltedor.ui.activity

import androidx.appcompat.widget.Toolbar
import com.teltedor.R
import com.teltedor.databinding.ActivityInvoiceBinding
import com.teltedor.ui.helper.ToolbarManager
import com.teltedor.viewmodel.InvoiceViewModel

class InvoiceActivity :
    BaseActivity<InvoiceViewModel, ActivityInvoiceBinding>(),
    ToolbarManager {

    override val toolbar: Toolbar by lazy {
        binding.layoutToolbar.root
    }

    override fun initUI() {
        initToolbar(this, getString(R.string.invoicing))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
