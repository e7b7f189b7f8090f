/*
 * Holds one shared instance that turns a TagAliasBean into the matching JPush alias call, passing
 * the caller's sequence through to JPush unchanged.
 */
package com.teltedor.push

import android.content.Context
import cn.jpush.android.api.JPushInterface

/**
 * Carries PushManager's alias requests to JPush: action 2 sets the alias, 3 deletes it, 5 asks
 * for it.
 */
class TagAliasOperatorHelper private constructor() {

    class TagAliasBean {
        var action: Int = 0
        var alias: String? = null
        var isAliasAction: Boolean = false
    }

    fun handleAction(context: Context, sequence: Int, bean: TagAliasBean) {
        // Beans not marked as alias actions are dropped, as is any action other than 2, 3 or 5.
        if (!bean.isAliasAction) return
        when (bean.action) {
            ACTION_SET -> JPushInterface.setAlias(context, sequence, bean.alias)
            ACTION_DELETE -> JPushInterface.deleteAlias(context, sequence)
            ACTION_GET -> JPushInterface.getAlias(context, sequence)
        }
    }

    companion object {
        const val ACTION_SET = 2
        const val ACTION_DELETE = 3
        const val ACTION_GET = 5

        /**
         * Created once with the class; the private constructor leaves getInstance as the only way
         * to reach it.
         */
        private val instance = TagAliasOperatorHelper()

        fun getInstance() = instance
    }
}
