package com.quabenix.common.model

/**
 * 说明: 评论对象
 */
data class CommentModel(
    var orderId: Int? = null,//订单id
    var satisfied: Int? = null,//满意度
    var userImpression: Float? = null,
    var userLable:String? = null,
    var bq: String? = null//标签名称
)
