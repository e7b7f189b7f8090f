package com.teltedor.ext

import android.app.Activity
import android.content.Intent
import android.view.View
import com.teltedor.ui.login.LoginActivity
import com.teltedor.util.Caches
import com.teltedor.util.setOnClickListenerWithDelay

private const val REQUEST_LOGIN = 1001

/**
 * Runs block on a click when a user is logged in; otherwise opens the login, for a result, from
 * the activity the view is in.
 */
fun View.onClickWithAuth(block: () -> Unit) {
    setOnClickListenerWithDelay {
        if (Caches.accessToken.isNullOrEmpty()) {
            val activity = context as Activity
            activity.startActivityForResult(Intent(activity, LoginActivity::class.java), REQUEST_LOGIN)
        } else {
            block()
        }
    }
}
