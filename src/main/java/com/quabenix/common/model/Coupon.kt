package com.quabenix.common.model

/**
 * A coupon of the wallet, as the coupons list shows it.
 */
typealias Coupon = CouponsInfo
