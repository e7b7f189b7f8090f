package com.quabenix.common.utils

import android.app.Application

object SystemUtil {
    /**
     * The name of the process this code runs in.
     */
    fun getProcessName(): String? = Application.getProcessName()
}
