/*
 * Holds an identity card number and a real name as one value.
 */
package com.teltedor.domain

data class RealAuthParams constructor(val idCard: String, val realName: String)
