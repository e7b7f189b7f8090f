/*
 * Shows the system settings screen with a toolbar titled from a string resource. The toolbar is
 * taken lazily from the binding, so it resolves when initToolbar first reads it.
 */
package com.teltedor.ui.activity

import androidx.appcompat.widget.Toolbar
import com.teltedor.R
import com.teltedor.databinding.ActivitySettingsBinding
import com.teltedor.ui.helper.ToolbarManager
import com.teltedor.viewmodel.BaseViewModel

class SettingsActivity : BaseActivity<BaseViewModel, ActivitySettingsBinding>(), ToolbarManager {

    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }

    override fun initUI() {
        initToolbar(this, getString(R.string.system_settings))
    }

}
