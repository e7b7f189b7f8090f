/*
 * Shows a safety screen whose driver group is shown or hidden by the "type" extra. The ctv6 label
 * and icon track whether the shared user info has an emergency contact. Tapping the label opens
 * EmergencyContactEditor. Its result is saved through the activity's view model, and once that
 * save emits, the shared user info is patched in place, so the observer refreshes the label. Other
 * buttons go back or start a dial.
 */
package com.teltedor.ui.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.teltedor.R
import com.teltedor.databinding.ActivitySecurityBinding
import com.teltedor.ext.updateValue
import com.teltedor.ui.dialog.EmergencyContactEditor
import com.teltedor.util.StatusBarUtils
import com.teltedor.util.setOnClickListenerWithDelay
import com.teltedor.viewmodel.MainViewModel
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.makeDial
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.topPadding

class SecurityActivity : BaseActivity<MainViewModel, ActivitySecurityBinding>() {

    /**
     * open passes one of these values as the "type" extra, and initUI reads it back.
     */
    companion object {
        const val TYPE_INFO = 0
        const val TYPE_POLICE = 1
        fun open(context: Context, type: Int) {
            context.startActivity<SecurityActivity>("type" to type)
        }
    }

    override fun initUI() {
        // Pads the app bar by the status bar height so its content sits below the status bar.
        binding.appBar.topPadding = StatusBarUtils.getStatusBarHeight(this)
        // A missing extra counts as TYPE_INFO. Any other value leaves driverGroup at its layout
        // visibility.
        when(intent.getIntExtra("type", TYPE_INFO)){
            TYPE_INFO-> binding.driverGroup.visibility = View.GONE
            TYPE_POLICE-> binding.driverGroup.visibility = View.VISIBLE
        }
        shareViewModel.userInfo.observe(this, {
            if (it?.emergencyContact.isNotNullAndEmpty()) {
                binding.ctv6.text = getString(R.string.added)
                // The explicit bounds are needed because setCompoundDrawables, unlike its
                // WithIntrinsicBounds variant, draws nothing without them.
                val drawable: Drawable = ContextCompat.getDrawable(this, R.drawable.ic_checkmark)!!
                drawable.setBounds(0,0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                binding.ctv6.setCompoundDrawables(drawable, null, null, null)
            } else {
                binding.ctv6.text = getString(R.string.not_added)
                val drawable: Drawable = ContextCompat.getDrawable(this, R.drawable.ic_uncheckmark)!!
                drawable.setBounds(0,0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                binding.ctv6.setCompoundDrawables(drawable, null, null, null)

            }
        })
        binding.ctv6.setOnClickListenerWithDelay {
            // The shared info changes only after the save's LiveData emits. Both contact fields
            // are copied from the editor data, and the !! throws if either is null.
            EmergencyContactEditor.newInstance { data ->
                viewModel.saveUserInfo(data).observe(this) { _ ->
                    shareViewModel.userInfo.updateValue { info ->
                        info?.emergencyContact = data.emergencyContact!!
                        info?.emergencyContactPhone = data.emergencyContactPhone!!
                    }
                }

            }.show(supportFragmentManager, null)
        }
        binding.btnUp.setOnClickListenerWithDelay { onBackPressed() }
        binding.btnPolice.setOnClickListenerWithDelay { makeDial("110") }
    }

}
