package com.teltedor.push

import android.content.Context
import cn.jpush.android.api.JPushInterface

/**
 * Carries PushManager's alias requests to JPush. Action 2 sets the alias; a request without an
 * alias clears it.
 */
class TagAliasOperatorHelper private constructor() {

    class TagAliasBean {
        var action: Int = 0
        var alias: String? = null
        var isAliasAction: Boolean = false
    }

    fun handleAction(context: Context, sequence: Int, bean: TagAliasBean) {
        if (bean.isAliasAction && bean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, bean.alias)
        }
    }

    companion object {
        const val ACTION_SET = 2

        private val instance = TagAliasOperatorHelper()

        fun getInstance() = instance
    }
}
