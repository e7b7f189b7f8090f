/*
 * Carries a login request: phone is required, code, password and both wx ids default to null, and
 * the three integer modes default to 1.
 */
package com.quabenix.common.model.request

import androidx.annotation.Keep

@Keep
data class LoginParam(
    val phone: String,
    val code: String? = null,
    val password: String? = null,
    val loginType: Int = 1,
    val loginWay: Int = 1,
    val userType: Int = 1,
    val wxUnionId: String? = null,
    val wxAppOpenId: String? = null,
)
