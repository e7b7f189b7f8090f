package com.teltedor.model

/**
 * The signed-in user, as user/info returns it.
 */
typealias UserInfo = com.quabenix.common.model.UserInfo
