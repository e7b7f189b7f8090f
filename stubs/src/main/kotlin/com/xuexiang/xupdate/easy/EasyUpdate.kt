// Stand-in for XUpdate (not served): the update server cannot be had, so a check finds no update and never touches the network.
package com.xuexiang.xupdate.easy

import android.content.Context

object EasyUpdate {
    @JvmStatic
    fun checkUpdate(context: Context, updateUrl: String) {
    }
}
