package com.teltedor.domain

import com.quabenix.common.model.Contact

/**
 * 物品预约使用时间、使用人
 */
class ExpressOptions(
    var useTime: Long? = null,
    var usePassenger: Contact? = null,
    var useCar: Int? = null
)
