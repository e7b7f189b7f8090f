package com.quabenix.common

/**
 * H5 pages the app opens; the id of the order or activity is appended where the page needs one.
 */
object Constants {
    const val INVITE_FRIEND = "https://h5.app.example/#/pages/invite/index?userType=2&tenantId=1"//邀请好友
    const val CONSUMER_DETAILS = "https://h5.app.example/#/pages/expensedetails/expense?userType=2&tenantId=1&orderId="//费用明细
    const val ACTIVITY_DETAIL = "https://h5.app.example/#/pages/activity/detail?userType=2&tenantId=1&id="//活动详情
}
