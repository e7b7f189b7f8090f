package com.teltedor.ui.user

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.teltedor.PassengerApp
import com.teltedor.R
import com.teltedor.databinding.HeaderMainBinding
import com.teltedor.databinding.MenuMainBinding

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
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        content.addView(headerRow)
        header = HeaderMainBinding.inflate(layoutInflater, headerRow)
        menu = MenuMainBinding.inflate(layoutInflater, content, true)
        setContentView(content)

        (application as PassengerApp).shareViewModel.userInfo.observe(this) {
            header.tvNickName.text = it?.nickName ?: getString(R.string.not_logged_in)
        }
    }
}
