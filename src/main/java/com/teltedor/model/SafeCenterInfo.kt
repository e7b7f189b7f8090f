package com.teltedor.model

/**
 * The safety centre state: real-name verification status and emergency contact type.
 */
data class SafeCenterInfo(
    val realAuthType: Int?,
    val eType: Int?
)
