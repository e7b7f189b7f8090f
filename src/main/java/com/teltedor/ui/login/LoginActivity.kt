package com.teltedor.ui.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teltedor.R

/**
 * Hosts the login graph (login, bind, verify, password); its fragments set RESULT_OK and finish it
 * once a user is logged in.
 */
class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }
}
