/*
 * Holds web page address templates for agreements, help and fare details. Each %s is a positional
 * slot, filled in order by String.format-style formatting.
 */
package com.teltedor.ui.activity

/**
 * 存放H5链接
 */
object H5Config {
    /**
     * A var, unlike the const entries, so it can be reassigned at runtime. It starts with the same
     * text as AGREEMENT2_H5.
     */
    var USER_H5 = "https://h5.app.example/#/pages/agreement/index?userType=2&agreementType=1&tenantId=1" //用户协议
    const val AGREEMENT_H5 = "https://h5.app.example/#/pages/agreement/index?userType=2&agreementType=2&tenantId=1"//信息收集清单
    const val AGREEMENT2_H5 = "https://h5.app.example/#/pages/agreement/index?userType=2&agreementType=1&tenantId=1"//平台服务协议
    const val AGREEMENT_LIST_H5 = "https://h5.app.example/#/pages/agreement/agreelist?userType=2&tenantId=1"//平台服务协议列表
    /**
     * Two slots: id, then accessToken.
     */
    const val HELP_EXPLAIN_H5 = "https://h5.app.example/#/pages/question/index?id=%s&userType=2&tenantId=1&accessToken=%s"//帮助说明

    //1.预估价
    const val FUTURE_PRICES_H5 = "https://h5.app.example/#/pages/expensedetails/estimate?fee=%s&route=%s&tenantId=1&businessId=%s&deductFee=%s&oldPrice=%s&couponFee=%s"//预估价带参数=>预估价格带删除线
    /**
     * Three slots: orderId, businessId, accessToken.
     */
    const val PRICE_DETAIL_H5 = "https://h5.app.example/#/pages/expensedetails/expense?orderId=%s&userType=2&businessId=%s&accessToken=%s"//顺风车订单详情（已完成）
    /**
     * Five slots: fee, businessId, orderAreaType, deductFee, oldPrice.
     */
    const val HITCH_PRICE_DETAIL_H5 = "https://h5.app.example/#/pages/expensedetails/estimate?fee=%s&businessId=%s&userType=2&orderAreaType=%s&deductFee=%s&tenantId=1&oldPrice=%s"//顺风车订单详情(顺风车，同行单），1->“同行中”，2->“同行单 ”
    /**
     * Fourteen slots, from fee through accessToken, in query order.
     */
    const val EXPRESS_FUTURE_PRICES_H5 = "https://h5.app.example/#/pages/expensedetails/estimate?fee=%s&route=%s&tenantId=1&businessId=%s&couponFee=%s&carTypeName=%s&deductFee=%s&preferentialAmount=%s&oldPrice=%s&cityCode=%s&channelType=%s&realTimeType=%s&carTypeId=%s&useCarTime=%s&accessToken=%s"//专车用车预估金额

}
