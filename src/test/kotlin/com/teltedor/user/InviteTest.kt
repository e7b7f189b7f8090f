/*
 * Opens InviteActivity for a fresh passenger and takes the AndroidInterface registered on its
 * WebView under the name webkit. The tests then call that bridge directly, as the page's script
 * would. recommendFriends must produce share params whose mini program path carries the user's id.
 * getTicket must add exactly one coupon on the first claim and answer with the already-claimed
 * toast on the second.
 */
package com.teltedor.user

import android.webkit.WebView
import cn.jiguang.share.android.api.JShareInterface
import com.quabenix.common.Constants
import com.teltedor.AndroidInterface
import com.teltedor.ui.activity.InviteActivity
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The invite page shares the mini program with the user's key. The page's getTicket
 * claims the activity's coupon once.
 */
@RunWith(RobolectricTestRunner::class)
class InviteTest {
    /**
     * Asserting the loaded URL here makes both tests stop early if the WebView was not pointed at
     * Constants.INVITE_FRIEND.
     */
    private fun open(): Pair<InviteActivity, AndroidInterface> {
        Passenger.login()
        val activity = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        val web = activity.binding.flContainer.getChildAt(0) as WebView
        assertEquals(Constants.INVITE_FRIEND, shadowOf(web).lastLoadedUrl)
        return activity to shadowOf(web).getJavascriptInterface("webkit") as AndroidInterface
    }

    @Test
    fun shareInvitation() {
        val (_, page) = open()
        val id = Passenger.info().get("id").asInt
        // The previous share params are kept so that the wait below compares by identity: it ends
        // only once a new params object has been set.
        val before = JShareInterface.lastShareParams
        page.recommendFriends(1)
        waitUntil { JShareInterface.lastShareParams !== before }
        assertEquals("pages/login/login?key=U$id", JShareInterface.lastShareParams!!.miniProgramPath)
    }

    @Test
    fun claimActivityCoupon() {
        val (_, page) = open()
        // A lambda rather than a value, so the coupon count is fetched from the backend again at
        // each call, before and after the claim.
        val coupons = { Passenger.backend("active/getPersonTicket").getAsJsonArray("data").size() }
        val held = coupons()
        val activityId = Passenger.backend("active/getActiveList").getAsJsonArray("data")
            .map { it.asJsonObject }.first { it.get("activeTitle").asString == "邀请好友" }.get("id").asInt
        page.getTicket(activityId)
        waitForToast("领取成功")
        assertEquals(held + 1, coupons())
        page.getTicket(activityId)
        waitForToast("已领取过该优惠券")
    }
}
