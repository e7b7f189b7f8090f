/*
 * Marks an address entry as a multi-type item for the list adapter library.
 */
package com.teltedor.domain

import com.chad.library.adapter.base.entity.MultiItemEntity

class AddressPoiItem : MultiItemEntity {
    override val itemType: Int
        get() = TODO("Not yet implemented")
}
