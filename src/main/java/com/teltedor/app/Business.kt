package com.teltedor.app

/**
 * Business ids, as the server sends them in socket messages and takes them in H5 links.
 */
object Business {
    const val INTERCITY = "1"
    const val HITCH = "6"
}
