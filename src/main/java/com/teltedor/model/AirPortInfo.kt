/*
 * Holds an airport's codes, names, city and locations as nullable strings; only pinyin can change,
 * defaulting to null.
 */
package com.teltedor.model

data class AirPortInfo(
        val id: String?,
        val airportCode: String?,
        val airportName: String?,
        val cityCode: String?,
        val cityName: String?,
        val cityId: String?,
        val locations: String?,
        var pinyin: String? = null)
