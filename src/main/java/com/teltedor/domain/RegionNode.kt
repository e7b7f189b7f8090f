package com.teltedor.domain

import com.chad.library.adapter.base.entity.node.BaseNode
import com.quabenix.common.model.RouteCity

/**
 * An area (district) row under a city; its fields are read from city once, like CityNode's.
 */
class RegionNode(
    override val childNode: MutableList<BaseNode>?,
    city: RouteCity
) : BaseNode() {
    val id: Int? = city.id
    val area: String? = city.area
    val city: String? = city.city
    val point: String? = city.point
    val cityCode: String? = city.cityCode
    val adCode: String? = city.adCode
    // Like CityNode, keyword comes from city.name.
    val keyword: String? = city.name
}
