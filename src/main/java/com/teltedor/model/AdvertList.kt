package com.teltedor.model

/**
 * An advert of a city. The app reads none of its fields.
 */
class AdvertList
