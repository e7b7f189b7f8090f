package com.teltedor.ext

import com.amap.api.services.core.LatLonPoint

/** "[a, b]" (a List's text) without its brackets: "a, b". */
fun String.toSubFirstLast(): String = removePrefix("[").removeSuffix("]")

/** The point as "lng,lat", the order the intercity parcel service takes. */
fun LatLonPoint.toSwapLatLonPoint(): String = "$longitude,$latitude"
