/*
 * Holds mutable feedback fields, each starting as an empty string until filled.
 */
package com.quabenix.common.model

data class FeedbackParam(
    var email: String = "",
    var ideaCount: String = "",
    var imgUrl: String = "",
    var phone: String = ""
)
