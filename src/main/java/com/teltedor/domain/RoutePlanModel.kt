/*
 * Takes start and end places but keeps neither, since neither is declared val.
 */
package com.teltedor.domain

class RoutePlanModel(start: PoiInfo, end: PoiInfo)
