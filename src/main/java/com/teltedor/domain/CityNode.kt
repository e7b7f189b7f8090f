/*
 * Tree node for an expandable city list. It copies a RouteCity's fields into its own mutable
 * properties at construction, takes its children from the caller and starts collapsed.
 */
package com.teltedor.domain

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quabenix.common.model.RouteCity

class CityNode(
    override val childNode: MutableList<BaseNode>?,
    val city: RouteCity
) : BaseExpandNode() {
    var cityName: String? = null
    var point: String? = null
    var pinyin: String? = null
    var cityCode: String? = null
    var adCode: String? = null
    var keyword: String? = null

    /**
     * These fields are read once here, so they do not follow later changes to city's properties.
     */
    init {
        cityName = city.city
        point = city.point
        pinyin = city.pinYin
        cityCode = city.cityCode
        adCode = city.adCode
        // keyword takes the city's name, while cityName takes its city field.
        keyword = city.name
        isExpanded = false
    }

    /**
     * adCode is left out of this text.
     */
    override fun toString(): String {
        return "cityName: " + cityName +
                ", point: " + point +
                ", pinyin: " + pinyin +
                ", cityCode: " + cityCode +
                ", keyword: " + keyword;
    }
}
