package com.teltedor.model.domain

/**
 * The point of interest of com.teltedor.domain, which the intercity screens use under this name.
 */
typealias PoiInfo = com.teltedor.domain.PoiInfo
