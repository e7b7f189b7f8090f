package com.teltedor.ui.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quabenix.common.isNotNullAndEmpty
import com.teltedor.R
import com.teltedor.service.SocketService
import com.teltedor.util.Caches
import org.jetbrains.anko.startService

/**
 * Hosts the login graph (login, bind, verify, password); its fragments set RESULT_OK and finish it
 * once a user is logged in.
 */
class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }

    /** Once a user is logged in, the socket service runs, as MainActivity starts it for a stored token. */
    override fun finish() {
        if (Caches.accessToken.isNotNullAndEmpty()) startService<SocketService>()
        super.finish()
    }
}
