package com.teltedor.common.widget.progress

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.teltedor.common.ext.textHideProgress

/** Ties [button]'s progress to this screen: a progress still shown ends when the screen stops. */
fun LifecycleOwner.bindProgressButton(button: TextView) {
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) button.textHideProgress()
    })
}
