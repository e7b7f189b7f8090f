/*
 * Row for a sectioned city list that is either a header with a title or a city item with name,
 * code, map point, pinyin and an optional keyword. The constructor that is chosen sets isHeader,
 * which the section adapter base type uses to tell headers from city rows.
 */
package com.teltedor.domain

import com.chad.library.adapter.base.entity.SectionEntity

class CitySectionEntity : SectionEntity {

    var header: String? = null
    var cityName: String? = null
    var point: String? = null
    var pinyin: String? = null
    var cityCode: String? = null
    var keyword: String? = null

    override var isHeader: Boolean = false

    /**
     * Header rows leave all city fields null.
     */
    constructor(header: String) {
        isHeader = true
        this.header = header
    }

    /**
     * City rows leave header null, and keyword may be null.
     */
    constructor(cityName: String, cityCode: String, point: String, pinyin: String, keyword: String?) {
        isHeader = false
        this.cityName = cityName
        this.point = point
        this.pinyin = pinyin
        this.cityCode = cityCode
        this.keyword = keyword
    }

    /**
     * Unlike CityNode's text, this one includes the header and ends with a comma.
     */
    override fun toString(): String {
        return "cityName: " + cityName +
                ", point: " + point +
                ", pinyin: " + pinyin +
                ", cityCode: " + cityCode +
                ", keyword: " + keyword +
                ", header: " + header + ",";
    }
}
