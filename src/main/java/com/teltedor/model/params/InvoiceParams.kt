/*
 * Holds an invoice request for a set of orders, with title, tax number and delivery contact; every
 * field is a var with a default.
 */
package com.teltedor.model.params

/**
 * Content defaults to the passenger service fee text and the source to 1; the rest start null.
 */
data class InvoiceParams(
    /**
     * 发票抬头
     */
    var header: String? = null,
    /**
     * 纳税人识别号
     */
    var taxpayerNo: String? = null,
    /**
     * 发票内容
     */
    var content: String = "客运服务费",
    /**
     * 收件人
     */
    var recipient: String? = null,
    /**
     * 联系方式
     */
    var userPhone: String? = null,
    /**
     * 邮箱
     */
    var email: String? = null,
    /**
     * 服务订单来源
     */
    var rquestSource: Int? = 1,
    /**
     * 收件人地址
     */
    var recipientAddr: String? = null,
    /**
     * 订单ID集合
     */
    var orderIds: ArrayList<Int>? = null,
)
