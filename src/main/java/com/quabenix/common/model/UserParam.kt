package com.quabenix.common.model

/**
 * 用户信息实体
 */
class UserParam (
    val nickName: String? = null,
    val sex: Int? = null,
    val birthday: Long? = null,
    val emergencyContact: String? = null,
    val emergencyContactPhone: String? = null
)
