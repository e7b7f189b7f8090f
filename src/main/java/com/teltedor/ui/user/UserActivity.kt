/*
 * Builds its layout in code: a padded row holding the header, then the menu, in one vertical
 * column. The header's nickname follows the user info in the app's shared view model. Each menu
 * entry opens an account screen, the rules page in the in-app browser, or the dialer.
 */
package com.teltedor.ui.user

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.teltedor.PassengerApp
import com.teltedor.R
import com.teltedor.databinding.HeaderMainBinding
import com.teltedor.databinding.MenuMainBinding
import com.teltedor.ext.serviceTelPhone
import com.teltedor.ui.activity.FeedbackActivity
import com.teltedor.ui.activity.BrowserActivity
import com.teltedor.ui.activity.H5Config
import com.teltedor.ui.activity.InviteActivity
import com.teltedor.ui.activity.OrderActivity
import com.teltedor.ui.activity.CertificationActivity
import com.teltedor.ui.activity.WalletActivity
import com.teltedor.ui.safety.SafetyActivity
import com.teltedor.ui.setting.SettingsActivity
import com.teltedor.util.setOnClickListenerWithDelay
import com.quabenix.common.makeDial
import org.jetbrains.anko.startActivity
import com.teltedor.ui.activity.UserActivity as PersonalInfoActivity

/**
 * The user centre: who is logged in, and the way to every account screen.
 */
class UserActivity : AppCompatActivity() {
    private lateinit var header: HeaderMainBinding
    private lateinit var menu: MenuMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val headerRow = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            // Converts 16 density-independent pixels to pixels, e.g. 48 at a density of 3.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        content.addView(headerRow)
        // Unlike the menu, the header goes into headerRow and not straight into content, so it
        // gets that row's padding and centring.
        header = HeaderMainBinding.inflate(layoutInflater, headerRow)
        menu = MenuMainBinding.inflate(layoutInflater, content, true)
        setContentView(content)

        (application as PassengerApp).shareViewModel.userInfo.observe(this) {
            // A null user shows the not-logged-in text.
            header.tvNickName.text = it?.nickName ?: getString(R.string.not_logged_in)
        }

        // PersonalInfoActivity is the import alias for ui.activity.UserActivity, a different class
        // from this one.
        header.tvEdit.setOnClickListenerWithDelay { startActivity<PersonalInfoActivity>() }
        menu.flOrder.setOnClickListenerWithDelay { startActivity<OrderActivity>() }
        menu.tvWallet.setOnClickListenerWithDelay { startActivity<WalletActivity>() }
        menu.tvAuth.setOnClickListenerWithDelay { startActivity<CertificationActivity>() }
        menu.tvSafety.setOnClickListenerWithDelay { startActivity<SafetyActivity>() }
        menu.tvInvite.setOnClickListenerWithDelay { startActivity<InviteActivity>() }
        menu.tvFeedback.setOnClickListenerWithDelay { startActivity<FeedbackActivity>() }
        // The rules page is a web page opened in BrowserActivity under the rules centre title.
        menu.tvRules.setOnClickListenerWithDelay {
            BrowserActivity.open(this, H5Config.AGREEMENT_LIST_H5, getString(R.string.rules_center))
        }
        // Only the phone number from serviceTelPhone is used, and dialling waits for that
        // callback.
        menu.tvService.setOnClickListenerWithDelay { serviceTelPhone { phone, _ -> makeDial(phone) } }
        menu.tvSetting.setOnClickListenerWithDelay { startActivity<SettingsActivity>() }
    }
}
