/*
 * Bundles a phone number with a new password string, both required.
 */
package com.quabenix.common.model

data class PasswordParams(
    val phone: String,
    val newPass: String
)
