/*
 * Wraps JPush alias handling: init stores the context and starts JPush, and each alias call builds
 * a tag-alias request handed to TagAliasOperatorHelper with a fresh sequence number. init must run
 * before any alias call, since context is lateinit and reading it earlier throws.
 */
package com.teltedor.manager

import android.content.Context

import cn.jpush.android.api.JPushInterface

import com.teltedor.push.TagAliasOperatorHelper

import java.util.concurrent.atomic.AtomicInteger

/**
 * 推送管理
 */
object PushManager {
    lateinit var context: Context

    fun init(context: Context) {
        PushManager.context = context
        JPushInterface.setDebugMode(true)
        JPushInterface.init(context)
    }

    //设置别名
    fun setAlias(alias: String) {
        val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET
        tagAliasBean.alias = alias
        tagAliasBean.isAliasAction = true
        TagAliasOperatorHelper.getInstance().handleAction(context, getSequence(), tagAliasBean)
    }

    //删除别名
    fun deleteAlias() {
        val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE
        tagAliasBean.isAliasAction = true
        // Only the action differs from setAlias; no alias value is passed.
        TagAliasOperatorHelper.getInstance().handleAction(context, getSequence(), tagAliasBean)
    }

    //获取别名
    fun getAlias() {
        val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_GET
        tagAliasBean.isAliasAction = true
        TagAliasOperatorHelper.getInstance().handleAction(context, getSequence(), tagAliasBean)
    }

    /**
     * Counting starts at 0, so the first request gets 1; each call yields a distinct number even
     * across threads.
     */
    private val sequenceGenerator = AtomicInteger()
    private fun getSequence(): Int {
        return sequenceGenerator.incrementAndGet()
    }
}
